package com.welrovan.cabletv.host;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

/** Remote-control keys through a window's input stages, as on the box: unhandled arrows move the focus. */
public final class Keys {
    private Keys() {
    }

    /** Gives the window of the view the input focus (the box's one window has it). */
    public static void focusWindow(View view) {
        ((ShadowViewRootImpl) Shadow.extract(view.getViewRootImpl())).callWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();
    }

    public static void down(View view, int keyCode) {
        long now = SystemClock.uptimeMillis();
        view.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        ShadowLooper.idleMainLooper();
    }

    public static void up(View view, int keyCode) {
        long now = SystemClock.uptimeMillis();
        view.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Down and up of one key into the window of the view. */
    public static void press(View view, int keyCode) {
        down(view, keyCode);
        up(view, keyCode);
    }
}
