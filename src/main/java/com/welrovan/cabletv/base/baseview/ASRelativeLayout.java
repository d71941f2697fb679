/*
 * Extends GonRelativeLayout so that touch and pre-IME key events pass through a ClickDelegateImpl
 * before the layout's normal handling. Click and long-click listeners are registered according to
 * touch mode at the moment they are set. In touch mode they go straight to the platform view;
 * otherwise the delegate also receives them.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ant.gonzalez.layout.GonRelativeLayout;
import com.welrovan.cabletv.base.baseview.ext.fuctionclick.ClickDelegateImpl;

public class ASRelativeLayout extends GonRelativeLayout {
    /**
     * Created in init from the constructor chain, so it is non-null before any event can be
     * dispatched.
     */
    private ClickDelegateImpl clickDelegate;
    private View.OnClickListener listener;

    public ASRelativeLayout(Context context) {
        this(context, null);
    }

    public ASRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clickDelegate = new ClickDelegateImpl(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The delegate sees the event first; when it returns true, the short-circuit skips the
        // parent's dispatch entirely.
        return clickDelegate.dispatchTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return clickDelegate.dispatchKeyEventPreIme(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // Touch mode is checked only when the listener is set, so a later mode switch does not
        // re-register it.
        if (isInTouchMode()) {
            // The wrapper is passed even when l is null, which keeps the view long-clickable and
            // makes the callback report the event as unhandled.
            super.setOnLongClickListener(v -> l != null && l.onLongClick(v));
            return;
        }
        clickDelegate.setOnLongClickListener(l);
        super.setOnLongClickListener(v -> l != null && l.onLongClick(v));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (isInTouchMode()) {
            super.setOnClickListener(l);
            return;
        }
        clickDelegate.setOnClickListener(l);
        this.listener = l;
        // 点击由 clickDelegate 分发，这里只保留可点击状态
        super.setOnClickListener(v -> {});
    }
}
