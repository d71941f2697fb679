/*
 * A DBFrameLayout that sends clicks through a ClickDelegateImpl when the view is not in touch
 * mode. Touch events and pre-IME key events go to the delegate first and fall through to normal
 * dispatch only when it declines them. Outside touch mode the click listener lives only in the
 * delegate, and the framework gets an empty one.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ant.palaemon.layout.DBFrameLayout;
import com.welrovan.cabletv.base.baseview.ext.fuctionclick.ClickDelegateImpl;

public class ASFrameLayout extends DBFrameLayout {

    public ASFrameLayout(Context context) {
        this(context, null);
    }

    public ASFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ClickDelegateImpl clickDelegate;

    private void init() {
        clickDelegate = new ClickDelegateImpl(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate consumes the event, super is never called, so children and framework
        // handlers miss it.
        boolean handle = clickDelegate.dispatchTouchEvent(ev);
        return handle || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        boolean handle = clickDelegate.dispatchKeyEventPreIme(event);
        return handle || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // Touch mode is sampled once, at registration; the wiring chosen here stays if the input
        // mode changes later.
        if (isInTouchMode()) {
            super.setOnLongClickListener(view -> {
                return l != null ? l.onLongClick(view) : false;
            });
        } else {
            clickDelegate.setOnLongClickListener(l);
            super.setOnLongClickListener(view -> {
                return l != null ? l.onLongClick(view) : false;
            });
        }

    }

    private View.OnClickListener listener;

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (isInTouchMode()) {
            super.setOnClickListener(listener);
        } else {
            clickDelegate.setOnClickListener(listener);
            this.listener = listener;
            // The empty framework listener keeps the view clickable; the caller's listener is
            // reachable only through the delegate.
            super.setOnClickListener(view -> {

            });
        }

    }
}
