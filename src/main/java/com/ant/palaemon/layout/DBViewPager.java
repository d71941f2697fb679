/*
 * A GonViewPager with a block-focus mode and two switches that turn off key paging and touch
 * interception. In block-focus mode the pager holds focus with its pages blocked: requestFocus
 * opens the pages before the base call, and requestChildFocus closes them once a child has focus.
 * The switches come from XML attributes in the two-argument constructor or from setters, and are
 * read on every key or touch event.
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

import com.ant.gonzalez.view.GonViewPager;
import com.ant.palaemon.R;

public class DBViewPager extends GonViewPager {

    private boolean isBlockFocus = false;
    private boolean disableKeyEvent;
    /**
     * Defaults depend on the constructor: the XML attribute defaults to true, while the
     * one-argument constructor reads no attributes and leaves the field false.
     */
    private boolean disableInterceptTouch;


    public DBViewPager(Context context) {
        super(context, null);
        init();
    }

    public DBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        init();
    }


    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DBViewPager);
        try {
            disableKeyEvent = typedArray.getBoolean(R.styleable.DBViewPager_pal_disable_keyevent, false);
            disableInterceptTouch = typedArray.getBoolean(R.styleable.DBViewPager_pal_disable_intercept_touch, true);
        } finally {
            typedArray.recycle();
        }
    }

    private void init() {

    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {

        // Opens the pages and drops the pager's own focusability before the base call, so focus
        // goes to a child instead of stopping at the pager.
        if (isBlockFocus) {
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            setFocusable(false);
        }

        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        // Once a child holds focus, blocking is restored, so the next focus request enters through
        // the pager again.
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setBlockFocus(boolean blockFocus) {
        this.isBlockFocus = blockFocus;

        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }


    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocusView = super.focusSearch(focused, direction);
        // Opens only the direct parent of the found view, whether or not blocking is on, so a
        // blocked container one level up can pass focus in; higher ancestors are left as they are.
        if (nextFocusView != null && nextFocusView.getParent() != null && nextFocusView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nextFocusView.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        return nextFocusView;
    }


    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // When disabled, the pager's own key paging is skipped, and false lets the key continue to
        // other handlers.
        return disableKeyEvent ? false : super.executeKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the pager never intercepts, so touch streams reach its children.
        return disableInterceptTouch ? false : super.onInterceptTouchEvent(ev);
    }

    public boolean isDisableKeyEvent() {
        return disableKeyEvent;
    }

    public void setDisableKeyEvent(boolean disableKeyEvent) {
        this.disableKeyEvent = disableKeyEvent;
    }

    public boolean isDisableInterceptTouch() {
        return disableInterceptTouch;
    }

    public void setDisableInterceptTouch(boolean disableInterceptTouch) {
        this.disableInterceptTouch = disableInterceptTouch;
    }
}
