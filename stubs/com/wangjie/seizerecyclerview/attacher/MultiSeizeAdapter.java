/*
 * Stand-in for com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter (SeizeRecyclerView, not
 * served): a seize adapter over a list of items, with one BaseViewHolderOwner per view type and a
 * function that gives each item its view type (type 0 when none is set). The adapter keeps its own
 * copy of the list it is given.
 */
package com.wangjie.seizerecyclerview.attacher;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class MultiSeizeAdapter<T> extends BaseSeizeAdapter {
    private final SparseArray<BaseViewHolderOwner> owners = new SparseArray<>();
    private List<T> list = new ArrayList<>();
    private Function1<? super T, Integer> getItemType;

    public void addSupportViewHolder(int viewType, BaseViewHolderOwner owner) {
        owners.put(viewType, owner);
    }

    public Function1<? super T, Integer> getGetItemType() {
        return getItemType;
    }

    public void setGetItemType(Function1<? super T, Integer> getItemType) {
        this.getItemType = getItemType;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    public void addList(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /** Shows this adapter alone in the RecyclerView. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(new BaseRecyclerAdapter().setSeizeAdapters(this));
    }

    @Override
    public int getSourceItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int subPosition) {
        return getItemType == null ? 0 : getItemType.invoke(list.get(subPosition));
    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return owners.get(viewType).createViewHolder(parent);
    }
}
