/*
 * A DBImageView whose clicks run through a ClickDelegateImpl outside touch mode. The delegate sees
 * each touch event and pre-IME key event before the normal path, which runs only if the delegate
 * returns false. Outside touch mode it also receives the click and long-click listeners, and the
 * framework is given an empty click listener.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ant.palaemon.view.DBImageView;
import com.welrovan.cabletv.base.baseview.ext.fuctionclick.ClickDelegateImpl;

public class ASImageView extends DBImageView {

    public ASImageView(Context context) {
        this(context, null);
    }

    public ASImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ClickDelegateImpl clickDelegate;

    private void init() {
        clickDelegate = new ClickDelegateImpl(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A consumed event never reaches super, so the framework's own click and press handling
        // does not run for it.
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
        // The choice between the two branches is made only here, at registration, and is not
        // revisited if the input mode changes.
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
            // Registering an empty listener keeps the view clickable for the framework while the
            // delegate holds the caller's listener.
            super.setOnClickListener(view -> {

            });
        }

    }
}
