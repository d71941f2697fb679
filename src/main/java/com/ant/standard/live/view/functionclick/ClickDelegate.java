/*
 * Contract for an object that takes over a view's click, long-click and release handling by
 * receiving its raw touch and pre-IME key events.
 */
package com.ant.standard.live.view.functionclick;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public interface ClickDelegate {

    void setOnClickListener(View.OnClickListener l);

    void setOnUpClickListener(OnUpClickListener l);

    void setOnLongClickListener(View.OnLongClickListener l);

    boolean dispatchTouchEvent(MotionEvent event);

    boolean dispatchKeyEventPreIme(KeyEvent event);
}
