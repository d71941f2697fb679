/*
 * Scroll listener that calls the abstract onLoadMore when a scroll-state change finds the leanback
 * GridLayoutManager's last visible index at the final adapter item. It remembers the item count
 * that last fired a load, so the next load needs a different count.
 */
package com.welrovan.cabletv.list_business.interfaces;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.leanback.GridLayoutManager;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private final String TAG = OnLoadMoreListener.class.getSimpleName();

    private int lastItemCount;
    private int itemCount;
    private int lastPosition;

    protected OnLoadMoreListener() {
    }

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.d(TAG,"getLayoutManager=== "+recyclerView.getLayoutManager());
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            lastPosition = layoutManager.getLastVisibleIndex();
            Log.d(TAG, "itemCount=== " + itemCount + "lastPosition== " + lastPosition);
        } else {
            Log.d(TAG,"非linearLayout" );
        }
        // Example: 20 items with last visible index 19 and lastItemCount 0 fires a load and stores
        // 20. Later scrolls stay quiet until the count changes.
        if (lastItemCount != itemCount) {
            if (lastPosition == itemCount - 1) {
                lastItemCount = itemCount;
                onLoadMore();
                Log.d(TAG,"触发加载更多" );
            }

        }

    }

}
