/*
 * Contract for an object that a view hands its click, long-click and release listeners, its
 * pre-IME key events and its touch events to, so click handling can live outside the view.
 */
package com.welrovan.cabletv.base.baseview.ext.fuctionclick;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击事件委托
 */
public interface ClickDelegate
{
    void setOnClickListener(View.OnClickListener listener);

    void setOnLongClickListener(View.OnLongClickListener listener);

    void setOnUpClickListener(OnUpClickListener listener);

    boolean dispatchKeyEventPreIme(KeyEvent event);

    boolean dispatchTouchEvent(MotionEvent ev);
}
