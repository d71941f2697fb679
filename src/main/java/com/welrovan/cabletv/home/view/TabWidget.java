/*
 * Horizontal tab strip that keeps the tab a caller moves to within a visible band by animating its
 * own horizontal scroll with an OverScroller. move measures the child's window position and
 * computes the overshoot, and smoothScrollBy starts the scroller. computeScroll and onOverScrolled
 * then apply each animation step until the scroller finishes. Focus changes on TabHostCell
 * children are forwarded to those cells, while the widget itself always reports itself as not
 * focused.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.view.ver2.HTabHost;

/**
 * @desc Tab 组
 */
public class TabWidget extends BaseTabWidget
{

    protected String TAG = "[module_ui]" + getClass().getSimpleName();

    protected OverScroller mScroller;
    protected int mWindowsWidth;
    protected int mParentLeftToWindows;

    public TabWidget(Context context)
    {
        this(context,null);
    }

    public TabWidget(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TabWidget(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        // The decelerate factor of 2.0 makes each tab scroll slow down sharply toward its end.
        mScroller = new OverScroller(getContext(), new DecelerateInterpolator(
                2.0f));

        // Screen width is read once at construction, and move uses it as the right edge of the
        // window.
        mWindowsWidth = MyApplication.getApplication().getScreenWidth();

        setFocusable(false);
        setFocusableInTouchMode(false);

    }

    @Override
    public boolean isFocused() {
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        super.onFocusChange(v, hasFocus);
        if (v instanceof TabHostCell)
        {
            TabHostCell tabHostCell = (TabHostCell)v;
            tabHostCell.focusChanged(hasFocus);
        }
    }

    /**
     * The visible band runs from the parent's left offset to the screen width minus windowsWidth
     * minus that offset. Example: screen 1920, windowsWidth 200, offset 100 gives a band of 100 to
     * 1620. A child at 1700 scrolls by 80, and a child at 40 scrolls by -60. A child exactly at
     * 100 is inside the band.
     */
    @Override
    public void move(View child, int windowsWidth)
    {
        int[] location = new int[2];
        child.getLocationInWindow(location);

        // The offset is cached after the first call. If the computed offset is 0, it is looked up
        // again on every call.
        if (mParentLeftToWindows == 0) {
            mParentLeftToWindows = getParentLeftToWindows();
        }

        int dis = 0;
        if (location[0] < mParentLeftToWindows
                || location[0] > mWindowsWidth - windowsWidth
                - mParentLeftToWindows){
            if (location[0] <= mParentLeftToWindows) {
                dis = location[0] - mParentLeftToWindows;
            }else{
                dis = location[0] - (mWindowsWidth - windowsWidth - mParentLeftToWindows);
            }

            smoothScrollBy(dis,0);
        }
    }

    /**
     * Walks up the parent chain until it reaches an HTabHost or runs out of parents. It returns
     * that ancestor's left edge relative to its own parent.
     */
    private int getParentLeftToWindows(){
        ViewGroup parent = this;
        boolean isEnd = false;
        do {
            ViewGroup next = (ViewGroup)parent.getParent();
            if (next == null){
                isEnd = true;
            }else{
                isEnd = next instanceof HTabHost;
                parent = next;
            }
        }while (!isEnd);
        return parent.getLeft();
    }

    private int smoothScrollBy(int dx, int dy)
    {

        if (getChildCount() == 0)
        {
            // Nothing to do.
            return 0;
        }

        // Cancels any running animation so the new scroll starts from the current scrollX instead
        // of stacking on the old target.
        if (!mScroller.isFinished())
        {
            mScroller.abortAnimation();
        }

        // 执行Scroller操作
        int duration = 200;
        LogUtils.i(TAG,"smoothScrollBy : getScrollX() = "+getScrollX() + " ; dx = "+dx + " ; time = "+duration);
        mScroller.startScroll(getScrollX(),0,dx,0,duration);
        // Schedules the next frame, which calls computeScroll to step the scroller. The returned
        // duration is not used by move.
        postInvalidateOnAnimation();
        return duration;

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        // While the scroller is animating, set the scroll position directly.
        if (!mScroller.isFinished())
        {
            // During animation, the scroll position is set directly. A vertical clamp makes the
            // scroller spring back to a y range of 0.
            setScrollX(scrollX);
            setScrollY(scrollY);

            if (clampedY)
            {
                mScroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, 0);
            }
        }
        else
        {
            super.scrollTo(scrollX, scrollY);
        }

    }

    @Override
    public void computeScroll()
    {

        if (mScroller.computeScrollOffset())
        {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();

            // Changing the scroll position redraws the view, which calls computeScroll again. When
            // a step produces no movement, a frame is posted explicitly so the animation keeps
            // running until the scroller finishes.
            if (oldX != x || oldY != y)
            {
                onOverScrolled(x, y, false, false);
            }
            else
            {
                postInvalidateOnAnimation();
            }
        }
    }
}
