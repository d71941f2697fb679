/*
 * Stand-in for com.wangjie.seizerecyclerview.BaseRecyclerAdapter (SeizeRecyclerView, not served):
 * the RecyclerView adapter that shows its seize adapters one after another. It finds the part of a
 * position, gives the view types of all parts distinct numbers, creates and binds through the part,
 * and hands each holder its SeizePosition.
 */
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<SeizeAdapter> parts = new ArrayList<>();
    /** Adapter view type → {part index, the part's own view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();

    public BaseRecyclerAdapter setSeizeAdapters(SeizeAdapter... adapters) {
        parts.clear();
        viewTypes.clear();
        for (SeizeAdapter adapter : adapters) {
            adapter.setParentAdapter(this);
            parts.add(adapter);
        }
        notifyDataSetChanged();
        return this;
    }

    /** Position in this adapter of the first item of the part. */
    int getOffset(SeizeAdapter seizeAdapter) {
        int offset = 0;
        for (SeizeAdapter adapter : parts) {
            if (adapter == seizeAdapter) {
                return offset;
            }
            offset += adapter.getItemCount();
        }
        return offset;
    }

    /** {part index, position within the part} of an adapter position. */
    private int[] locate(int position) {
        int offset = 0;
        for (int i = 0; i < parts.size(); i++) {
            int count = parts.get(i).getItemCount();
            if (position < offset + count) {
                return new int[]{i, position - offset};
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("position " + position + ", item count " + offset);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SeizeAdapter adapter : parts) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        int subType = parts.get(location[0]).getItemViewType(location[1]);
        for (int type = 0; type < viewTypes.size(); type++) {
            int[] entry = viewTypes.get(type);
            if (entry[0] == location[0] && entry[1] == subType) {
                return type;
            }
        }
        viewTypes.add(new int[]{location[0], subType});
        return viewTypes.size() - 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int[] entry = viewTypes.get(viewType);
        return parts.get(entry[0]).onCreateViewHolder(parent, entry[1]);
    }

    /** The payload of notifyDataSetRangeChanged. */
    static final Object RANGE_CHANGED = new Object();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        int[] location = locate(position);
        SeizePosition seizePosition = new SeizePosition(position, location[1], location[1]);
        holder.setSeizePosition(seizePosition);
        // a range change is a full bind within the same holder
        List<Object> partPayloads = new ArrayList<>(payloads);
        partPayloads.removeIf(payload -> payload == RANGE_CHANGED);
        parts.get(location[0]).onBindViewHolder(holder, seizePosition, partPayloads);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        holder.onViewRecycled();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }
}
