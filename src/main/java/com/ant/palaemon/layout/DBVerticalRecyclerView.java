/*
 * A vertical leanback grid for remote-control use that adds padding above the first row and below
 * the last, scaled item spacing, D-pad routing and an optional block-focus mode. Padding and
 * spacing come from XML attributes in initAttributes or from setters, and each passes through
 * AxisInner scaling before it reaches the item decoration or the GridLayoutManager. Key presses
 * enter dispatchKeyEventPreIme. It hands arrow keys to the shared focus delegate and, unless told
 * otherwise, swallows up/down moves whose target item has no laid-out view. In block-focus mode
 * the grid holds focus itself with its children blocked: requestFocus opens the children and moves
 * focus to the selected item a few milliseconds later, and requestChildFocus closes them again
 * once a child has focus. When touch scrolling is enabled, touch input and key input switch the
 * layout manager between item and aligned focus scrolling.
 */
package com.ant.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.palaemon.R;
import com.ant.palaemon.axis.AxisInner;
import com.ant.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.interfaces.PalaemonFocusListener;
import com.ant.palaemon.interfaces.PalaemonFocusRecyclerView;
import com.tv.leanback.GridLayoutManager;
import com.tv.leanback.VerticalGridView;

public class DBVerticalRecyclerView extends VerticalGridView implements PalaemonFocusRecyclerView {

    /**
     * Padding in pixels after AxisInner.scaleY; the decoration puts topSpace above first-row items
     * and bottomSpace below last-row items.
     */
    private int topSpace;
    private int bottomSpace;
    private int leftSpace;
    private int rightSpace;
    /**
     * The one decoration this view owns, kept so addItemDecoration can remove it before adding a
     * replacement.
     */
    private RecyclerView.ItemDecoration decor;
    private long onKeyInterval = 0;
    private long lastOnKeyTime;
    /**
     * When false, dispatchKeyEventPreIme consumes up/down presses whose target item has no
     * laid-out view, so focus stays inside the grid.
     */
    private boolean dispatchKeyWhenNotFindView;
    /**
     * Holds the arrow-key handling and the focus-neighbour ids and views set on this grid.
     */
    private PalaemonFocusRecyclerViewSystemDelegate palaemonFocusRecyclerViewSystemDelegate;
    /**
     * Block-focus mode: the grid itself is focusable and blocks its children until focus is
     * requested; see requestFocus, requestChildFocus and focusSearch.
     */
    private boolean isBlockFocus = false;
    /**
     * Local copy of the column count, used by the decoration's row tests and by the up/down target
     * position; starts at 1 and changes only through setNumColumns.
     */
    private int numColumns = 1;
    /**
     * Raw, unscaled values as given; only the scaled versions are pushed to the GridLayoutManager.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * When true, touches switch the layout manager to item focus scrolling and key presses switch
     * it back to aligned scrolling.
     */
    private boolean supportTouchScroll;

    public DBVerticalRecyclerView(Context context) {
        super(context, null);
        init();
    }

    /**
     * Both XML constructors create the delegate in init before reading attributes; the
     * one-argument constructor reads none, so every space starts at 0.
     */
    public DBVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributes(context, attrs);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs);
    }


    private void init() {
        palaemonFocusRecyclerViewSystemDelegate = new PalaemonFocusRecyclerViewSystemDelegate(this);
        if (supportTouchScroll) {
            clearOnScrollListeners();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }


    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        // Values are read as plain integers and scaled below; the array is recycled in finally
        // even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseGridView);
        try {
            topSpace = typedArray.getInt(R.styleable.BaseGridView_pal_space_top, 0);
            leftSpace = typedArray.getInt(R.styleable.BaseGridView_pal_space_left, 0);
            rightSpace = typedArray.getInt(R.styleable.BaseGridView_pal_space_right, 0);
            bottomSpace = typedArray.getInt(R.styleable.BaseGridView_pal_space_bottom, 0);
            horizontalSpacing = typedArray.getInt(R.styleable.BaseGridView_pal_space_Horizontal, 0);
            verticalSpacing = typedArray.getInt(R.styleable.BaseGridView_pal_space_vertical, 0);
        } finally {
            typedArray.recycle();
        }

        // The decoration is installed only if at least one edge value is non-zero, while the
        // spacing and gravity calls below run in every case.
        if (topSpace != 0 || bottomSpace != 0 || leftSpace != 0 || rightSpace != 0) {
            topSpace = AxisInner.scaleY(topSpace);
            bottomSpace = AxisInner.scaleY(bottomSpace);
            leftSpace = AxisInner.scaleY(leftSpace);
            rightSpace = AxisInner.scaleY(rightSpace);
            addItemDecoration();
        }

        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(AxisInner.scaleX(horizontalSpacing));
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(AxisInner.scaleY(verticalSpacing));
        ((GridLayoutManager) getLayoutManager()).setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Replaces the padding decoration rather than stacking it, because removing the previous one
     * first keeps repeated calls from adding the offsets twice. Only the outer rows get space, and
     * only at top and bottom.
     */
    public void addItemDecoration() {
        if (decor != null) {
            removeItemDecoration(decor);
        }

        decor = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    // First-row items are those with a position below numColumns. The last row
                    // starts at ((itemCount - 1) / numColumns) * numColumns: with 3 columns and 7
                    // items that is (6 / 3) * 3 = 6, so only position 6 gets bottomSpace. Because
                    // this is an else-if, a grid whose items all fit in one row (2 items, 3
                    // columns) gets top space only.
                    if (childAdapterPosition < numColumns) {
                        outRect.top = topSpace;
                    } else if (childAdapterPosition >= ((adapter.getItemCount() - 1) / numColumns) * numColumns) {
                        outRect.bottom = bottomSpace;
                    }
                }
            }
        };
        addItemDecoration(decor);
    }


    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getTopSpace() {
        return topSpace;
    }


    /**
     * Takes an unscaled value, scales it and rebuilds the decoration, so getBottomSpace returns
     * the scaled pixel value.
     */
    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = AxisInner.scaleY(bottomSpace);
        addItemDecoration();
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = AxisInner.scaleY(topSpace);
        addItemDecoration();
    }


    public void setDispatchKeyWhenNotFindView(boolean dispatchKeyWhenNotFindView) {
        this.dispatchKeyWhenNotFindView = dispatchKeyWhenNotFindView;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Without blocking, focus goes the normal way. With blocking and an adapter, the call
        // returns true at once, and the move to an item happens later in the posted runnable.
        if (isBlockFocus) {
            final Adapter adapter = getAdapter();
            if (adapter == null) {
                return super.requestFocus(direction, previouslyFocusedRect);
            } else {
                final int itemCount = adapter.getItemCount();
                final int curItemPosition = getSelectedPosition();
                // With no selection nothing is posted, and the method still reports true.
                if (NO_POSITION != curItemPosition) {
                    //选中里面的item得焦点
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {


                            // The runnable runs 5 ms later on the calling thread's looper. Only
                            // then are the children opened and the grid made unfocusable, so that
                            // an item can take focus.
                            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                            setFocusable(false);

                            RecyclerView.LayoutManager layoutManager = getLayoutManager();
                            // The selection is read again after the delay, while the neighbour
                            // search below still uses curItemPosition as it was before the delay.
                            View viewByPosition = layoutManager.findViewByPosition(getSelectedPosition());
                            // A container item is asked for focus directly and passes it on to its
                            // own children.
                            if (viewByPosition != null && viewByPosition instanceof ViewGroup) {//child是容器，先找容器取获得焦点

                                viewByPosition.requestFocus();

                            } else if (viewByPosition != null && viewByPosition instanceof View) {//如果是view，就获取焦点

                                // A plain item that cannot take focus makes correctFocusChild move
                                // the selection to a neighbour; focus itself then comes from the
                                // fallback below.
                                if (viewByPosition.isFocusable()) {
                                    viewByPosition.requestFocus();
                                } else {
                                    //如果当前child无法获的焦点，则需要找下一个可以获取焦点的
                                    correctFocusChild(curItemPosition, itemCount);
                                }


                            }
                            // When neither the item nor its neighbour took focus, the open grid
                            // gives it to the selected item or else to a child that can take it.
                            if (!hasFocus()) {
                                // Calls the inherited requestFocus and bypasses this override, so
                                // no second runnable is posted.
                                DBVerticalRecyclerView.super.requestFocus(direction, previouslyFocusedRect);
                            }


                        }

                    }, 5);
                }
                return true;
            }
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }

    }

    /**
     * Moves only the selection, never focus, and checks a single neighbour: the next position, or
     * the previous one when the current item is last. With 5 items, position 2 tries 3 and
     * position 4 tries 3. If that neighbour is not laid out or not focusable, the selection stays
     * unchanged.
     */
    private void correctFocusChild(int curItemPosition, int itemCount) {
        //  如果只有一个child不需要处理
        if (itemCount == 1) {
            // A lone item has no neighbour to try.
            return;
        } else {
            // 如果此时的item不是最后一个，则排除后面的item，被选中的item是此时的下一个，否则是上一个position
            if (curItemPosition + 1 != itemCount) {
                int firstConfigPosition = curItemPosition + 1;
                View childView = getLayoutManager().findViewByPosition(firstConfigPosition);
                if (childView != null && childView.isFocusable()) {
                    setSelectedPosition(firstConfigPosition);
                }
            } else {
                int firstConfigPosition = curItemPosition - 1;
                View childView = getLayoutManager().findViewByPosition(firstConfigPosition);
                if (childView != null && childView.isFocusable()) {
                    setSelectedPosition(firstConfigPosition);
                }
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        // While blocking, each child focus change records the child's layout position as the
        // layout manager's focus position. Then it makes the grid focusable and blocks descendants
        // again, closing what requestFocus or focusSearch opened.
        if (isBlockFocus) {
            int position = getLayoutManager().getPosition(child);
            ((GridLayoutManager) getLayoutManager()).setmFocusPosition(position);

            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * The decoration reads numColumns on each offset query, so a new count takes effect at the
     * next layout.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public int getNumColumns() {
        return numColumns;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each touch sets item focus scrolling, and the next key press restores aligned scrolling,
        // so the strategy follows the last kind of input.
        if (supportTouchScroll) {
            // focus scroll strategy used while touching
            ((GridLayoutManager) getLayoutManager()).setFocusScrollStrategy(FOCUS_SCROLL_ITEM);
            Log.d("dispatchTouchEvent", "dispatchTouchEvent  " + ((GridLayoutManager) getLayoutManager()).getLastVisibleIndex());
        }

        // The hook runs first; if it returns true, the grid's own touch handling is skipped.
        return (dispatchPalaemonTouchEvent(ev) || (super.dispatchTouchEvent(ev)));
    }

    /**
     * Hook for subclasses; returning true consumes the touch event.
     */
    public boolean dispatchPalaemonTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {

        if (supportTouchScroll) {
            // focus scroll strategy used for key navigation
            ((GridLayoutManager) getLayoutManager()).setFocusScrollStrategy(FOCUS_SCROLL_ALIGNED);
        }

        // Left and right presses, both down and up, are consumed while a fling or smooth scroll is
        // settling, so a horizontal move cannot start in the middle of a scroll.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            if (getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                return true;
            }
        }
        // Without an adapter, the delegate and item checks are skipped.
        final Adapter adapter = getAdapter();
        if (adapter == null) {
            return super.dispatchKeyEventPreIme(event);
        } else {
            // On a key-down, the delegate gets the arrow key first, and a true result ends
            // dispatch here.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {

                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (up(event)) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (down(event)) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (left(event)) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (right(event)) {
                            return true;
                        }
                        break;
                }
            }
            // The target is one row away, at position plus or minus numColumns; if no view is laid
            // out there, the press is consumed. With 3 columns and selection 4, down looks for 7.
            // Down is not checked on the last item. A target past the end, such as 9 in an 8-item
            // grid, finds no view and is consumed as well.
            if (!dispatchKeyWhenNotFindView) {
                final int itemCount = adapter.getItemCount();
                final int curItemPosition = getSelectedPosition();
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && curItemPosition != itemCount - 1) {
                    int nextPosition = curItemPosition + numColumns;
                    View nextView = getLayoutManager().findViewByPosition(nextPosition);
                    if (nextView == null) {
                        return true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && curItemPosition != 0) {
                    int nextPosition = curItemPosition - numColumns;
                    // Up clamps the target at 0, so from position 1 with 3 columns the target is
                    // max(-2, 0) = 0.
                    nextPosition = nextPosition < 0 ? 0 : nextPosition;
                    View nextView = getLayoutManager().findViewByPosition(nextPosition);
                    if (nextView == null) {
                        return true;
                    }
                }
            }

            // Second subclass hook, after the built-in checks and before the base grid's handling.
            if (dispatchPalaemonEventPreIme(event)) {

                return true;
            }

            return super.dispatchKeyEventPreIme(event);
        }
    }

    protected boolean dispatchPalaemonEventPreIme(KeyEvent event) {
        return false;
    }


    @Override
    public View focusSearch(View focused, int direction) {
        // While blocking, the grid opens itself and runs one search to find a candidate. It then
        // walks from the candidate up to the root and switches every ancestor that blocks
        // descendants to FOCUS_AFTER_DESCENDANTS, so nested blocked containers let focus reach it.
        if (isBlockFocus) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View nextFocusView = super.focusSearch(focused, direction);
            while (nextFocusView != null) {
                if (nextFocusView instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) nextFocusView;
                    if (parent.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }
                }


                // The walk stops at the hierarchy root, whose parent is not a View.
                if (nextFocusView.getParent() != null && nextFocusView.getParent() instanceof View) {
                    nextFocusView = (View) nextFocusView.getParent();
                } else {
                    break;
                }
            }

        }
        // The search runs again with the ancestors opened, and that result is returned; without
        // blocking, only this call runs.
        return super.focusSearch(focused, direction);
    }

    /**
     * Turning blocking on makes the grid take focus itself with its children blocked; turning it
     * off only clears the flag and leaves focusability as it was.
     */
    public void setBlockFocus(boolean blockFocus) {
        this.isBlockFocus = blockFocus;
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public long getOnKeyInterval() {
        return onKeyInterval;
    }

    public void setOnKeyInterval(long onKeyInterval) {
        this.onKeyInterval = onKeyInterval;
    }

    /**
     * The four arrow handlers forward to the delegate, which dispatchKeyEventPreIme consults first
     * on each key-down.
     */
    @Override
    public boolean left(KeyEvent event) {
        return palaemonFocusRecyclerViewSystemDelegate.left(event);
    }

    @Override
    public boolean up(KeyEvent event) {
        return palaemonFocusRecyclerViewSystemDelegate.up(event);
    }

    @Override
    public boolean right(KeyEvent event) {
        return palaemonFocusRecyclerViewSystemDelegate.right(event);
    }

    @Override
    public boolean down(KeyEvent event) {
        return palaemonFocusRecyclerViewSystemDelegate.down(event);
    }


    @Override
    public void requestPalaemonFocus() {

    }

    /**
     * Focus-neighbour ids and views are kept in the delegate, not in this view.
     */
    @Override
    public void setFocusLeftId(int focusLeftId) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusLeftId(focusLeftId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusLeftView(focusLeftView);
    }

    @Override
    public void setFocusRightId(int focusRightId) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusRightId(focusRightId);
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusRightView(focusRightView);
    }

    @Override
    public void setFocusUpId(int focusUpId) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusUpId(focusUpId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int focusDownId) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusDownId(focusDownId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        palaemonFocusRecyclerViewSystemDelegate.setFocusDownView(focusDownView);
    }

    /**
     * The focus background and ratio are fixed: there is no background resource and the ratio is
     * 1.0, and their setters store nothing.
     */
    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return null;
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {

    }

    @Override
    public float getOnFocusRatio() {
        return 1.0f;
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {

    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener palaemonFocusListener) {

    }

    @Override
    public void setOnRecyclerViewPalaomenListener(PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener onPalaemonFocusRecyclerViewSystemDelegateListener) {
        palaemonFocusRecyclerViewSystemDelegate.setOnPalaemonFocusRecyclerViewSystemDelegateListener(onPalaemonFocusRecyclerViewSystemDelegateListener);
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * The getter returns the raw value, and the layout manager gets it scaled by AxisInner.scaleX;
     * without a layout manager, the value is only stored.
     */
    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        if (getLayoutManager() == null) {
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setHorizontalSpacing(AxisInner.scaleX(horizontalSpacing));
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /**
     * Works like the horizontal setter but scales on the Y axis.
     */
    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        if (getLayoutManager() == null) {
            return;
        }
        ((GridLayoutManager) getLayoutManager()).setVerticalSpacing(AxisInner.scaleY(verticalSpacing));
    }

    public boolean isSupportTouchScroll() {
        return supportTouchScroll;
    }

    public void setSupportTouchScroll(boolean supportTouchScroll) {
        this.supportTouchScroll = supportTouchScroll;
    }


    /**
     * Returns 0 when the layout manager is not a GridLayoutManager, which reads the same as a real
     * first index of 0.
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
}
