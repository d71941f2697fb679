/*
 * Shows a vertical column of title rows, one per cell from a RotationDataAdapter, separated by
 * thin divider views and sized so that a configured number of rows fills the parent's fixed
 * height. Callers set the listener and data first (setIRotation, updateData), then call
 * refreshView once the view has a parent; refreshView rebuilds the rows and advances the selection
 * one row. D-pad keys go through dispatchKeyEvent to eventChange, which moves the shared
 * mLastViewHolder selection and reports each change to IRotation.onSelect. When the rows are
 * taller than the parent, arrowScroll computes an offset that smoothScrollBy animates through the
 * OverScroller, computeScroll and onOverScrolled. performClick acts on whichever row is selected.
 */
package com.welrovan.cabletv.home.view.cell.vRotationComponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.utils.ClickManager;
import com.welrovan.cabletv.home.view.cell.RotationDataAdapter;
import com.welrovan.cabletv.home.view.cell.vRotationComponent.interfaces.IRotation;

import java.util.ArrayList;
import java.util.List;

/**
 * des：title 布局.
 */

public class VRotationTitleMainLayout extends LinearLayout {

    private static final String TAG = "VRotationTitleMainLayout";

    //  私有------------------------------------------------------------------------------
    private IRotation mIRotation;

    /* 当前选中的 item */
    private VRotationTitleHolder mLastViewHolder;
    /**
     * Cached by refreshView and read by arrowScroll, so scrolling before the first successful
     * refreshView works with zeros.
     */
    private int mParentHeight, mChildHeight, mChildWidth;

    /**
     * Divider height in pixels, used both for the divider views and in every row height and total
     * height calculation.
     */
    private static final int mDevidingHeight = 3;
    private RotationDataAdapter mAdapter;
    /**
     * Number of rows that fit in the parent at once. updateData replaces it only with a positive
     * config value, and refreshView lowers it to the data size, so that lowered value persists
     * into later refreshes unless a new positive count arrives.
     */
    private int mMaxShowCount = 4;
    /**
     * Index of the row whose on-screen slot a newly selected row is scrolled to, so the selection
     * sits second from the top by default; refreshView lowers it when fewer rows are shown.
     */
    private int mTargetAlignChildIndex = 1;

    // 是否需要滚动
    private boolean isNeedSmoothScrolling;

    /**
     * Supplies colors, text size and row count; may be null, in which case rows get no custom
     * drawables and zero colors and size.
     */
    private VRotationTitleConfig mConfig;

    /**
     * 动画效果的时间
     */
    private static final int slideAnimationTime = 200;

    /* items相关 */
    private List<VRotationTitleHolder> mViewHolders;

    /*移动相关*/
    private OverScroller mScroller;


    public VRotationTitleMainLayout(Context context) {
        this(context, null);
    }

    public VRotationTitleMainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRotationTitleMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        mAdapter = new RotationDataAdapter();
        mViewHolders = new ArrayList<>(mMaxShowCount);
        // An OverScroller with a decelerating interpolator of factor 2 makes each scroll step ease
        // out toward its target.
        mScroller = new OverScroller(getContext(), new DecelerateInterpolator(2f));
    }

    protected void setIRotation(IRotation IRotation) {
        this.mIRotation = IRotation;
    }

    /**
     * Only stores the data and config; no views change until refreshView runs again.
     */
    protected void updateData(List<Cell> data, VRotationTitleConfig config) {
        this.mConfig = config;
        mAdapter.updateData(data);
        if (config != null && config.getShowNum() > 0) {
            mMaxShowCount = config.getShowNum();
        }
    }


    /**
     * Re-sends the current selection to the listener on reattach, always as a downward move, so it
     * can restore its state after the view is detached and attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLastViewHolder != null) {
            selected(Gravity.BOTTOM, mLastViewHolder.getCell());
        }
    }


    /**
     * The key direction is passed as Gravity.TOP for up moves and Gravity.BOTTOM for down moves
     * and automatic steps.
     */
    private void selected(int keyDirection, Cell cell) {
        if (mIRotation != null) {
            mIRotation.onSelect(keyDirection, cell);
        }
    }


    /**
     * description : 刷新视图.
     */
    protected void refreshView() {
        // Each early return below leaves the previous rows and selection in place.
        if (mMaxShowCount < 1) {
            return;
        }

        final ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }

        final ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        if (parentParams == null) {
            LogUtils.e(TAG, "refreshView : parentParams = null !");
            
            return;
        }

        // The parent must carry explicit pixel sizes; MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so they are rejected here.
        if (parentParams.height <= 0 || parentParams.width <= 0) {
            LogUtils.e(TAG, "refreshView : erro width = " + parentParams.width + " ; height = " + parentParams.height);
            
            return;
        }

        mParentHeight = parentParams.height;

        final int dataSize = mAdapter.getSize();
        if (dataSize < 1) {
            LogUtils.e(TAG, "refreshView : data size = 0 !");
            
            return;
        }

        if (mMaxShowCount > dataSize) {
            mMaxShowCount = dataSize;
        }

        // With a single visible row, for example, the alignment index 1 would be out of the
        // visible range, so it drops to 0.
        if (mMaxShowCount <= mTargetAlignChildIndex) {
            mTargetAlignChildIndex = mMaxShowCount - 1;
        }

        if (getChildCount() > 0) {
            removeAllViewsInLayout();
        }

        final Context context = getContext();

        mChildWidth = parentParams.width;

        final int viewContainerHeight = parentParams.height;

        // Row height splits the parent height among the visible rows after removing the dividers
        // between them: a 300 px parent showing 4 rows gives (300 - 3 * 3) / 4 = 72 px, with
        // integer division dropping the remainder.
        mChildHeight = (viewContainerHeight - (mMaxShowCount - 1) * mDevidingHeight) / mMaxShowCount;

        // This view must already have layout params, which are resized here to hold every row, not
        // just the visible ones.
        final ViewGroup.LayoutParams params = getLayoutParams();
        params.width = mChildWidth;
        // Ten cells at 72 px give 10 * 72 + 9 * 3 = 747 px, taller than the 300 px parent, so
        // scrolling is turned on below.
        params.height = dataSize * mChildHeight + (dataSize - 1) * mDevidingHeight;
        setLayoutParams(params);

        isNeedSmoothScrolling = parentParams.height < params.height;

        LogUtils.i(TAG, "refreshView : titleLayout [width = " + params.width + " ; height = " + params.height + "] ;child [ width = " + mChildWidth
                + " ; height = " + mChildHeight + " ; father [width = " + parentParams.width + " ;height = " + parentParams.height
                + "] ;isNeedSmoothScrolling = " + isNeedSmoothScrolling);

        final int titleLayoutBorderColor = getResources().getColor(R.color.v_rotationContainer_title_line_color);

        mViewHolders.clear();

        ColorDrawable titleBackgroundDrawable = null;
        ColorDrawable titleSelectBackgroundDrawable = null;
        ColorDrawable titleFocusBackgroundDrawable = null;
        int titleColor = 0;
        int titleColorFocus = 0;
        int titleSize = 0;
        // A parsed color of 0 means unset and leaves that drawable null; because
        // parseColorToInteger also returns 0 for transparent black, that color cannot be
        // configured.
        if (mConfig != null) {
            final int color = parseColorToInteger(mConfig.getTitleBgColor());
            if (color != 0) {
                titleBackgroundDrawable = new ColorDrawable(color);
            }
            final int selectColor = parseColorToInteger(mConfig.getTitleBgColorSelect());
            if (selectColor != 0) {
                titleSelectBackgroundDrawable = new ColorDrawable(selectColor);
            }
            final int focusColor = parseColorToInteger(mConfig.getTitleBgColorFocus());
            if (focusColor != 0) {
                titleFocusBackgroundDrawable = new ColorDrawable(focusColor);
            }
            titleColor = parseColorToInteger(mConfig.getTitleColor());
            titleColorFocus = parseColorToInteger(mConfig.getTitleColorFocus());
            titleSize = mConfig.getTitleSize();
        }

        // Children alternate row, divider, row, so row i is child 2i. Each holder receives its
        // list position as its index, which eventChange relies on when it looks up neighbours in
        // mViewHolders.
        for (int i = 0; i < dataSize; i++) {
            Cell cell = mAdapter.getCell(i);
            // Writes the row width into the cell itself, so the shared cell objects change as a
            // side effect of refreshing.
            cell.setSpanX(mChildWidth);
            VRotationTitleHolder viewHolder = new VRotationTitleHolder(context, i, titleSize, titleBackgroundDrawable, titleSelectBackgroundDrawable,
                    titleFocusBackgroundDrawable, titleColor, titleColorFocus, false);
            ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(mChildWidth, mChildHeight);
            LogUtils.i(TAG, i + " refreshView : name = " + mAdapter.getCell(i).getAssetName());
            addView(viewHolder.getView(), childParams);

            // The view is added before its cell is bound.
            viewHolder.updateCell(cell);

            mViewHolders.add(viewHolder);
            // No divider after the last row, matching the (dataSize - 1) dividers counted in the
            // height above.
            if (i != dataSize - 1) {
                ImageView imageView = new ImageView(context);
                //break focus from title to main.
                imageView.setFocusableInTouchMode(false);
                imageView.setFocusable(false);
                imageView.setBackgroundColor(titleLayoutBorderColor);
                addView(imageView, new RelativeLayout.LayoutParams(mChildWidth, mDevidingHeight));
            }
        }

        // A synthetic automatic down step: the first refresh selects row 0, and later refreshes
        // move from the old holder's index to the next row, wrapping to row 0 after the last.
        eventChange(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN), true);

        LogUtils.i(TAG, "refreshView : data size = " + dataSize + " ; MaxShowView count = " + mMaxShowCount + " ; view width = " + mChildWidth + " ; height = "
                + viewContainerHeight + " ; titleChild height = " + mChildHeight + " ; IRotation = " + mIRotation);
        
    }


    /**
     * A false result leaves the key unhandled, so the surrounding window can move focus out of
     * this list at its edges.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each press goes to eventChange once, with its key-down. Super is not called, so child
        // views never receive keys.
        return event.getAction() == KeyEvent.ACTION_DOWN && eventChange(event, false);
    }

    /**
     * Returns true when a manual key moved the selection or took focus, and false at list edges,
     * for unhandled keys and always in automatic mode. Automatic mode only reacts to
     * KEYCODE_DPAD_DOWN.
     */
    public boolean eventChange(KeyEvent event, boolean isAutoSelect) {
        LogUtils.i(TAG, "eventChange : auto = " + isAutoSelect + " ;keyCode = " + event.getKeyCode() + " ; mViewHolders.size() = " + mViewHolders.size()
                + " ; mLastViewHolder = " + mLastViewHolder);
        
        if (mViewHolders.size() == 0) {
            return false;
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Automatic steps only ever move downward.
                if (isAutoSelect) {
                    break;
                }
                // An up press with nothing selected starts from the bottom row.
                if (mLastViewHolder == null) {
                    mLastViewHolder = mViewHolders.get(mViewHolders.size() - 1);
                    //  set selected.
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                    selected(Gravity.TOP, mLastViewHolder.getCell());
                    arrowScroll(KeyEvent.KEYCODE_DPAD_UP, mLastViewHolder);
                } else if (mLastViewHolder.getIndex() > 0) {
                    // set unselected.
                    mLastViewHolder.exceSelectOrFocusChanged(false, false);
                    // get previous.
                    mLastViewHolder = mViewHolders.get(mLastViewHolder.getIndex() - 1);
                    //  set selected.
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                    selected(Gravity.TOP, mLastViewHolder.getCell());
                    arrowScroll(KeyEvent.KEYCODE_DPAD_UP, mLastViewHolder);
                } else {
                    // At the top edge the row gets the same (false, true) call used for automatic
                    // selection, and the key is left for the parent.
                    mLastViewHolder.exceSelectOrFocusChanged(false, true);
                    return false;
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isAutoSelect) {
                    // Automatic selection uses (false, true) instead of the (true, true) used by
                    // key presses, so rotation and user navigation put rows in different states.
                    if (mLastViewHolder == null) {
                        mLastViewHolder = mViewHolders.get(0);
                        mLastViewHolder.exceSelectOrFocusChanged(false, true);
                        selected(Gravity.BOTTOM, mLastViewHolder.getCell());
                        arrowScroll(KeyEvent.KEYCODE_DPAD_DOWN, mLastViewHolder);
                    } else if (mLastViewHolder.getIndex() < mViewHolders.size() - 1) {
                        // set unselected.
                        mLastViewHolder.exceSelectOrFocusChanged(false, false);
                        // get next.
                        mLastViewHolder = mViewHolders.get(mLastViewHolder.getIndex() + 1);
                        //  set selected.
                        mLastViewHolder.exceSelectOrFocusChanged(false, true);
                        selected(Gravity.BOTTOM, mLastViewHolder.getCell());
                        arrowScroll(KeyEvent.KEYCODE_DPAD_DOWN, mLastViewHolder);
                    } else {
                        // Past the last row the rotation wraps to row 0 and scrolls with the home
                        // case, which returns the list to its top.
                        mLastViewHolder.exceSelectOrFocusChanged(false, false);
                        mLastViewHolder = mViewHolders.get(0);
                        //  set selected.
                        mLastViewHolder.exceSelectOrFocusChanged(false, true);
                        selected(Gravity.BOTTOM, mLastViewHolder.getCell());
                        arrowScroll(KeyEvent.KEYCODE_MOVE_HOME, mLastViewHolder);
                    }
                    // Automatic steps report false even though they changed the selection.
                    return false;
                } else {
                    // Manual down mirrors the up branch: the first press picks row 0, later
                    // presses move one row, and the bottom edge returns false.
                    if (mLastViewHolder == null) {
                        mLastViewHolder = mViewHolders.get(0);
                        mLastViewHolder.exceSelectOrFocusChanged(true, true);
                        selected(Gravity.BOTTOM, mLastViewHolder.getCell());
                        arrowScroll(KeyEvent.KEYCODE_DPAD_DOWN, mLastViewHolder);
                    } else if (mLastViewHolder.getIndex() < mViewHolders.size() - 1) {
                        // set unselected.
                        mLastViewHolder.exceSelectOrFocusChanged(false, false);
                        // get next.
                        mLastViewHolder = mViewHolders.get(mLastViewHolder.getIndex() + 1);
                        //  set selected.
                        mLastViewHolder.exceSelectOrFocusChanged(true, true);
                        selected(Gravity.BOTTOM, mLastViewHolder.getCell());
                        arrowScroll(KeyEvent.KEYCODE_DPAD_DOWN, mLastViewHolder);
                    } else {
                        mLastViewHolder.exceSelectOrFocusChanged(false, true);
                        return false;
                    }
                }
                return true;
            // The first left or right press focuses the selected row and is consumed; once the row
            // reports focus, the next one passes on with false.
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isAutoSelect) {
                    break;
                }
                if (mLastViewHolder == null) {
                    mLastViewHolder = mViewHolders.get(0);
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                } else if (!mLastViewHolder.isFocused()) {
                    mLastViewHolder.exceSelectOrFocusChanged(true, true);
                } else {
                    mLastViewHolder.exceSelectOrFocusChanged(false, true);
                    return false;
                }
                return true;
        }

        // Reached by other key codes and by automatic up, left or right steps.
        return false;
    }


    /**
     * description : 滚动.
     *
     * @param direction 方向
     * @param holder    item
     */
    private void arrowScroll(int direction, VRotationTitleHolder holder) {
        // Nothing scrolls when every row fits inside the parent.
        if (!isNeedSmoothScrolling) {
            return;
        }

        if (mViewHolders.size() < mTargetAlignChildIndex) {
            return;
        }

        float dy = 0.0f;
        switch (direction) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Rows are 75 px apart (72 + 3). Selecting row 3 (y 225) with scrollY 225 and
                // target row 1 at y 75 gives 225 - 75 - 225 = -75, scrolling up so row 3 lands in
                // row 1's slot. Rows above the target, or results that would scroll down, give 0,
                // so this case only scrolls up.
                dy = holder.getView().getY() - mViewHolders.get(mTargetAlignChildIndex).getView().getY();
                if (dy < 0) {
                    dy = 0;
                } else {
                    dy = dy - getScrollY();
                    if (dy > 0) {
                        dy = 0;
                    }
                }
                LogUtils.i(TAG, "arrowScroll KEYCODE_DPAD_UP : " + holder.getView().getText() + " ; dy = " + dy);

                smoothScrollBy((int) dy);
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                float lastY = mViewHolders.get(mViewHolders.size() - 1).getView().getY();
                // When the last row's bottom is already inside the parent at the current offset,
                // the list is at its end and stays put. Otherwise row 2 (y 150) with target y 75
                // and scrollY 0 gives 150 - 75 - 0 = 75, a 75 px scroll down.
                if ((lastY + mChildHeight - getScrollY()) <= mParentHeight) {
                    dy = 0f;
                } else {
                    dy = holder.getView().getY() - mViewHolders.get(mTargetAlignChildIndex).getView().getY();
                    if (dy <= 0) {
                        dy = 0;
                    } else {
                        dy = dy - getScrollY();
                    }
                }
                LogUtils.i(TAG, "arrowScroll KEYCODE_DPAD_DOWN : " + holder.getView().getText() + " ; dy = " + dy + " ; getScrollY() = " + getScrollY());

                smoothScrollBy((int) dy);
                break;

            case KeyEvent.KEYCODE_MOVE_HOME:
                // Moves the offset so the given row's top meets the top edge; for row 0 at y 0
                // this is -scrollY, back to the start.
                dy = holder.getView().getY() - getScrollY();
                LogUtils.i(TAG, "arrowScroll KEYCODE_MOVE_HOME : " + holder.getView().getText() + " ; dy = " + dy);

                smoothScrollBy((int) dy);
                break;

            default:
                break;
        }
    }

    /**
     * description : 滚动速度等.
     * @param dy y
     * @return Return the number of milliseconds it took to complete the scroll.
     */
    public final int smoothScrollBy(int dy) {
        // Returns the animation length in milliseconds, or 0 when no animation was started.
        if (dy == 0) {
            return 0;
        }
        if (getChildCount() == 0) {
            // Nothing to do.
            return 0;
        }
        // If the last scrolling animation isn't finished yet, interrupt it.
        if (!mScroller.isFinished()) {
            // The new scroll starts from the view's actual offset, so aborting mid-animation
            // continues from where the list currently is.
            mScroller.abortAnimation();
        }
        // Vertical only: the x delta is 0 and each step lasts slideAnimationTime (200 ms).
        mScroller.startScroll(getScrollX(), getScrollY(), 0, dy, slideAnimationTime);
        // Schedules the next frame, whose draw calls computeScroll to advance the animation.
        postInvalidateOnAnimation();
        return slideAnimationTime;
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's position through onOverScrolled. Changing the scroll
        // offset invalidates the view, which leads to the next draw and the next computeScroll; a
        // frame without a change asks for the next one itself.
        if (mScroller.computeScrollOffset()) {
            final int oldX = getScrollX();
            final int oldY = getScrollY();
            final int x = mScroller.getCurrX();
            final int y = mScroller.getCurrY();

            if (oldX != x || oldY != y) {
                onOverScrolled(x, y, false, false);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // While the scroller is running, the offset is written directly and onScrollChanged is
        // given the old and new values.
        if (!mScroller.isFinished()) {
            final int oldX = getScrollX();
            final int oldY = getScrollY();

            setScrollX(scrollX);
            setScrollY(scrollY);

            onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);

            if (clampedY) {
                // Clamping resets the scroller so it springs back within a zero range.
                mScroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, 0);
            }
        } else {
            // After the animation ends, offsets go through the normal scrollTo path.
            super.scrollTo(scrollX, scrollY);
        }
    }


    // -------------------------------------------------------------------------
    private int parseColorToInteger(String colorStr) {
        // Null or empty input and strings Color.parseColor rejects all give 0, which callers read
        // as "no color".
        if (TextUtils.isEmpty(colorStr)) {
            return 0;
        }

        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            color = 0;
        }
        return color;
    }

    @Override
    public boolean performClick() {
        LogUtils.i(TAG, "---------- performClick ----------- ");
        // Falls back to the first row when nothing is selected yet, which requires refreshView to
        // have built at least one row.
        if (mLastViewHolder == null) {
            mLastViewHolder = mViewHolders.get(0);
        }
        Cell cell = mLastViewHolder.getCell();
        
        LogUtils.i(TAG, "cell : " + cell.toString());

        // A cell without the clickable bit consumes the click and does nothing.
        if (!isCanClick(cell)) {
            LogUtils.i(TAG, cell.getAssetName() + " can't click");
            return true;
        }

        // A cell that needs authorization shows a toast and returns false without reaching
        // ClickManager or the view's click listener.
        if (isNeedAuth(cell)) {
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show();

            return false;
        }

        // The cell's action runs first; then super.performClick calls any registered
        // OnClickListener.
        ClickManager.getInstance().clickCell(cell);
        return super.performClick();
    }


    /**
     * description : not grey, clickable.
     *
     * @param cell data
     * @return isCanClick
     */
    protected boolean isCanClick(Cell cell) {
        // Any bit shared between the cell state and CellInterface.click_state counts as clickable.
        return (cell.getCellState() & CellInterface.click_state) != 0;
    }

    /**
     * description : need auth.
     *
     * @param cell data
     * @return isNeedAuth
     */
    protected boolean isNeedAuth(Cell cell) {
        // performClick checks this only after isCanClick passes, so a cell that needs
        // authorization but is not clickable shows no toast.
        return (cell.getCellState() & 0x400) != 0;
    }


}
