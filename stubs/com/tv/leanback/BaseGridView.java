/*
 * Stand-in for com.tv.leanback.BaseGridView (a TV grid library, not served): the RecyclerView of
 * the TV grids, always laid out by this library's GridLayoutManager (see there for selection,
 * alignment and spacing). Besides:
 * - focus coming from outside the grid goes to the selected item;
 * - the focused item is drawn last, over its neighbours;
 * - a key intercept listener sees every key event before the grid;
 * - sizes, paddings and margins may be given in design px (IGonView, through GonViewDelegate).
 */
package com.tv.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ant.gonzalez.IGonView;
import com.ant.gonzalez.delegate.GonViewDelegate;

import java.util.ArrayList;

public abstract class BaseGridView extends RecyclerView implements IGonView {
    /** Focus scroll strategies: align the focused item to the key line, or only bring it into view. */
    public static final int FOCUS_SCROLL_ALIGNED = 0;
    public static final int FOCUS_SCROLL_ITEM = 1;
    public static final int FOCUS_SCROLL_PAGE = 2;

    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    final GridLayoutManager mLayoutManager;
    private final GonViewDelegate mGonViewDelegate;
    private OnKeyInterceptListener mOnKeyInterceptListener;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new GridLayoutManager(this);
        setLayoutManager(mLayoutManager);
        addItemDecoration(mLayoutManager.mSpacingDecoration);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // A rebind keeps the same item view, so a focused item keeps its focus.
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
        setChildDrawingOrderCallback(new ChildDrawingOrderCallback() {
            @Override
            public int onGetChildDrawingOrder(int childCount, int i) {
                View focused = getFocusedChild();
                int focusedIndex = focused == null ? -1 : indexOfChild(focused);
                if (focusedIndex < 0) {
                    return i;
                }
                if (i == childCount - 1) {
                    return focusedIndex;
                }
                return i < focusedIndex ? i : i + 1;
            }
        });
        mGonViewDelegate = new GonViewDelegate(this);
        mGonViewDelegate.initAttributes(context, attrs);
    }

    // ---- selection

    public int getSelectedPosition() {
        return mLayoutManager.getSelection();
    }

    public void setSelectedPosition(int position) {
        mLayoutManager.setSelection(position, 0, false, 0);
    }

    public void setSelectedPositionSmooth(int position) {
        mLayoutManager.setSelection(position, 0, true, 0);
    }

    public void addOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        mLayoutManager.addOnChildViewHolderSelectedListener(listener);
    }

    public void removeOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        mLayoutManager.removeOnChildViewHolderSelectedListener(listener);
    }

    /** Replaces every selection listener by this one. */
    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        mLayoutManager.setOnChildViewHolderSelectedListener(listener);
    }

    // ---- layout options

    public void setFocusScrollStrategy(int scrollStrategy) {
        mLayoutManager.setFocusScrollStrategy(scrollStrategy);
    }

    public int getFocusScrollStrategy() {
        return mLayoutManager.getFocusScrollStrategy();
    }

    public void setGravity(int gravity) {
        mLayoutManager.setGravity(gravity);
    }

    /** Same spacing between items in both directions. */
    public void setItemSpacing(int spacing) {
        mLayoutManager.setItemSpacing(spacing);
    }

    public int getItemSpacing() {
        return mLayoutManager.getItemSpacing();
    }

    public void setHorizontalSpacing(int spacing) {
        mLayoutManager.setHorizontalSpacing(spacing);
    }

    public int getHorizontalSpacing() {
        return mLayoutManager.getHorizontalSpacing();
    }

    public void setVerticalSpacing(int spacing) {
        mLayoutManager.setVerticalSpacing(spacing);
    }

    public int getVerticalSpacing() {
        return mLayoutManager.getVerticalSpacing();
    }

    /** Moves the key line from the middle of the grid; a negative offset counts from the far edge. */
    public void setWindowAlignmentOffset(int offset) {
        mLayoutManager.setWindowAlignmentOffset(offset);
    }

    public int getWindowAlignmentOffset() {
        return mLayoutManager.getWindowAlignmentOffset();
    }

    /** Smooth scrolls to a far position last this many times as long. */
    public void setScrollTimeFactor(float factor) {
        mLayoutManager.setScrollTimeFactor(factor);
    }

    /** While disabled the grid does not scroll; selection and focus still move. */
    public void setScrollEnabled(boolean scrollEnabled) {
        mLayoutManager.setScrollEnabled(scrollEnabled);
    }

    // ---- keys and focus

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        mOnKeyInterceptListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mOnKeyInterceptListener != null && mOnKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private View selectedView() {
        int position = getSelectedPosition();
        return position == NO_POSITION ? null : mLayoutManager.findViewByPosition(position);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View selected = selectedView();
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus() && getDescendantFocusability() != FOCUS_BLOCK_DESCENDANTS) {
            View selected = selectedView();
            if (selected != null && selected.getVisibility() == VISIBLE) {
                int before = views.size();
                selected.addFocusables(views, direction, focusableMode);
                if (views.size() > before) {
                    return;
                }
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    // ---- IGonView

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (mGonViewDelegate != null) {
            mGonViewDelegate.setLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int width, int height) {
        mGonViewDelegate.setGonSize(width, height);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        mGonViewDelegate.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        mGonViewDelegate.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }

    @Override
    public int getGonPaddingTop() {
        return mGonViewDelegate.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        mGonViewDelegate.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonPaddingLeft() {
        return mGonViewDelegate.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        mGonViewDelegate.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingRight() {
        return mGonViewDelegate.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        mGonViewDelegate.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return mGonViewDelegate.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        mGonViewDelegate.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return mGonViewDelegate.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        mGonViewDelegate.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return mGonViewDelegate.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        mGonViewDelegate.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return mGonViewDelegate.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        mGonViewDelegate.setGonMarginRight(gonMarginRight);
    }

    @Override
    public int getGonMarginBottom() {
        return mGonViewDelegate.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        mGonViewDelegate.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public int getGonWidth() {
        return mGonViewDelegate.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        mGonViewDelegate.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return mGonViewDelegate.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        mGonViewDelegate.setGonHeight(gonHeight);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        mGonViewDelegate.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        mGonViewDelegate.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }
}
