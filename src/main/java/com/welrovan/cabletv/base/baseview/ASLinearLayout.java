/*
 * A DBLinearLayout that lets a ClickDelegateImpl handle clicks when the view is not in touch mode.
 * Touch events and pre-IME key events are offered to the delegate first, and normal dispatch runs
 * only when it does not consume them. Outside touch mode, listeners are registered with the
 * delegate, and the framework gets an empty click listener.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ant.palaemon.layout.DBLinearLayout;
import com.welrovan.cabletv.base.baseview.ext.fuctionclick.ClickDelegateImpl;

public class ASLinearLayout extends DBLinearLayout {

    public ASLinearLayout(Context context) {
        this(context, null);
    }

    public ASLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ClickDelegateImpl clickDelegate;

    private void init() {
        clickDelegate = new ClickDelegateImpl(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate returns true, super is skipped, so child views never receive this event.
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
        // The touch-mode test runs once per registration; a later change of input mode leaves the
        // existing wiring in place.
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
            // The empty listener only marks the view clickable; clicks reach the caller's listener
            // through the delegate alone.
            super.setOnClickListener(view -> {

            });
        }

    }
}
