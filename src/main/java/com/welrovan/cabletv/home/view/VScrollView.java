/*
 * A vertical scroll container for a TV home screen that moves only in response to D-pad keys,
 * never touch, by shifting focus between CellLayout cells inside TabLayouts and scrolling so the
 * new cell sits at a set offset below the top. executeKeyEvent keeps only ACTION_DOWN and, when
 * the content cannot scroll, hands focus down with FocusFinder; otherwise it routes arrow keys to
 * arrowScroll. arrowScroll asks MFocusFinder for the next cell, maps both cells into this view's
 * coordinates with computeRealRect, and passes them to computeScrollDeltaToGetChildRectOnScreen,
 * whose result goes to doScrollY. The inherited mCurrentRect and mNextRect act as scratch state
 * shared by these calls and are cleared at the start of each key.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.control.MFocusFinder;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.core.MScrollView;

public class VScrollView extends MScrollView {

    /**
     * When focus moves to another plate, the target's top ends up this many pixels below the top
     * reference line.
     */
    public static final int mHGap = 10;
    /**
     * If the current cell's bottom and the next cell's top are less than this far apart, the two
     * are treated as adjacent and only the next cell's bottom is scrolled into view.
     */
    protected static final int mVGap = 80;

    /**
     * Added to screenTop, so every alignment is measured from this line rather than the view's top
     * edge; initData replaces the default with a dimension resource.
     */
    protected int mMinMarginEdgeGap = 120;// 这是第1行离View顶端的距离
    /**
     * Static, so every constructor call overwrites the same width and height for all instances;
     * computeScrollDeltaToGetChildRectOnScreen reads only the height.
     */
    protected static final int[] mDisplay = new int[2];


    public VScrollView(Context context) {
        this(context, null);
    }

    public VScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // TAG comes from MScrollView; using the runtime class name lets subclasses log under their
        // own name.
        TAG = "[module_scroll]" + getClass().getSimpleName();
        initData(false);
    }

    protected void initData(boolean load) {
        mDisplay[0] = MyApplication.getApplication().getScreenWidth();
        mDisplay[1] = MyApplication.getApplication().getScreenHeight();
        // The scroll view itself takes no focus, so focus stays on the cells it contains.
        setFocusable(false);
        setFocusableInTouchMode(false);
        mMinMarginEdgeGap = (int) getResources().getDimension(R.dimen.contont_marginTop);
    }

    /**
     * Returning true intercepts every touch, so no child ever receives touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        return true;
    }

    /**
     * Touches are consumed without scrolling; the view moves only through key handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // ACTION_UP and other actions skip the block and return false.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            LogUtils.e("VscrollView", event.getKeyCode()+",1canscroll="+(canScroll())+",event.getAction()="+(event.getAction()));
            mNextRect.setEmpty();

            if (!canScroll()) {
                // With nothing to scroll, any key except BACK pressed while this view holds focus
                // passes focus to a descendant, searching downward.
                if (isFocused() && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                    View currentFocused = findFocus();
                    // A null current view makes FocusFinder search from this view's edge instead
                    // of from the view itself.
                    if (currentFocused == this) currentFocused = null;
                    View nextFocused = FocusFinder.getInstance().findNextFocus(this,currentFocused, FOCUS_DOWN);
                    handled = nextFocused != null && nextFocused != this && nextFocused.requestFocus(FOCUS_DOWN);
                }
                return handled;
            }

            LogUtils.e("VscrollView", event.getKeyCode()+",2canscroll="+(canScroll())+",event.getAction()="+(event.getAction()));
            event.getAction();
            LogUtils.e("VscrollView", event.getKeyCode()+",3canscroll="+(canScroll())+",event.getAction()="+(event.getAction()));
            // Only the four D-pad arrows are handled; every other key returns false.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handled = arrowScroll(event);
                    break;
            }
        }

        return handled;
    }

    /**
     * direction holds the key code, not a View.FOCUS_* value, and is compared with KEYCODE_DPAD_*
     * throughout.
     */
    protected boolean arrowScroll(KeyEvent event) {
        LogUtils.e(TAG, "arrowScroll1--- : " + event.getKeyCode());
        // The content child must be a ViewGroup; with fewer than two children there is nothing to
        // move between, so the key falls through.
        int childCount = ((ViewGroup)getChildAt(0)).getChildCount();
        if (childCount < 2) return false;
        View currentFocused = findFocus();
        LogUtils.i(TAG, "arrowScroll1--- currentFocused:xxx ");
        // findFocus returns this view when it holds focus itself, leaving no cell to start from.
        if (currentFocused == this) return false;
        int direction = event.getKeyCode();
        View parentView = (View) currentFocused.getParent();
        LogUtils.i(TAG, "arrowScroll1 : " + null);
        TabLayout tabLayout = findTabLayout(parentView);
        if (tabLayout == null) return false;

            mCurrentRect.setEmpty();
            mNextRect.setEmpty();
        // The focused view must be a CellLayout for this cast to hold.
        CellLayout cellLayout = (CellLayout) currentFocused;
        CellLayout nextFocused = MFocusFinder.getInstance().findCanFocusInTabLayout(direction, tabLayout, cellLayout);
        LogUtils.i(TAG, "arrowScroll2 : nextFocused: " + nextFocused);
        // For left and right, the next cell may handle the key itself first; otherwise focus
        // moves, scrolling only when needed.
        if (direction == KeyEvent.KEYCODE_DPAD_RIGHT || direction == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (nextFocused != null) {
                // 在当前焦点元素中查找到下一个焦点，则优先分发事件，避免焦点丢失
                if (nextFocused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, direction))) return true;
            }
            mCurrentRect = computeRealRect(cellLayout, mCurrentRect);
            return exceLRKeyEvent(nextFocused,mCurrentRect,mNextRect);
        } else {
            // Records whether the target came from the next TabLayout, which changes the top used
            // when moving down.
            boolean findInNextLayout = false;
            if (nextFocused == null) {
                findInNextLayout = true;
                // 获取下一个TabLayout
                TabLayout nextLayout = findNextTabLayout(direction, tabLayout);
                nextFocused = MFocusFinder.getInstance().findFocusInNextTabLayout(direction, nextLayout, cellLayout);
            }
            if (nextFocused != null) {
                boolean isInSameParentPlate = nextFocused.isInSameParentPlate(cellLayout);
                LogUtils.i(TAG, cellLayout.getName() + " ; isInSameParentPlate = " + isInSameParentPlate + "------- nextFocused name = " + nextFocused.getName() + " ; findInNextLayout = " + findInNextLayout);
                // Serves both as the reach within which the target counts as near and as the step
                // size when it is too far.
                int scrollY = getMaxScrollAmount();
                if (isWithinDeltaOfScreen(nextFocused, scrollY, getHeight())) {
                    mCurrentRect = computeRealRect(cellLayout, mCurrentRect);
                    Rect tempRect = computeRealRect(nextFocused, new Rect());
                    LogUtils.i(TAG, nextFocused.getName() + "--------------2------getMarginParentPlateY() =" + nextFocused.getMarginParentPlateRect().top);
                    // Inside the same plate the cell's own rect is used, so scrolling follows the
                    // cell itself.
                    if (isInSameParentPlate) {
                        mNextRect.left = tempRect.left;
                        mNextRect.right = tempRect.right;
                        mNextRect.bottom = tempRect.bottom;
                        mNextRect.top = tempRect.top;
                    } else {
                        // 焦点在不同的板块，依旧执行以下逻辑
                        switch (direction) {
                            // Moving down into another plate, left and top are moved back by the
                            // cell's margin in its plate so the plate edge is aligned; a cell from
                            // the next layout keeps its own top.
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                            case View.FOCUS_DOWN:
                                mNextRect.left = tempRect.left - nextFocused.getMarginParentPlateRect().left;
                                if (findInNextLayout) {
                                    mNextRect.top = tempRect.top;
                                } else {
                                    mNextRect.top = tempRect.top - nextFocused.getMarginParentPlateRect().top;
                                }
                                mNextRect.right = tempRect.right;
                                mNextRect.bottom = tempRect.bottom;
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case View.FOCUS_UP:
                                mNextRect.left = tempRect.left - nextFocused.getMarginParentPlateRect().left;
                                mNextRect.top = tempRect.top - nextFocused.getMarginParentPlateRect().top;
                                mNextRect.right = tempRect.right;
                                mNextRect.bottom = tempRect.bottom;
                                break;
                            // Only top is set; the other edges keep the zeros left by the clearing
                            // above.
                            default:
                                mNextRect.top = tempRect.top;
                                break;
                        }
                    }
                    LogUtils.i(TAG, cellLayout.getName() + " rect: " + mCurrentRect + ";" + nextFocused.getName() + " rect:" + mNextRect + " ; temp [" + nextFocused.getName() + "] rect:" + tempRect);
                    int scrollDelta = computeScrollDeltaToGetChildRectOnScreen(isInSameParentPlate, mCurrentRect, mNextRect);
                    doScrollY(scrollDelta);
                    // The target gets a fresh DOWN event first; if it consumes it, the key is
                    // done, otherwise it takes focus directly.
                    if (nextFocused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, direction))) return true;
                    // 不处理事件分发，则优先获取焦点
                    nextFocused.requestFocus(direction);

                } else {
                    // Target out of reach: scroll one step without moving focus. Going up, the
                    // step is capped at the current offset, e.g. step 300 with scrollY 120 gives
                    // 120.
                    if (direction == KeyEvent.KEYCODE_DPAD_UP && getScrollY() < scrollY) {
                        scrollY = getScrollY();
                    } else if (direction == KeyEvent.KEYCODE_DPAD_DOWN && getChildCount() > 0) {
                        // Content still hidden below the visible bottom, e.g. child bottom 2000,
                        // scrollY 900, height 720, no padding gives 380, which caps a 400 step to
                        // 380.
                        int daylight = getChildAt(0).getBottom() - (getScrollY() + getHeight() - getPaddingBottom());
                        if (daylight < scrollY) {
                            scrollY = daylight;
                        }
                    }
                    // Nothing left to scroll that way, so the key is reported unhandled.
                    if (scrollY == 0) return false;
                    doScrollY(direction == KeyEvent.KEYCODE_DPAD_DOWN ? scrollY : -scrollY);
                }
                {
                    // If the scroll pushed the focused cell off screen, focus is pulled to this
                    // view, briefly allowing it to take focus before its descendants, and the old
                    // setting is restored.
                    if (currentFocused != null && currentFocused.isFocused() && isOffScreen(currentFocused)) {
                        int descendantFocusability = getDescendantFocusability();
                        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        requestFocus();
                        setDescendantFocusability(descendantFocusability);
                    }
                    return true;
                }

            }
            // Even with no target in either layout the key is consumed, so focus does not leave
            // the view.
            return true;
        }
    }

    /**
     * <p>查找获取焦点的TabLayout</p>
     *
     * @param view
     * @return TabLayout
     */
    protected TabLayout findTabLayout(View view) {
        // Walks up the parents with no stop at the root, so the view must sit inside a TabLayout.
        if (view instanceof TabLayout) {
            return (TabLayout) view;
        } else {
            View parent = (View) view.getParent();
            while (!(parent instanceof TabLayout)) {
                parent = (View) parent.getParent();
            }
            return (TabLayout) parent;
        }
    }

    protected TabLayout findNextTabLayout(int direction, TabLayout tabLayout) {
        return null;
    }

    /**
     * The drawing rect is mapped into this view's coordinates and then adjusted by the cell;
     * callers store the returned rect because it may be another object.
     */
    protected Rect computeRealRect(CellLayout childView, Rect rect) {
        childView.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(childView, rect);
        return childView.computeRealRect(rect);
    }

    /**
     * A null target returns true, consuming the key so focus stays put; otherwise the result is
     * whether the target took focus.
     */
    protected boolean exceLRKeyEvent(CellLayout childView,Rect currrctRect,Rect nextRect){
        if (childView != null) {
            if (isWithinDeltaOfScreen(childView, getMaxScrollAmount(), getHeight())) {
                LogUtils.i(TAG, "--- isWithinDeltaOfScreen ---");
                nextRect = computeRealRect(childView, nextRect);
                int scrollDelta = computeScrollDeltaToGetChildRectOnScreen(true, currrctRect, nextRect);
                doScrollY(scrollDelta);
            }
            return childView.requestFocus();
        } else {
            return true;
        }
    }

    /**
     * Returns pixels to scroll, positive meaning down. The visible window is in content
     * coordinates, shifted by the view's own y and the top margin, with the full screen height:
     * scrollY 400, y 100, gap 120 gives screenTop 420 and screenBottom 1500 on a 1080 screen.
     */
    protected int computeScrollDeltaToGetChildRectOnScreen(boolean isInSameParentPlate, Rect current, Rect next) {
        if (getChildCount() == 0) return 0;
        int scrollYDelta = 0;
        int displayHeight = mDisplay[1];
        int screenTop = getScrollY() - (int) getY() + mMinMarginEdgeGap;
        int screenBottom = screenTop + displayHeight;

        final int verticalFadingEdgeLength = getVerticalFadingEdgeLength();

        // leave room for the fading edges
        if (next.top > 0) {
            screenTop += verticalFadingEdgeLength;
        }
        if (next.bottom < getChildAt(0).getHeight()) {
            screenBottom -= verticalFadingEdgeLength;
        }
        LogUtils.i(TAG, "computeScrollDeltaToGetChildRectOnScreen current : " + current + " ; next : " + next + " ; screenTop : " + screenTop + " ; screenBottom : " + screenBottom + "; mMinMarginEdgeGap =" + mMinMarginEdgeGap);
        // Between plates the target's top is always aligned mHGap below screenTop: next.top 900,
        // screenTop 420 gives 900 - 420 - 10 = 470. scrollYDelta is still zero here, so adding it
        // again changes nothing.
        if (!isInSameParentPlate) {
            scrollYDelta += next.top - screenTop - mHGap + scrollYDelta;
            LogUtils.i(TAG, "---1---: scrollYDelta = " + scrollYDelta);
            return scrollYDelta;
        }

        // A target that starts below the top line needs scrolling only if its bottom runs past
        // screenBottom; otherwise the delta stays 0.
        if (next.top > screenTop) {
            if (next.bottom > screenBottom) {
                // A target taller than the screen is aligned by its top.
                if (next.height() > displayHeight) {
                    scrollYDelta += next.top - screenTop + scrollYDelta;
                    LogUtils.i(TAG, "---1--0-: scrollYDelta = " + scrollYDelta);
                } else {
                    // Example: current.bottom 1480, next.top 1500 gives gap -20, under mVGap, so
                    // only next.bottom is brought to screenBottom. A gap of 80 or more puts the
                    // top 20 px above the line; -80 or less puts it 20 px below.
                    int gap = current.bottom - next.top;
                    if (Math.abs(gap) < mVGap) {
                        scrollYDelta += next.bottom - screenBottom + scrollYDelta;
                        LogUtils.i(TAG, "---1--2-: gap = " + gap + " ; scrollYDelta = " + scrollYDelta);
                    } else if (gap > 0){
                        scrollYDelta += next.top - screenTop + 20 + scrollYDelta;
                        LogUtils.i(TAG, "---1--3-: gap = " + gap + " ; scrollYDelta = " + scrollYDelta);
                    } else {
                        scrollYDelta += next.top - screenTop - 20 + scrollYDelta;
                        LogUtils.i(TAG, "---1--4-: gap = " + gap + " ; scrollYDelta = " + scrollYDelta);
                    }
                }
                // Never scrolls past the end of the content.
                scrollYDelta = Math.min(scrollYDelta, getChildAt(0).getBottom() - screenBottom);
                LogUtils.i(TAG, "---1--5-: scrollYDelta = " + scrollYDelta);
            } else {
                LogUtils.i(TAG, "---2---: scrollYDelta = " + scrollYDelta);
            }
        }
        // rect找到了屏幕的顶端，顶端在屏幕上方
        else if (next.top <= screenTop && next.bottom < screenBottom) {
            if (next.height() > displayHeight) {
                // A target taller than the screen is aligned by its bottom.
                scrollYDelta -= screenBottom - next.bottom;
            } else {
                if (next.top - next.bottom >= displayHeight) {//在child最底部，控件底部在屏幕top下面
                    scrollYDelta -= screenTop - next.top - next.height() + displayHeight;
                } else {
                    // Places the target's top 20 px below screenTop.
                    scrollYDelta -= screenTop - next.top + 20;
                }
            }
            // Never scrolls above the content's start.
            scrollYDelta = Math.max(scrollYDelta, -getScrollY());
            LogUtils.i(TAG, "---3---: scrollYDelta = " + scrollYDelta);
        }
        // A target that crosses both the top and bottom lines returns 0.
        return scrollYDelta;
    }

}
