/*
 * RecyclerView adapter over seize adapters that splits binding of BaseLazyViewHolder items into an
 * instant part and a lazy part. With lazy loading on, bound lazy holders are kept in a set. Their
 * lazy bind is held back while this list is scrolling, or while the enclosing VerticalGridView is
 * scrolling when this list is a nested HorizontalGridView. When scrolling stops, a runnable posted
 * 150 ms later lazy-binds every tracked holder. The needed listeners are installed in
 * onAttachedToRecyclerView and removed in onDetachedFromRecyclerView.
 */
package com.welrovan.cabletv.base.view;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.leanback.HorizontalGridView;
import com.tv.leanback.VerticalGridView;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CommonRecyclerAdapter extends BaseRecyclerAdapter {
    public final static String TAG = CommonRecyclerAdapter.class.getSimpleName();

    /**
     * Set only while this list is a HorizontalGridView inside a VerticalGridView and is attached
     * to a window; its scroll state also counts as scrolling.
     */
    private RecyclerView parentRecyclerView;
    //当前滚动状态
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    //延迟执行
    private LazyRunnable lazyRunnable;

    /**
     * Null means lazy loading is off and every holder is lazy-bound right away. Otherwise it holds
     * the currently bound lazy holders, each holder once.
     */
    private Set<BaseLazyViewHolder> viewHolders;

    private View.OnAttachStateChangeListener onAttachStateChangeListener;
    private RecyclerView.OnScrollListener onScrollChangeListener;

    /**
     * Builds an adapter around one seize adapter, with lazy loading off.
     */
    public static CommonRecyclerAdapter single(SeizeAdapter seizeAdapter) {
        final CommonRecyclerAdapter seizeRecyclerAdapter = new CommonRecyclerAdapter();
        seizeRecyclerAdapter.setSeizeAdapters(seizeAdapter);
        return seizeRecyclerAdapter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The instant bind always runs. The lazy bind runs now unless tracking is on and something
        // is scrolling. For example, a holder bound mid-fling gets only the instant bind and waits
        // in the set for the runnable.
        if (holder instanceof BaseLazyViewHolder) {
            BaseLazyViewHolder viewHolder = (BaseLazyViewHolder) holder;
            viewHolder.onInstantBindViewHolder(viewHolder, viewHolder.getSeizePosition());
            if (viewHolders != null) {
                viewHolders.add(viewHolder);
                if (!isScrolling()) {
                    viewHolder.onLazyBindViewHolder();
                }
            } else {
                viewHolder.onLazyBindViewHolder();
            }
        }
    }

    /**
     * Call before the adapter is attached; onAttachedToRecyclerView installs the scroll and attach
     * listeners only when the set already exists.
     */
    public void setHasLazyLoad(boolean hasLazyLoad) {
        if (hasLazyLoad) {
            viewHolders = new HashSet<>();
        } else {
            viewHolders = null;
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled holder is unbound and dropped from the set, so a pending runnable no longer
        // lazy-binds it.
        if (holder instanceof BaseLazyViewHolder) {
            ((BaseLazyViewHolder) holder).onUnbindView();
            if (viewHolders != null) {
                viewHolders.remove(holder);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (viewHolders != null) {
            // Removing before adding keeps a single copy of each listener if the same view
            // attaches this adapter twice.
            final RecyclerView.OnScrollListener scrollChangeListener = getOnScrollChangeListener();
            final View.OnAttachStateChangeListener stateChangeListener = getOnAttachStateChangeListener();

            recyclerView.removeOnScrollListener(scrollChangeListener);
            recyclerView.addOnScrollListener(scrollChangeListener);
            recyclerView.removeOnAttachStateChangeListener(stateChangeListener);
            recyclerView.addOnAttachStateChangeListener(stateChangeListener);
            // An attach that already happened fires no callback, so the outer grid lookup is run
            // by hand.
            if (recyclerView.isAttachedToWindow()) {
                stateChangeListener.onViewAttachedToWindow(recyclerView);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeCallbacks(lazyRunnable);
        recyclerView.removeOnScrollListener(onScrollChangeListener);
        recyclerView.removeOnAttachStateChangeListener(onAttachStateChangeListener);
        // The outer grid is let go as on a detach from the window; only that listener sets it.
        if (onAttachStateChangeListener != null) {
            onAttachStateChangeListener.onViewDetachedFromWindow(recyclerView);
        }
    }

    /**
     * Only a HorizontalGridView can have an outer grid. The lookup walks up the ancestors and
     * returns the nearest VerticalGridView, or null when none is found.
     */
    private RecyclerView getParentRecyclerView(View recyclerView) {
        if (!(recyclerView instanceof HorizontalGridView)) {
            return null;
        }
        ViewParent viewParent = recyclerView.getParent();
        while (viewParent != null) {
            if (viewParent instanceof VerticalGridView) {
                return (RecyclerView) viewParent;
            }
            viewParent = viewParent.getParent();
        }
        return null;
    }

    /**
     * 判断是否在滚动中
     *
     * @return true   ：正在滚动
     * false   ： 没有滚动
     */
    private boolean isScrolling() {
        // True while this list or the outer grid is not idle, so rows are not lazy-bound while the
        // outer list still moves.
        return scrollState != RecyclerView.SCROLL_STATE_IDLE ||
                (parentRecyclerView != null && parentRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * One listener instance is shared by this list and the outer grid, so scrollState holds the
     * state from whichever of them reported last.
     */
    public RecyclerView.OnScrollListener getOnScrollChangeListener() {
        if (onScrollChangeListener == null) {
            onScrollChangeListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    scrollState = newState;

                    // A stop cancels any pending run before posting again, so back-to-back stops
                    // within 150 ms lead to one pass. The runnable is made once, bound to the set
                    // that exists at that moment.
                    if (!isScrolling()) {
                        recyclerView.removeCallbacks(lazyRunnable);
                        if (lazyRunnable == null) {
                            lazyRunnable = new LazyRunnable(viewHolders);
                        }
                        // Posted on whichever view reported the stop, which may be the outer grid;
                        // both detach paths remove it from there.
                        recyclerView.postDelayed(lazyRunnable, 150);
                    }
                }
            };
        }

        return onScrollChangeListener;
    }

    public View.OnAttachStateChangeListener getOnAttachStateChangeListener() {
        if (onAttachStateChangeListener == null) {
            onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Looked up again on every attach, since the row may have moved under a
                    // different outer grid.
                    parentRecyclerView = getParentRecyclerView(view);
                    if (parentRecyclerView != null) {
                        parentRecyclerView.removeOnScrollListener(onScrollChangeListener);
                        parentRecyclerView.addOnScrollListener(onScrollChangeListener);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // Cancels a run pending on the outer grid and stops listening to it before
                    // letting it go.
                    if (parentRecyclerView != null) {
                        parentRecyclerView.removeCallbacks(lazyRunnable);
                        parentRecyclerView.removeOnScrollListener(onScrollChangeListener);
                        parentRecyclerView = null;
                    }
                }
            };
        }
        return onAttachStateChangeListener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so ids move with their position when items are inserted
        // or removed.
        return position;
    }


    /**
     * Static, with only a weak reference to the set, so a posted runnable does not keep the
     * adapter's holders alive; once the set is collected, run does nothing.
     */
    private static class LazyRunnable implements Runnable {

        private WeakReference<Set<BaseLazyViewHolder>> viewHolders;

        public LazyRunnable(Set<BaseLazyViewHolder> viewHolders) {
            this.viewHolders = new WeakReference<>(viewHolders);
        }

        @Override
        public void run() {
            Set<BaseLazyViewHolder> viewHolders = this.viewHolders.get();

            if (viewHolders != null) {
                // Every tracked holder is lazy-bound again, including those already lazy-bound;
                // onLazyBindViewHolder must not bind or recycle views in between, or the set
                // changes during iteration.
                Iterator<BaseLazyViewHolder> iterator = viewHolders.iterator();
                while (iterator.hasNext()) {
                    BaseLazyViewHolder viewHolder = iterator.next();
                    viewHolder.onLazyBindViewHolder();

                }
            }
        }
    }
}
