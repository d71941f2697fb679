/*
 * Routes clicks on a GonConstraintLayout through a ClickDelegateImpl when the view is not in touch
 * mode. Touch events and pre-IME key events reach the delegate first and reach normal dispatch
 * only if the delegate does not consume them. Listeners set outside touch mode go to the delegate,
 * while the framework receives an empty click listener and a long-click wrapper.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.welrovan.cabletv.base.baseview.ext.fuctionclick.ClickDelegateImpl;

public class ASConstraintLayout extends GonConstraintLayout {

    public ASConstraintLayout(Context context) {
        this(context, null);
    }

    public ASConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ClickDelegateImpl clickDelegate;

    private void init() {
        clickDelegate = new ClickDelegateImpl(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true result skips super entirely, so neither the framework nor any child sees that
        // event.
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
        // The mode is checked only when the listener is set; a later switch between touch and key
        // input does not rewire it.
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
            // The empty listener keeps the view clickable, as View.setOnClickListener does; the
            // real listener is held only by the delegate.
            super.setOnClickListener(view -> {

            });
        }

    }
}
