/*
 * A horizontal tab strip that tracks one selected child index, draws a left and a right bottom
 * strip beside the selected child, and reports tab clicks and tab focus changes through
 * OnTabSelectionChanged. Each child added through addView gets a click listener fixed to its index
 * and this widget as its focus listener, so both paths reach the one listener. setCurrentTab
 * changes the selected flags and sets mStripMoved, and the next dispatchDraw then places the
 * strips. When the widget itself gains focus, it passes focus on to the selected tab.
 * Accessibility events and node info report the widget as a platform TabWidget.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.ixroria.log.LogUtils;

public class BaseTabWidget extends LinearLayout implements View.OnFocusChangeListener {

    /**
     * Index of the selected child, or -1 when none is selected. Drawing order, the strips and
     * accessibility all read it, and removeAllViews resets it to -1.
     */
    private int mSelectedTab = -1;

    private Drawable mLeftStrip;
    private Drawable mRightStrip;

    /**
     * Set on a size change or a selection change and cleared in dispatchDraw, so the strip bounds
     * are worked out again only after one of those events.
     */
    private boolean mStripMoved;

    private OnTabSelectionChanged mSelectionChangedListener;

    private boolean mDrawBottomStrips = true;
    private final Rect mBounds = new Rect();

    public BaseTabWidget(Context context) {
        this(context, null);
    }

    public BaseTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, Resources.getSystem().getIdentifier(
                "tabWidgetStyle", "attr", "android"));
    }

    public BaseTabWidget(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);

        // Deal with XML attributes
        TypedArray a =
                context.obtainStyledAttributes(attrs, new int[] {
                        Resources.getSystem().getIdentifier(
                                "TabWidget", "styleable",
                                "android")});

        // The strips are set to null first so that initTabWidget, which fills only null strips,
        // loads the platform defaults.
        setStripEnabled(true);

        setLeftStripDrawable(null);

        setRightStripDrawable(null);

        a.recycle();

        initTabWidget();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mStripMoved = true;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The selected child is drawn last so that it sits on top of its neighbours. Example with
        // 4 children and tab 1 selected: i=0→0, i=1→2, i=2→3, i=3→1.
        if (mSelectedTab == -1) return i;
        if (i == childCount - 1) {
            return mSelectedTab;
        }
        return i >= mSelectedTab ? i+1 : i;
    }

    private void initTabWidget() {
        setChildrenDrawingOrderEnabled(true);
        Context context = getContext();
        int targerVersion =
                context.getApplicationInfo().targetSdkVersion;

        // If this is a 1.6 app, use the legacy tab selection graphic.
        if (targerVersion <= android.os.Build.VERSION_CODES.DONUT) {

            if (mLeftStrip == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mLeftStrip =
                        context.getDrawable(Resources.getSystem().getIdentifier("tab_bottom_left_v4",
                                "drawable", "android"));
            }
            if (mRightStrip == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mRightStrip =
                        context.getDrawable(Resources.getSystem().getIdentifier(
                                "tab_bottom_right_v4", "drawable", "android"));
            }
        } else {

            if (mLeftStrip == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mLeftStrip =
                        context.getDrawable(Resources.getSystem().getIdentifier("tab_bottom_left",
                                "drawable", "android"));
            }
            if (mRightStrip == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mRightStrip =
                        context.getDrawable(Resources.getSystem().getIdentifier("tab_bottom_right",
                                "drawable", "android"));
            }
        }

        setFocusable(true);

        // The widget listens to its own focus changes here, and addView later makes it listen to
        // each child's too.
        setOnFocusChangeListener(this);
    }

    /**
     * Returns the tab indicator view at the given position.
     * 
     * @param index The position of the tab.
     */
    public View getChildTabViewAt(int index) {
        return getChildAt(index);
    }

    /**
     * Returns the number of tabs in the tab widget.
     * 
     * @return The number of tabs
     */
    public int getTabCount() {
        return getChildCount();
    }

    @Override
    public void setDividerDrawable(Drawable drawable) {
        super.setDividerDrawable(drawable);
    }

    /**
     * Sets the drawable to use as a divider between the tabs.
     * 
     * @param resId Resource identifier of a drawable to use as a divider
     */
    public void setDividerDrawable(int resId) {
        // Context.getDrawable needs API 21 or later.
        setDividerDrawable(getContext().getDrawable(resId));
    }

    public void setLeftStripDrawable(Drawable drawable) {
        mLeftStrip = drawable;
        // A new strip drawable can change both size and appearance, so the setter requests a
        // layout and a redraw.
        requestLayout();
        invalidate();
    }

    public void setLeftStripDrawable(int resId) {
        setLeftStripDrawable(getContext().getDrawable(resId));
    }

    public void setRightStripDrawable(Drawable drawable) {
        mRightStrip = drawable;
        requestLayout();
        invalidate();
    }

    public void setRightStripDrawable(int resId) {
        setRightStripDrawable(getContext().getDrawable(resId));
    }

    /**
     * Controls whether the bottom strips on the tab are placed.
     * 
     * @param stripEnabled Whether the strips are displayed.
     */
    public void setStripEnabled(boolean stripEnabled) {
        // Only the next draw is affected. The bounds are still kept up to date whenever they are
        // recomputed.
        mDrawBottomStrips = stripEnabled;
        invalidate();
    }

    /**
     * Returns whether the bottom strips on the tab are placed.
     * 
     * @return Whether the strips are shown.
     */
    public boolean isStripEnabled() {
        return mDrawBottomStrips;
    }

    @Override
    public void childDrawableStateChanged(View child) {
        // The strips copy the selected child's drawable state in dispatchDraw, so a state change
        // on that child (pressed or focused, for example) requires a redraw.
        if (getTabCount() > 0 && child == getChildTabViewAt(mSelectedTab)) {
            // To make sure that the bottom strips are redrawn
            invalidate();
        }
        super.childDrawableStateChanged(child);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (getTabCount() == 0) return;

        // Draw bottom strips
        if (!mDrawBottomStrips) {
            return;
        }
        View selectedChild = getChildTabViewAt(mSelectedTab);

        Drawable leftStrip = mLeftStrip;
        Drawable rightStrip = mRightStrip;

        // The strips take the selected child's drawable state so they show the same pressed or
        // focused look.
        leftStrip.setState(selectedChild.getDrawableState());
        rightStrip.setState(selectedChild.getDrawableState());

        if (mStripMoved) {
            Rect bounds = mBounds;
            bounds.left = selectedChild.getLeft();
            bounds.right = selectedChild.getRight();
            final int myHeight = getHeight();
            // The left strip runs from the left edge to the selected tab, and the right strip from
            // the tab to the right edge. Example: width 1000, height 60, tab at 200..400, strip
            // 10×5: left (0,55,200,60), right (400,55,1000,60).
            leftStrip.setBounds(Math.min(0, bounds.left - leftStrip.getIntrinsicWidth()),
                    myHeight - leftStrip.getIntrinsicHeight(), bounds.left, myHeight);
            rightStrip.setBounds(bounds.right, myHeight - rightStrip.getIntrinsicHeight(),
                    Math.max(getWidth(), bounds.right + rightStrip.getIntrinsicWidth()), myHeight);
            mStripMoved = false;
        }

        leftStrip.draw(canvas);
        rightStrip.draw(canvas);

    }

    /**
     * Sets the current tab.
     * 
     * @param index The index of the tab that will be selected.
     */
    public void setCurrentTab(int index) {
        // Out-of-range indexes and the index already selected are ignored. Neither sets the
        // selected flags again nor sends an accessibility event.
        if (index < 0 || index >= getTabCount()) {
            return;
        }

        if (index == mSelectedTab) {
            return;
        }

        if (mSelectedTab != -1) {
            getChildTabViewAt(mSelectedTab).setSelected(false);
        }
        mSelectedTab = index;
        getChildTabViewAt(mSelectedTab).setSelected(true);
        // The strip bounds are recomputed on the next draw.
        mStripMoved = true;

        // The selection event is sent only while the widget and its ancestors are visible.
        if (isShown()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The widget adds its own text first, then hands the event to the selected tab when that
        // tab is visible, and returns the tab's result. It returns false when no tab is selected
        // or the tab is hidden.
        onPopulateAccessibilityEvent(event);
        final int selectedIndex = mSelectedTab;
        if (selectedIndex != -1) {
            View tabView = getChildTabViewAt(selectedIndex);
            if (tabView != null) {
                if (tabView.getVisibility() == View.VISIBLE) {
                    return tabView.dispatchPopulateAccessibilityEvent(event);
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(android.widget.TabWidget.class.getName());
        event.setItemCount(getTabCount());
        // The reported index is -1 when no tab is selected.
        event.setCurrentItemIndex(mSelectedTab);
    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED && isFocused()) {
            // Focus events are dropped while the widget itself holds focus.
            event.recycle();
            return;
        }
        super.sendAccessibilityEventUnchecked(event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(android.widget.TabWidget.class.getName());
    }

    /**
     * Sets the listener that is notified when a tab is focused or clicked.
     * 
     * @param listener The listener that will respond to those changes.
     */
    public void setTabSelectionListener(OnTabSelectionChanged listener) {
        mSelectionChangedListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on the widget itself goes to the selected tab's view. Any other case falls through
        // to the per-child handling below.
        if (v == this && hasFocus && getTabCount() > 0) {
            getChildTabViewAt(mSelectedTab).requestFocus();
            return;
        }
        LogUtils.i("onFocusChange", "====" + hasFocus);

        // Only the child that gained focus is marked selected, and every other child is cleared.
        // The listener is told clicked=false. mSelectedTab is not changed here, so the strips and
        // the drawing order still follow the last setCurrentTab call.
        if (hasFocus) {
            int i = 0;
            final int numTabs = getTabCount();
            while (i < numTabs) {
                if (getChildTabViewAt(i) == v) {
                    getChildTabViewAt(i).setSelected(true);
                    mSelectionChangedListener.onTabSelectionChanged(i, false);
                    if (isShown()) {
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                } else {
                    getChildTabViewAt(i).setSelected(false);
                }
                i++;
            }
        }
    }

    public void focusCurrentTab(int index) {
        final int oldTabIndex = mSelectedTab;
        // The tab is selected first and then given focus. That focus change reaches onFocusChange,
        // which notifies the listener.
        setCurrentTab(index);

        LogUtils.i("MTabHost", "===focusCurrentTab ===" + index + " ; oldTab = " + oldTabIndex);

        View view = getChildTabViewAt(index);
        view.requestFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled state is passed on to every tab so that clicks and focus on the tabs follow the
        // widget.
        for (int i = 0; i < getTabCount(); i++) {
            getChildTabViewAt(i).setEnabled(enabled);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addView(View child) {
        if (child.getLayoutParams() == null) {
            // When a child has no layout params, it gets width 0 and weight 1, so tabs without
            // their own params share the width equally.
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            lp.setMargins(0, 0, 0, 0);
            child.setLayoutParams(lp);
        }

        // Ensure you can navigate to the tab with the keyboard, and you can
        // touch it
        child.setFocusable(true);
        child.setClickable(true);

        super.addView(child);

        // The listener is created after super.addView, so getTabCount()-1 is the position the
        // child was appended at. The index is fixed at that moment.
        child.setOnClickListener(new TabClickListener(getTabCount() - 1));
        child.setOnFocusChangeListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // The selection is cleared so that drawing order goes back to natural order and
        // setCurrentTab does not deselect a child that has been removed.
        mSelectedTab = -1;
    }

    /**
     * Interface definition for a callback to be invoked when tab changed or
     * focused
     */
    public interface OnTabSelectionChanged {
        /**
         * Called when the tab changed or focused
         * 
         * @param tabIndex The index of the tab that currently has focus.
         * @param clicked Whether the selection changed due to a touch-mode
         *            click or not.
         */
        void onTabSelectionChanged(int tabIndex, boolean clicked);
    }

    /**
     * Reports a click with the index captured in addView and clicked=true. It does not change the
     * selection itself.
     */
    private class TabClickListener implements View.OnClickListener {

        private final int mTabIndex;

        private TabClickListener(int tabIndex) {
            mTabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            mSelectionChangedListener.onTabSelectionChanged(mTabIndex, true);
        }
    }
    
    public void move(View view, int index){
        
    }
}
