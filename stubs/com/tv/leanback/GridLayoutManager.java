/*
 * Stand-in for com.tv.leanback.GridLayoutManager (a TV grid library, not served; androidx.leanback's
 * own GridLayoutManager is not public). The layout manager of BaseGridView, built on RecyclerView's
 * grid layout: rows (horizontal grid) or columns (vertical grid) are spans, filled in that order.
 * On top of it, what the TV grids do:
 * - the selected position follows the focused child; listeners hear each change of selection
 *   (the first layout with items selects position 0);
 * - a focused or selected child is scrolled to the key line: the middle of the grid moved by the
 *   window alignment offset (a negative offset counts from the far edge), plus the extra offset of
 *   the last setSelection (focus strategy 0, "aligned"); strategies 1 and 2 only bring it into view;
 * - spacing between items, gravity of the items within their row or column, and smooth scrolls to a
 *   far position lasting the scroll time factor times as long.
 */
package com.tv.leanback;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    private final BaseGridView mGrid;
    private final ArrayList<OnChildViewHolderSelectedListener> mListeners = new ArrayList<>();

    private int mFocusPosition = RecyclerView.NO_POSITION;
    private int mDispatchedPosition = RecyclerView.NO_POSITION;
    /** The items were replaced (notifyDataSetChanged): the selected one is told again after the next layout. */
    private boolean mItemsChanged;
    /** A selection not yet shown: its item is brought into the next layout, then aligned and focused. */
    private boolean mPendingSelection;
    /** Whether the pending selection takes focus: the grid had it when the selection was made. */
    private boolean mFocusSelection;
    private int mPrimaryScrollExtra;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mGravity = Gravity.TOP | Gravity.START;
    private int mFocusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED;
    private int mWindowAlignmentOffset;
    private float mScrollTimeFactor = 1f;
    private boolean mScrollEnabled = true;

    private final Runnable mApplySelection = new Runnable() {
        @Override
        public void run() {
            mPendingSelection = false;
            boolean focus = mFocusSelection;
            mFocusSelection = false;
            View view = findViewByPosition(mFocusPosition);
            if (view != null) {
                showSelection(view, false, focus);
            } else {
                dispatchChildSelected();
            }
        }
    };

    GridLayoutManager(BaseGridView grid) {
        super(grid.getContext(), 1);
        mGrid = grid;
    }

    // ---- spacing, gravity, scrolling options

    public void setHorizontalSpacing(int space) {
        mHorizontalSpacing = space;
        mGrid.invalidateItemDecorations();
    }

    public void setVerticalSpacing(int space) {
        mVerticalSpacing = space;
        mGrid.invalidateItemDecorations();
    }

    void setItemSpacing(int space) {
        mHorizontalSpacing = space;
        mVerticalSpacing = space;
        mGrid.invalidateItemDecorations();
    }

    int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    /** Spacing along the scroll direction. */
    int getItemSpacing() {
        return getOrientation() == VERTICAL ? mVerticalSpacing : mHorizontalSpacing;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    public void setFocusScrollStrategy(int focusScrollStrategy) {
        mFocusScrollStrategy = focusScrollStrategy;
    }

    int getFocusScrollStrategy() {
        return mFocusScrollStrategy;
    }

    void setWindowAlignmentOffset(int offset) {
        mWindowAlignmentOffset = offset;
    }

    int getWindowAlignmentOffset() {
        return mWindowAlignmentOffset;
    }

    void setScrollTimeFactor(float factor) {
        mScrollTimeFactor = factor;
    }

    void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }

    public int getFirstVisibleIndex() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisibleIndex() {
        return findLastVisibleItemPosition();
    }

    /** Puts the item within its row or column (the cell of its span) by the gravity. */
    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        if (getOrientation() == VERTICAL) {
            int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / getSpanCount();
            int gravity = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int shift = shift(cell - (right - left), gravity, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT);
            left += shift;
            right += shift;
        } else {
            int cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / getSpanCount();
            int gravity = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int shift = shift(cell - (bottom - top), gravity, Gravity.CENTER_VERTICAL, Gravity.BOTTOM);
            top += shift;
            bottom += shift;
        }
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
    }

    private static int shift(int free, int gravity, int center, int end) {
        free = Math.max(0, free);
        return gravity == center ? free / 2 : gravity == end ? free : 0;
    }

    /** Spacing between items: before each row (column) but the first, and between the spans. */
    final RecyclerView.ItemDecoration mSpacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int spans = getSpanCount();
            int spanIndex = getSpanSizeLookup().getSpanIndex(position, spans);
            int group = getSpanSizeLookup().getSpanGroupIndex(position, spans);
            boolean vertical = getOrientation() == VERTICAL;
            int primary = vertical ? mVerticalSpacing : mHorizontalSpacing;
            int secondary = vertical ? mHorizontalSpacing : mVerticalSpacing;
            int before = group > 0 ? primary : 0;
            int start = spanIndex * secondary / spans;
            int end = secondary - (spanIndex + 1) * secondary / spans;
            if (vertical) {
                outRect.set(start, before, end, 0);
            } else {
                outRect.set(before, start, 0, end);
            }
        }
    };

    // ---- selection

    void addOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        mListeners.add(listener);
    }

    void removeOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        mListeners.remove(listener);
    }

    void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        mListeners.clear();
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    int getSelection() {
        return mFocusPosition;
    }

    /** Sets the focus (selected) position alone: no scroll, focus move or listener call. */
    public void setmFocusPosition(int position) {
        mFocusPosition = position;
    }

    /**
     * Selects a position: its item is aligned (smoothly or at once), with the extra offset added
     * to the scroll, and takes focus when the grid has it. The subposition is not used.
     */
    public void setSelection(int position, int subposition, boolean smooth, int primaryScrollExtraOffset) {
        mPrimaryScrollExtra = primaryScrollExtraOffset;
        mFocusPosition = position;
        View view = findViewByPosition(position);
        if (view != null) {
            showSelection(view, smooth, false);
            return;
        }
        // The jump may drop the focused item; the item selected takes the focus back.
        mFocusSelection = mGrid.hasFocus();
        if (smooth) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(mGrid.getContext()) {
                @Override
                protected int calculateTimeForScrolling(int dx) {
                    return (int) Math.ceil(super.calculateTimeForScrolling(dx) * mScrollTimeFactor);
                }

                @Override
                protected void onStop() {
                    super.onStop();
                    mGrid.post(mApplySelection);
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        } else {
            mPendingSelection = true;
            requestLayout();
        }
    }

    /** On the TV grids, scrolling to a position selects it. */
    @Override
    public void scrollToPosition(int position) {
        setSelection(position, 0, false, 0);
    }

    private void showSelection(View view, boolean smooth, boolean focus) {
        if ((focus || mGrid.hasFocus()) && !view.hasFocus() && view.requestFocus()) {
            return; // the focus change aligns the item and tells the listeners
        }
        requestChildRectangleOnScreen(mGrid, view, new Rect(0, 0, view.getWidth(), view.getHeight()), !smooth, true);
        dispatchChildSelected();
    }

    private void dispatchChildSelected() {
        if (mFocusPosition == mDispatchedPosition) {
            return;
        }
        mDispatchedPosition = mFocusPosition;
        RecyclerView.ViewHolder holder = mFocusPosition == RecyclerView.NO_POSITION
                ? null : mGrid.findViewHolderForLayoutPosition(mFocusPosition);
        for (OnChildViewHolderSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onChildViewHolderSelected(mGrid, holder, mFocusPosition, 0);
        }
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        int position = getPosition(child);
        // While a selection waits for its layout, a child focused by that layout does not move it.
        if (position != RecyclerView.NO_POSITION && !mPendingSelection) {
            if (position != mFocusPosition) {
                mFocusPosition = position;
                mPrimaryScrollExtra = 0;
            }
            dispatchChildSelected();
        }
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mPendingSelection && !state.isPreLayout() && mFocusPosition >= 0 && mFocusPosition < state.getItemCount()) {
            super.scrollToPosition(mFocusPosition); // anchors this layout at the selected item
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        mItemsChanged = true;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = state.getItemCount();
        if (count == 0) {
            return; // a selection made before the items waits for them
        }
        if (mFocusPosition == RecyclerView.NO_POSITION) {
            mFocusPosition = 0;
        } else if (mFocusPosition >= count) {
            mFocusPosition = count - 1;
        }
        if (mItemsChanged) {
            mItemsChanged = false;
            mDispatchedPosition = RecyclerView.NO_POSITION;
        }
        if (mPendingSelection || mFocusPosition != mDispatchedPosition) {
            mGrid.removeCallbacks(mApplySelection);
            mGrid.post(mApplySelection);
        } else if (mGrid.hasFocus()) {
            // items added past the end let the selected one reach its alignment
            mGrid.removeCallbacks(mAlignSelection);
            mGrid.post(mAlignSelection);
        }
    }

    private final Runnable mAlignSelection = new Runnable() {
        @Override
        public void run() {
            View view = findViewByPosition(mFocusPosition);
            if (view != null) {
                requestChildRectangleOnScreen(mGrid, view, new Rect(0, 0, view.getWidth(), view.getHeight()), true, true);
            }
        }
    };

    // ---- alignment

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
            boolean focusedChildVisible) {
        if (mFocusScrollStrategy != BaseGridView.FOCUS_SCROLL_ALIGNED) {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
        boolean vertical = getOrientation() == VERTICAL;
        int size = vertical ? getHeight() : getWidth();
        int keyLine = (mWindowAlignmentOffset >= 0 ? mWindowAlignmentOffset : size + mWindowAlignmentOffset) + size / 2;
        int childCenter = vertical
                ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2
                : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
        int delta = childCenter - keyLine + mPrimaryScrollExtra;
        // A child focused while the grid lays out is aligned by that layout; no scroll inside it.
        if (delta == 0 || parent.isComputingLayout()) {
            return false;
        }
        int dx = vertical ? 0 : delta;
        int dy = vertical ? delta : 0;
        if (immediate && (parent.isInLayout() || parent.isComputingLayout())) {
            // focus given during a layout pass (a recovered or re-attached child): scroll after it
            parent.post(() -> parent.scrollBy(dx, dy));
        } else if (immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }
        return true;
    }
}
