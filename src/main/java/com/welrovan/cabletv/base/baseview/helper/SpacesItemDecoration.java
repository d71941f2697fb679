package com.welrovan.cabletv.base.baseview.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the items of a list: after each item but the last, along the orientation
 * (RecyclerView.HORIZONTAL 0 or VERTICAL 1).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;

    public SpacesItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
