/*
 * Hosts one VTabLayout of cells inside a vertically scrolling view and moves D-pad focus between
 * cells, scrolling so the newly focused cell lands on screen. Key presses enter through
 * arrowScroll(KeyEvent), which lets the focused cell handle the key first, then asks MFocusFinder
 * for a neighbour, derives a vertical delta with computeScrollDeltaToGetChildRectOnScreen and
 * scrolls via doScrollY. Animated scrolls run on an OverScroller driven by smoothScrollBy and
 * computeScroll. onScrollChanged, together with a delayed Runnable, turns raw scroll changes into
 * one start and one end notification, which pause and resume playback and post a scroll-end
 * EventBus message.
 */
package com.welrovan.cabletv.home.view.ver2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.viewpager.widget.ViewPager;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.control.MFocusFinder;
import com.welrovan.cabletv.home.control.PlayManager;
import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.view.TabLayout;
import com.welrovan.cabletv.home.view.VScrollView;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.cell.RotationContainer;
import com.welrovan.cabletv.home.view.core.MScrollViewInterpolator;

import org.greenrobot.eventbus.EventBus;

public class VScrollLayout extends VScrollView {

    /**
     * Sentinel for mLastScrollUpdate meaning no scroll is in progress; the next scroll change is
     * treated as the start of a new scroll.
     */
    private static final int sScrollUpdateInit = -1;
    protected int mFadingEdge;
    protected VTabLayout mTabLayout;
    /**
     * Quiet period in milliseconds: a scroll counts as ended once no scroll change has arrived for
     * longer than this.
     */
    private long mDelayMillis = 50;
    /**
     * Time of the latest scroll change from SystemClock.elapsedRealtime(), or the sentinel between
     * scrolls; onScrollChanged and mScrollerTask share it.
     */
    private long mLastScrollUpdate = sScrollUpdateInit;

    public VScrollLayout(Context context) {
        this(context, null);
    }

    public VScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ViewPager.LayoutParams lets this view be placed directly as a ViewPager page.
        this.setLayoutParams(new ViewPager.LayoutParams());

        // The tab layout is the single child (index 0), whose height and bottom set the scroll
        // range in smoothScrollBy and the clamps in the delta computation.
        mTabLayout = new VTabLayout(getContext());
        mTabLayout.setPadding(2, 0, 2, 0);
        this.addView(mTabLayout);
    }

    public VTabLayout getmTabLayout() {
        return mTabLayout;
    }

    @Override
    protected void initData(boolean isFromNewIntent) {
        // mDisplay[1] is the viewport height used by computeScrollDeltaToGetChildRectOnScreen,
        // taken from the content layout size rather than from getHeight().
        mDisplay[0] = SystemParams.getInstance().getContentLayoutWidth();
        mDisplay[1] = SystemParams.getInstance().getContentLayoutHeight();

        this.setClipChildren(false);
        this.setClipToPadding(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setClipToOutline(true);
        }
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        // With a zero edge gap, the visible top used for scroll math is exactly scrollY minus this
        // view's Y.
        mMinMarginEdgeGap = 0;
    }

    /**
     * 初始化滚动控件以及参数设置
     */
    @Override
    protected void initScrollView() {
        // Animated scrolls use MScrollViewInterpolator for their easing curve; smoothScrollBy
        // supplies the duration.
        mScroller = new OverScroller(mContext, new MScrollViewInterpolator());
        setFocusable(true);
        // FOCUS_AFTER_DESCENDANTS lets cells take focus first, so this view itself only gets focus
        // when no cell accepts it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);

        mOverflingDistance = ViewConfiguration.get(mContext).getScaledOverflingDistance();
    }

    /**
     * 设置ScrollView内部的tabLayout内容
     *
     * @param pageIndex 页面Index
     * @param cellsInfo cellsInfo
     */
    public void updateData(int pageIndex, CellsInfo cellsInfo) {
        mTabLayout.setPageIndex(pageIndex);
        mTabLayout.updateData(cellsInfo);
    }

    public void destroyView() {
        mTabLayout.destroyView();
    }

    public void updateView() {
        mTabLayout.updateView();
    }

    public void refreshView() {
        mTabLayout.refreshView();
    }

    public void initPosition() {
        // Scrolls back to the origin by the negated current offsets; the vertical part is clamped
        // in smoothScrollBy.
        this.smoothScrollBy(-this.getScrollX(), -this.getScrollY());
    }

    /**
     * Only stored here; no code in this class reads mFadingEdge.
     */
    public void setFadingEdge(int fadingEdge) {
        mFadingEdge = fadingEdge;
    }

    /**
     * Moves focus to a given cell without a key event, scrolling vertically first so the cell is
     * on screen; returns false if the target is null, nothing is focused below this view or the
     * focused view has no tab layout above it.
     */
    protected boolean arrowScroll(CellLayout nextFocused) {
        if (nextFocused == null)
            return false;
        if (getChildCount() < 1) {
            return false;
        }
        View currentFocused = findFocus();
        if (currentFocused == this) {
            return false;
        }
        TabLayout tabLayout = findTabLayout((View) currentFocused.getParent());
        if (tabLayout == null)
            return false;

        int scrollDelta;

        mCurrentRect.setEmpty();
        mNextRect.setEmpty();

        // Precondition: the focused view must be a CellLayout, or this cast throws.
        CellLayout currentCellLayout = (CellLayout) currentFocused;
        LogUtils.i(TAG, "arrowScroll findCell, currentFocused dispath start = " + currentCellLayout.getName());

        boolean isInSameParentPlate = nextFocused.isInSameParentPlate(currentCellLayout);

        LogUtils.i(TAG, currentCellLayout.getName() + " ; isInSameParentPlate = " + isInSameParentPlate + "------- nextFocused name = " + nextFocused.getName());

        mCurrentRect = computeRealRect(currentCellLayout, mCurrentRect);


        Rect temp = new Rect();
        temp = computeRealRect(nextFocused, temp);
        LogUtils.i(TAG, nextFocused.getName() + "-------------1-2------getMarginParentPlateY() =" + nextFocused.getMarginParentPlateRect().top);

        // In the same plate the target rect is the cell's own rect; across plates the top and left
        // are moved back by the offsets in getMarginParentPlateRect, so the scroll targets a point
        // above and left of the cell.
        if (isInSameParentPlate) {
            mNextRect.left = temp.left;
            mNextRect.right = temp.right;
            mNextRect.bottom = temp.bottom;
            mNextRect.top = temp.top;
        } else {
            mNextRect.left = temp.left - nextFocused.getMarginParentPlateRect().left;
            mNextRect.top = temp.top - nextFocused.getMarginParentPlateRect().top;
            mNextRect.right = temp.right;
            mNextRect.bottom = temp.bottom;
        }
        LogUtils.i(TAG, "current[" + currentCellLayout.getName() + "]:" + mCurrentRect + ";    next[" + nextFocused.getName() + "]:" + mNextRect + " ; temp [" + nextFocused.getName() + "]:" + temp);
        scrollDelta = computeScrollDeltaToGetChildRectOnScreen(isInSameParentPlate, mCurrentRect, mNextRect);
        doScrollY(scrollDelta);

        nextFocused.requestFocus();
        return true;
    }

    /**
     * Looks up a cell by a numeric id string; an id that does not parse, or parses to 0, is logged
     * and returns false.
     */
    protected boolean arrowScroll(String currentFocusedCellId) {
        if (getChildCount() < 1) {
            LogUtils.w(TAG, getChildCount() + " < 1");
            return false;
        }

        int iCellId = 0;

        try {
            iCellId = Integer.parseInt(currentFocusedCellId);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getLocalizedMessage());
        }

        if (iCellId == 0) {
            LogUtils.w(TAG, " iCellId == 0");
            return false;
        }
        LogUtils.w(TAG, "arrowScroll childCount : " + getChildCount());

        final TabLayout parent = (TabLayout) getChildAt(0);
        if (null == parent) {
            LogUtils.w(TAG, " null == parent");
            return false;
        }

        LogUtils.w(TAG, " nextFocused == null");
        return false;
    }

    @Override
    protected boolean arrowScroll(KeyEvent keyEvent) {

        LogUtils.i(TAG, "--------------------ACTION_DOWN----------------------");
        if (getChildCount() < 1) {
            return false;
        }
        View currentFocused = findFocus();
        if (currentFocused == this) {
            return false;
        }
        int direction = keyEvent.getKeyCode();
        int scrollDelta;

        TabLayout tabLayout = findTabLayout((View) currentFocused.getParent());
        if (tabLayout == null)
            return false;

        mCurrentRect.setEmpty();
        mNextRect.setEmpty();

        CellLayout currentCellLayout = (CellLayout) currentFocused;
        LogUtils.i(TAG, "arrowScroll findCell, currentFocused dispath start = " + currentCellLayout.getName());
        // A cell that handles the key itself, for example by moving inside its own content,
        // consumes it, and no focus search or scroll happens.
        if (currentCellLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, direction))) {
            LogUtils.i(TAG, "currentCellLayout dispatch true ");
            return true;
        }
        CellLayout nextFocused = MFocusFinder.getInstance().findCanFocusInTabLayout(direction, tabLayout, currentCellLayout);

        // For left and right, a neighbour that consumes the synthesized key keeps it; only a
        // RotationContainer also has focus requested explicitly, and the rest is left to
        // exceLRKeyEvent.
        if (direction == KeyEvent.KEYCODE_DPAD_RIGHT || direction == KeyEvent.KEYCODE_DPAD_LEFT) {
            //跳转到同行
            if (nextFocused != null && nextFocused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, direction))) {
                LogUtils.i(TAG, "--1--arrowScroll findCell, nextFocused = " + nextFocused.getName());
                if (nextFocused instanceof RotationContainer) {
                    nextFocused.requestFocus(direction);
                }
                return true;
            }
            mCurrentRect = computeRealRect(currentCellLayout, mCurrentRect);
            return exceLRKeyEvent(nextFocused, mCurrentRect, mNextRect);

        } else {
            // No vertical neighbour means the focused cell is at an edge of the tab layout; the
            // key is consumed either way, and only a downward move that the finder accepts scrolls
            // by the last child's distance to the bottom edge.
            if (nextFocused == null) {
                //到达TabLayout边缘
                boolean isSuccess = MFocusFinder.getInstance().findCellLayoutAtEdgeOfTabLayout(direction, tabLayout, currentCellLayout);
                if (isSuccess) {
                    if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
                        LogUtils.i(TAG, "--3--direction == KeyEvent.KEYCODE_DPAD_DOWN");
                        scrollDelta = tabLayout.getLastChildToVerticalEdgeDistance();
                        doScrollY(scrollDelta);
                    }
                }
                return true;
            } else {
                boolean isInSameParentPlate = false;
                if (nextFocused.isInSameParentPlate(currentCellLayout)) {
                    LogUtils.i(TAG, "--4--isInSameParentPlate");
                    isInSameParentPlate = true;
                }
                LogUtils.i(TAG, currentCellLayout.getName() + " ; isInSameParentPlate = " + isInSameParentPlate + "------- nextFocused name = " + nextFocused.getName());
                int maxScrollAmount = getMaxScrollAmount();
                // When isWithinDeltaOfScreen accepts the next cell, the view scrolls to it and it
                // gets focus; otherwise the view just scrolls a step and focus stays where it is.
                if (isWithinDeltaOfScreen(nextFocused, maxScrollAmount, getHeight())) {
                    mCurrentRect = computeRealRect(currentCellLayout, mCurrentRect);
                    Rect temp = new Rect();
                    temp = computeRealRect(nextFocused, temp);
                    LogUtils.i(TAG, nextFocused.getName() + "-------------3-2------getMarginParentPlateY() =" + nextFocused.getMarginParentPlateRect().top + ",temp=" + temp.toString() + ",parent=" + nextFocused.getMarginParentPlateRect().toString());
                    if (isInSameParentPlate) {
                        mNextRect.left = temp.left;
                        mNextRect.right = temp.right;
                        mNextRect.bottom = temp.bottom;
                        mNextRect.top = temp.top;
                    } else if (direction == KeyEvent.KEYCODE_DPAD_UP || direction == KeyEvent.KEYCODE_DPAD_DOWN || direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                        // A MULTI_TITLE cell uses the plate rect's own left and top, moved 20 px
                        // higher, instead of an offset from the cell's rect.
                        if (nextFocused.getName().equals("MULTI_TITLE")) {
                            mNextRect.left = nextFocused.getMarginParentPlateRect().left;
                            mNextRect.top = nextFocused.getMarginParentPlateRect().top - 20;
                        } else {
                            mNextRect.left = temp.left - nextFocused.getMarginParentPlateRect().left;
                            mNextRect.top = temp.top - nextFocused.getMarginParentPlateRect().top;
                        }
                        mNextRect.right = temp.right;
                        mNextRect.bottom = temp.bottom;
                    } else {
                        // For directions other than up and down across plates, only the top is
                        // replaced; the other edges keep their values from setEmpty.
                        mNextRect.top = temp.top;
                    }
                    LogUtils.i(TAG, "current[" + currentCellLayout.getName() + "]:" + mCurrentRect + ";    next[" + nextFocused.getName() + "]:" + mNextRect + " ; temp [" + nextFocused.getName() + "]:" + temp);
                    scrollDelta = computeScrollDeltaToGetChildRectOnScreen(isInSameParentPlate, mCurrentRect, mNextRect);
                    doScrollY(scrollDelta);
                    nextFocused.requestFocus(direction);
                } else {
                    // Fallback step of maxScrollAmount, shortened near the ends; e.g. scrollY 150
                    // with amount 400 going up scrolls back only 150, and going down with child
                    // bottom 3000, scrollY 1000, height 1080 and no padding leaves 920, so the
                    // full 400 is used.
                    scrollDelta = maxScrollAmount;
                    if (direction == KeyEvent.KEYCODE_DPAD_UP) {
                        if (getScrollY() < maxScrollAmount)
                            scrollDelta = getScrollY();
                    } else if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (getChildCount() > 0) {
                            View child = getChildAt(0);
                            int bottomMargin = child.getBottom() - (getScrollY() + getHeight() - getPaddingBottom());
                            if (bottomMargin < maxScrollAmount)
                                scrollDelta = bottomMargin;
                        }
                    }
                    // A zero step means the content is already at that end, so the key is not
                    // consumed.
                    if (scrollDelta == 0) {
                        return false;
                    }
                    doScrollY(direction == KeyEvent.KEYCODE_DPAD_DOWN ? scrollDelta : -scrollDelta);
                }
                // If the still-focused cell scrolled off screen, focus moves to this view:
                // FOCUS_BEFORE_DESCENDANTS makes requestFocus land here rather than on a child,
                // and the previous mode is restored right after.
                if (currentFocused != null && currentFocused.isFocused() && isOffScreen(currentFocused)) {
                    int descendantFocusability = getDescendantFocusability();
                    setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
                    requestFocus();
                    setDescendantFocusability(descendantFocusability);
                }
                return true;
            }
        }
    }

    /**
     * 获取滑动时间
     *
     * @param scrollSize 滑动区间值
     * @return 滑动时间
     */
    @Override
    protected int computeTime(int scrollSize) {
        // Duration grows linearly with distance: below ANIMATED_SCROLL_GAP it is that gap,
        // otherwise gap × (distance/1000 + 1), so 500 px gives 1.5 × gap, and it is capped at 2.5
        // × gap, reached from 1500 px on.
        int duration;
        int absScrollY = Math.abs(scrollSize);
        if (absScrollY < ANIMATED_SCROLL_GAP) {
            duration = ANIMATED_SCROLL_GAP;
        } else {
            duration = (int) (ANIMATED_SCROLL_GAP * (absScrollY / 1000f + 1));
            if (duration > ANIMATED_SCROLL_GAP * 2.5) {
                duration = (int) (ANIMATED_SCROLL_GAP * 2.5);
            }
        }
        return duration;
    }

    @Override
    public int smoothScrollBy(int dx, int dy) {
        if (getChildCount() == 0) {
            // Nothing to do.
            return 0;
        }

        // A running animation is stopped so the new scroll starts from the current scrollY.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            computeScroll();
        }

        // The maximum scroll is the child's height minus the padded viewport height, never below
        // 0.
        int height = getHeight() - getPaddingBottom() - getPaddingTop();
        int bottom = getChildAt(0).getHeight();
        int maxY = Math.max(0, bottom - height);
        int scrollY = getScrollY();
        // Clamps the target to [0, maxY] and turns it back into a delta; with scrollY 900, maxY
        // 1000 and dy 300 the target 1200 becomes 1000, so dy becomes 100.
        dy = Math.max(0, Math.min(scrollY + dy, maxY)) - scrollY;

        int duration = computeTime(dy);

        LogUtils.i(TAG, "mScroller=isFinished=" + mScroller.isFinished() + ", ");
        LogUtils.i(TAG, "smoothScrollBy getScrollX() = " + getScrollX() + " ; scrollY = " + scrollY + " ; dx = " + dx + " ; dy =  " + dy + " ; time = " + duration);

        mScroller.startScroll(getScrollX(), scrollY, dx, dy, duration);
        LogUtils.i(TAG, "mScroller=isFinished=" + mScroller.isFinished() + ", ");

        // invalidate triggers a redraw, which calls computeScroll to advance the animation frame
        // by frame.
        invalidate();

        return duration;
    }

    @Override
    public void computeScroll() {
        // Each frame takes the scroller's current position; the horizontal part is ignored, since
        // scrollTo always uses x = 0.
        boolean computed = mScroller.computeScrollOffset();
        LogUtils.i(TAG, "computeScroll , mScroller.computeScrollOffset()=" + computed);
        if (computed) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            final int y = mScroller.getCurrY();
            LogUtils.i(TAG, "computeScroll oldX=" + oldX + ", oldY=" + oldY + ", x=" + x + ", y=" + y + ", mOverflingDistance=" + mOverflingDistance + ", getScrollRange()=" + getScrollRange());

            scrollTo(0, mScroller.getCurrY());
            // Invalidating again keeps frames coming until computeScrollOffset reports the
            // animation finished.
            invalidate();
        }
    }

    @Override
    protected void onScrollStart() {
        super.onScrollStart();
        LogUtils.i(TAG, "----------onScrollStart--------");

        // Playback is told it may stop while content moves and is resumed in onScrollEnd.
        PlayManager.getInstance().notifyPlayerCanStop();
    }

    @Override
    protected void onScrollEnd() {
        super.onScrollEnd();

        LogUtils.i(TAG, "----------onScrollEnd--------");

        // After scrolling, the tab layout refreshes, playback may resume, and subscribers get a
        // message whose what is the scroll-end constant.
        refreshView();
        PlayManager.getInstance().notifyPlayerCanPlay();

        Message message = Message.obtain();
        message.what = Constant.MsgEvent.VSCROLL_LAYOUT_SCROLL_END_WHAT;
        EventBus.getDefault().post(message);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        LogUtils.e("VScrollLayout", "mLastScrollUpdate : " + mLastScrollUpdate + " ; sScrollUpdateInit : " + sScrollUpdateInit);
        // Only the first change after the sentinel starts a scroll and schedules the end check;
        // later changes just refresh the timestamp, which delays the end.
        if (mLastScrollUpdate == sScrollUpdateInit) {
            onScrollStart();
            postDelayed(mScrollerTask, mDelayMillis);
        }

        mLastScrollUpdate = SystemClock.elapsedRealtime();
    }

    /**
     * @param isInSameParentPlate 两个元素是否在同一父板块内
     * @param currentFocusRect 当前获焦元素位置
     * @param nextFocusRect    下一个获焦元素位置
     * @return 纵向滚动距离
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(boolean isInSameParentPlate, Rect currentFocusRect, Rect nextFocusRect) {
        if (getChildCount() == 0) return 0;

        int height = mDisplay[1];
        int screenTop = getScrollY() - (int) getY() + mMinMarginEdgeGap;
        int screenBottom = screenTop + height;
        int scrollDelta;
        LogUtils.i(TAG, "computeScrollDeltaToGetChildRectOnScreen ; current " + currentFocusRect + " ; next" + nextFocusRect + " ; height = " + height + " ; screenTop : " + screenTop + " ; screenBottom : " + screenBottom + "; mMinMarginEdgeGap =" + mMinMarginEdgeGap + " ; getScrollY() = " + getScrollY() + " ; getHeight() = " + getHeight());

        // Across plates the target top is aligned with the window top: moving up puts the top 20
        // px above it, or for a rect at least as tall as the window puts its bottom 10 px below
        // the window bottom; moving down or level scrolls by exactly top minus screenTop.
        if (!isInSameParentPlate) {
            LogUtils.i(TAG, "nextFocusRect.top=" + nextFocusRect.top + ", currentFocusRect.top=" + currentFocusRect.top + ",nextFocusRect.bottom=" + nextFocusRect.bottom + ",nextFocusRect.height()=" + nextFocusRect.height());
            if (nextFocusRect.top < currentFocusRect.top) {
                if (nextFocusRect.height() >= height) {
                    scrollDelta = (nextFocusRect.bottom - height) - screenTop + 10;
                } else {
                    scrollDelta = nextFocusRect.top - screenTop + 20;
                }
            } else {
                scrollDelta = nextFocusRect.top - screenTop;
            }
            LogUtils.i(TAG, "---1---: scrollYDelta = " + scrollDelta);
        } else if (nextFocusRect.top > screenTop && nextFocusRect.bottom > screenBottom) {
            if (nextFocusRect.height() > height) {
                scrollDelta = nextFocusRect.top - screenTop;
                LogUtils.i(TAG, "---1--0-: scrollYDelta = " + scrollDelta);
            } else {
                int gap = currentFocusRect.bottom - nextFocusRect.top;
                if (Math.abs(gap) < mVGap) {
                    scrollDelta = nextFocusRect.bottom - screenBottom + 10;
                    LogUtils.i(TAG, "---1--2-: gap = " + gap + " ; scrollYDelta = " + scrollDelta);
                } else if (gap > 0) {
                    scrollDelta = nextFocusRect.top - screenTop + 20;
                    LogUtils.i(TAG, "---1--3-: gap = " + gap + " ; scrollYDelta = " + scrollDelta);
                } else {
                    scrollDelta = nextFocusRect.top - screenTop - 20;
                    LogUtils.i(TAG, "---1--4-: gap = " + gap + " ; scrollYDelta = " + scrollDelta);
                }
            }
            // 最后下滑不超过底部判断
            View last = getChildAt(0);
            int bottomExtra = last.getBottom() - screenBottom;
            scrollDelta = Math.min(scrollDelta, bottomExtra);
            LogUtils.i(TAG, "---1--5-: scrollYDelta = " + scrollDelta);
        } else if (nextFocusRect.top > screenTop && nextFocusRect.bottom <= screenBottom) {
            // Already fully inside the window, so no scroll.
            scrollDelta = 0;
            LogUtils.i(TAG, "---2---: scrollYDelta = " + scrollDelta);
        } else if (nextFocusRect.top <= screenTop && nextFocusRect.bottom < screenBottom) {
            if (nextFocusRect.height() > height) {
                scrollDelta = 0 - (screenBottom - nextFocusRect.bottom);
            } else {
                int gap = nextFocusRect.top - nextFocusRect.bottom;
                if (gap >= height) {
                    scrollDelta = 0 - (screenTop - nextFocusRect.top - nextFocusRect.height() + height); //向上滚动
                } else {
                    // Scrolls up so the rect's top ends 20 px below the window top.
                    scrollDelta = 0 - (screenTop - nextFocusRect.top + 20); //向上滚动
                }
            }
            // Clamped to -scrollY so an upward scroll never goes above the top of the content.
            scrollDelta = Math.max(scrollDelta, -getScrollY());
            LogUtils.i(TAG, "---3---: scrollYDelta = " + scrollDelta);
        } else {
            scrollDelta = 0;
        }
        return scrollDelta;
    }

    @Override
    protected boolean canScroll() {
        return true;
    }

    /**
     * Always reports no focus to callers of hasFocus, whatever the children's focus state.
     */
    @Override
    public boolean hasFocus() {
        return false;
    }

    /**
     * Runs every mDelayMillis after a scroll starts and keeps reposting itself until a quiet
     * period passes; then it resets the sentinel so the next change starts a new scroll, and fires
     * onScrollEnd once.
     */
    private Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.elapsedRealtime() - mLastScrollUpdate > mDelayMillis) {
                mLastScrollUpdate = sScrollUpdateInit;
                onScrollEnd();
            } else {
                postDelayed(this, mDelayMillis);
            }
        }
    };
}
