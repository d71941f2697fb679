package com.welrovan.cabletv.home.view.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Vertical scroll container of the home pages. Its one child is measured at its full height and
 * scrolled with an OverScroller; the key handling is left to the subclasses (executeKeyEvent),
 * and subclasses hear when a scroll starts and ends.
 */
public class MScrollView extends FrameLayout {
    protected String TAG = "[module_scroll]MScrollView";

    /**
     * Shortest scroll animation in milliseconds.
     */
    protected static final int ANIMATED_SCROLL_GAP = 250;

    /**
     * Share of the view's height that one key press may scroll.
     */
    private static final float MAX_SCROLL_FACTOR = 0.5f;

    protected Context mContext;
    protected OverScroller mScroller;
    protected int mOverflingDistance;

    /**
     * Rectangles of the focused cell and of the next one, in this view's coordinates.
     */
    protected Rect mCurrentRect = new Rect();
    protected Rect mNextRect = new Rect();

    private final Rect mTempRect = new Rect();

    public MScrollView(Context context) {
        this(context, null);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initScrollView();
    }

    protected void initScrollView() {
        mScroller = new OverScroller(mContext, new MScrollViewInterpolator());
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        mOverflingDistance = ViewConfiguration.get(mContext).getScaledOverflingDistance();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        child.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        child.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

    /**
     * Handles a key that no child took. The base handles none.
     */
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * True when the child is taller than the space inside the padding.
     */
    protected boolean canScroll() {
        View child = getChildAt(0);
        if (child != null) {
            return getHeight() < child.getHeight() + getPaddingTop() + getPaddingBottom();
        }
        return false;
    }

    public int getMaxScrollAmount() {
        return (int) (MAX_SCROLL_FACTOR * getHeight());
    }

    /**
     * True when the descendant lies within delta pixels of the visible part of the given height.
     */
    protected boolean isWithinDeltaOfScreen(View descendant, int delta, int height) {
        descendant.getDrawingRect(mTempRect);
        offsetDescendantRectToMyCoords(descendant, mTempRect);
        return (mTempRect.bottom + delta) >= getScrollY() && (mTempRect.top - delta) <= (getScrollY() + height);
    }

    protected boolean isOffScreen(View descendant) {
        return !isWithinDeltaOfScreen(descendant, 0, getHeight());
    }

    protected void doScrollY(int delta) {
        if (delta != 0) {
            smoothScrollBy(0, delta);
        }
    }

    protected int getScrollRange() {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            return Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return 0;
    }

    /**
     * Duration in milliseconds of a scroll over the given distance.
     */
    protected int computeTime(int scrollSize) {
        return ANIMATED_SCROLL_GAP;
    }

    /**
     * Starts an animated scroll by dy (kept within the scroll range) and returns its duration.
     */
    public int smoothScrollBy(int dx, int dy) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int scrollY = getScrollY();
        dy = Math.max(0, Math.min(scrollY + dy, getScrollRange())) - scrollY;
        int duration = computeTime(dy);
        mScroller.startScroll(getScrollX(), scrollY, dx, dy, duration);
        postInvalidateOnAnimation();
        return duration;
    }

    public int smoothScrollTo(int x, int y) {
        return smoothScrollBy(x - getScrollX(), y - getScrollY());
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    protected void onScrollStart() {
    }

    protected void onScrollEnd() {
    }
}
