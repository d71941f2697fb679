/*
 * A horizontal leanback grid for D-pad navigation. Keys pass through dispatchKeyEventPreIme. It
 * swallows up and down while a scroll settles, and it swallows left and right when the item one
 * column away is not laid out or not visible. It then offers the key to an optional listener and
 * to the focus delegate's direction methods before normal dispatch. Spacing attributes are scaled
 * through AxisInner and handed to GridLayoutManager, and extra space on the left and right edges
 * comes from an item decoration on the first and last columns. Focus blocking works as in the
 * frame layout, and the focus background and ratio methods are fixed no-ops.
 */
package com.ant.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.palaemon.R;
import com.ant.palaemon.axis.AxisInner;
import com.ant.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.interfaces.PalaemonFocusListener;
import com.ant.palaemon.interfaces.PalaemonFocusRecyclerView;
import com.tv.leanback.GridLayoutManager;
import com.tv.leanback.HorizontalGridView;

/**
 * 水平滑动的recyclerview
 */
public class DBHorizontalRecyclerView extends HorizontalGridView implements
        PalaemonFocusRecyclerView {


    private PalaemonFocusRecyclerViewSystemDelegate mPalaemonFocusRecyclerViewSystemDelegate;

    /**
     * This is a local copy of the row count, kept in sync by setNumRows and used for the column
     * math in the decoration and in key handling.
     */
    private int numRows = 1;

    private boolean isBlockFocus = false;

    /**
     * 是否支持纯粹触摸滚动
     */
    private boolean supportTouchScroll = false;

    private ItemDecoration decor;
    private int leftSpace;
    private int rightSpace;
    private int horizontalSpacing;
    private int verticalSpacing;
    private OnPalHorizontalRvKeyListener onPalHorizontalRvKeyListener;

    public void setOnPalHorizontalRvKeyListener(OnPalHorizontalRvKeyListener onPalHorizontalRvKeyListener) {
        this.onPalHorizontalRvKeyListener = onPalHorizontalRvKeyListener;
    }

    /**
     * Subclasses can override this to take a touch first; returning true skips the grid's own
     * touch dispatch.
     */
    public boolean dispatchPalaemonTouchEvent(MotionEvent event) {
        return false;
    }

    public DBHorizontalRecyclerView(@NonNull Context context) {
        super(context, null);
        init();
    }

    public DBHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributes(context, attrs);
    }

    public DBHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        initAttributes(context, attrs);
    }


    private void init() {
        mPalaemonFocusRecyclerViewSystemDelegate = new PalaemonFocusRecyclerViewSystemDelegate(this);
        if (supportTouchScroll) {
            clearOnScrollListeners();
        }
    }

    @Override
    public void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        TypedArray ta1 = context.obtainStyledAttributes(attrs, R.styleable.BaseGridView);
        try {
            boolean isBlockFocus = ta.getBoolean(R.styleable.PalaemonView_pal_focus_block, this.isBlockFocus);
            // The spaces are read as plain integers, not dimensions. The edge spaces are scaled
            // below, and the spacings are scaled when they are pushed to the layout manager.
            leftSpace = ta1.getInt(R.styleable.BaseGridView_pal_space_left, 0);
            rightSpace = ta1.getInt(R.styleable.BaseGridView_pal_space_right, 0);
            horizontalSpacing = ta1.getInt(R.styleable.BaseGridView_pal_space_Horizontal, 0);
            verticalSpacing = ta1.getInt(R.styleable.BaseGridView_pal_space_vertical, 0);
            setBlockFocus(isBlockFocus);
        } finally {
            ta.recycle();
            ta1.recycle();
        }
        // The decoration is added only when at least one edge space is nonzero. The two spacings
        // are always applied, and the cast relies on the layout manager being a GridLayoutManager.
        if (leftSpace != 0 || rightSpace != 0) {
            leftSpace = AxisInner.scale(leftSpace);
            rightSpace = AxisInner.scale(rightSpace);
            addItemDecoration();
        }
        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(AxisInner.scaleX(horizontalSpacing));
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(AxisInner.scaleY(verticalSpacing));
    }


    /**
     * Removing the old decoration first means repeated setter calls replace the offsets instead of
     * stacking them.
     */
    private void addItemDecoration() {
        if (decor != null) {
            removeItemDecoration(decor);
        }
        decor = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    // The first column gets the left space and the last column gets the right
                    // space. For example, with numRows 2 and 7 items, positions 0 and 1 get left,
                    // and the last column starts at ((7-1)/2)*2 = 6, so position 6 gets right.
                    // Because of the else-if, a grid that has one column only gets the left space.
                    if (itemPosition < numRows) {
                        outRect.left = leftSpace;
                    } else if (itemPosition >= ((adapter.getItemCount() - 1) / numRows) * numRows) {
                        outRect.right = rightSpace;
                    }
                }
            }
        };
        addItemDecoration(
                decor
        );
    }


    public int getLeftSpace() {
        return leftSpace;
    }

    public int getRightSpace() {
        return rightSpace;
    }

    /**
     * The setters store the scaled value, so the getters return scaled pixels, and each setter
     * rebuilds the decoration.
     */
    public void setLeftSpace(int leftSpace) {
        this.leftSpace = AxisInner.scale(leftSpace);
        addItemDecoration();
    }

    public void setRightSpace(int rightSpace) {
        this.rightSpace = AxisInner.scale(rightSpace);
        addItemDecoration();
    }

    public void setNumRows(int numRows) {
        super.setNumRows(numRows);
        this.numRows = numRows;
    }

    public int getNumRows() {
        return numRows;
    }

    /**
     * When false, a left or right key is consumed if the item it would move to is not laid out or
     * not visible, so focus cannot jump out of the grid.
     */
    private boolean dispatchKeyWhenNotFindView = false;

    public void setDispatchKeyWhenNotFindView(boolean dispatchKeyWhenNotFindView) {
        this.dispatchKeyWhenNotFindView = dispatchKeyWhenNotFindView;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // With touch scrolling supported, a key switches the layout manager back to aligned focus
        // scrolling; dispatchTouchEvent switches it to item scrolling.
        if (supportTouchScroll) {
            ((GridLayoutManager) getLayoutManager()).setFocusScrollStrategy(FOCUS_SCROLL_ALIGNED);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            //如果当前正在滑动过程则上下键不向下层传递了
            if (getScrollState() == SCROLL_STATE_SETTLING) {
                // Returning true consumes both the down and the up action of the vertical key.
                return true;
            }
        }
        if (!dispatchKeyWhenNotFindView) {
            Adapter adapter = getAdapter();
            if (adapter != null) {
                int count = adapter.getItemCount();
                int selectPosition = getSelectedPosition();
                //屏蔽焦点向右移动时的view缺失
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // For example, with numRows 2, 7 items and position 4 selected, 4 < 5, so
                    // position 6 is checked, and the key is consumed if that view is missing or
                    // not visible. With position 5 selected there is no next column, and the key
                    // goes on.
                    if (selectPosition < count - numRows) {
                        View nextView = getLayoutManager().findViewByPosition(selectPosition + numRows);
                        if (nextView == null || nextView.getVisibility() != VISIBLE) {
                            return true;
                        }
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // This is the mirror of the right-key check; in the first column (selection
                    // below numRows) the key goes on unchecked.
                    if (selectPosition >= numRows) {
                        View nextView = getLayoutManager().findViewByPosition(selectPosition - numRows);
                        if (nextView == null || nextView.getVisibility() != VISIBLE) {
                            return true;
                        }
                    }
                }

            }
        }
        // Only ACTION_DOWN is handled here: the listener goes first, then the delegate's direction
        // method, and a true result from either one consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (onPalHorizontalRvKeyListener != null && onPalHorizontalRvKeyListener.onKeyEvent(event, this)) {
                return true;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (right(event)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (left(event)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (down(event)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (up(event)) {
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (supportTouchScroll) {
            ((GridLayoutManager) getLayoutManager()).setFocusScrollStrategy(FOCUS_SCROLL_ITEM);
        }
        // A true result from the hook ends dispatch, so the grid does not see the touch.
        boolean result = dispatchPalaemonTouchEvent(ev);
        if (result) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // When blocked, focus goes straight to the selected item's view if it is laid out.
        // Otherwise super.requestFocus runs with descendants allowed and the grid not focusable.
        if (isBlockFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            setFocusable(false);
            if (NO_POSITION != getSelectedPosition()) {
                View view = getLayoutManager().findViewByPosition(getSelectedPosition());
                if (view != null) {
                    view.requestFocus();
                    return true;
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The first search is used only to find the ancestors to unblock. The view returned comes
        // from a second search made after that unblocking.
        if (isBlockFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            View search = super.focusSearch(focused, direction);
            View parent1 = search;
            while (true) {
                if (parent1 instanceof ViewGroup) {
                    ViewGroup pv = (ViewGroup) parent1;
                    if (pv.getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                        pv.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                }
                if (parent1 != null && parent1.getParent() != null && parent1.getParent() instanceof View) {
                    parent1 = (View) parent1.getParent();
                } else {
                    break;
                }
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Once a child holds focus, the blocked state comes back, so the next search from outside
        // treats the grid as one target.
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * Clearing the flag only stores false; the earlier focusable and descendant-focusability
     * values stay as they are.
     */
    public void setBlockFocus(boolean blockFocus) {
        isBlockFocus = blockFocus;
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * This is a deprecated no-op: the listener is ignored and never called.
     */
    @Override
    @Deprecated
    public void setOnPalaemonFocusListener(PalaemonFocusListener l) {

    }

    /**
     * Focus requests, direction keys and focus targets all forward to the recycler-view delegate.
     */
    @Override
    public void requestPalaemonFocus() {
        mPalaemonFocusRecyclerViewSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left(KeyEvent event) {
        return mPalaemonFocusRecyclerViewSystemDelegate.left(event);
    }

    @Override
    public boolean up(KeyEvent event) {
        return mPalaemonFocusRecyclerViewSystemDelegate.up(event);
    }

    @Override
    public boolean right(KeyEvent event) {
        return mPalaemonFocusRecyclerViewSystemDelegate.right(event);
    }

    @Override
    public boolean down(KeyEvent event) {
        return mPalaemonFocusRecyclerViewSystemDelegate.down(event);
    }

    @Override
    public void setFocusLeftId(@IdRes int left) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusLeftId(left);
    }

    @Override
    public void setFocusLeftView(View left) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusLeftView(left);
    }

    @Override
    public void setFocusRightId(@IdRes int right) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusRightId(right);
    }

    @Override
    public void setFocusRightView(View right) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusRightView(right);
    }

    @Override
    public void setFocusUpId(@IdRes int up) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusUpId(up);
    }

    @Override
    public void setFocusUpView(View up) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusUpView(up);
    }

    @Override
    public void setFocusDownId(@IdRes int down) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusDownId(down);
    }

    @Override
    public void setFocusDownView(View down) {
        mPalaemonFocusRecyclerViewSystemDelegate.setFocusDownView(down);
    }

    @Override
    public void setOnRecyclerViewPalaomenListener(PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener onPalaomenListener) {
        mPalaemonFocusRecyclerViewSystemDelegate.setOnPalaemonFocusRecyclerViewSystemDelegateListener(onPalaomenListener);
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * The unscaled value is stored and returned by the getter, while the layout manager gets the
     * scaled value; the edge spaces, by contrast, store the scaled value.
     */
    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        // With no layout manager, the value is only stored and is not applied here.
        if (getLayoutManager() == null) {
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(AxisInner.scaleX(horizontalSpacing));
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        if (getLayoutManager() == null) {
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(AxisInner.scaleY(verticalSpacing));
    }

    /**
     * This grid draws no focus background: the getter returns null, the ratio is fixed at 1, and
     * both setters ignore their argument.
     */
    @Nullable
    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return null;
    }

    @Override
    public void setOnFocusBgRes(@Nullable FocusedBgResource onFocusBgRes) {

    }

    @Override
    public float getOnFocusRatio() {
        return 1;
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {

    }

    /**
     * This returns 0 when the layout manager is not a GridLayoutManager, which looks the same as a
     * first visible index of 0.
     */
    public int getLastVisibleIndex() {
        if (getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) getLayoutManager()).getLastVisibleIndex();
        }
        return 0;
    }

    public int getFirstVisibleIndex() {
        if (getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) getLayoutManager()).getFirstVisibleIndex();
        }
        return 0;
    }

    /**
     * The listener is called for ACTION_DOWN only, after the guards above; returning true consumes
     * the key before the delegate sees it.
     */
    public interface OnPalHorizontalRvKeyListener {
        boolean onKeyEvent(KeyEvent event, View view);
    }

}
