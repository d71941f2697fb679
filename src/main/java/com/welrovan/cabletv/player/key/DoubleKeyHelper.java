/*
 * Turns remote key presses into double-press, single-press tip and long-press actions. onKeyDown
 * feeds each first key-down into a ContinuousHelper with a 1200 ms window. onKeyUp schedules a
 * delayed tip when no double press happened. onKeyLongPressed runs the back or forward callback
 * for left or right, and the following key-up then runs the stop callback instead of the tip. All
 * three methods share the press, double and long-press flags.
 */
package com.welrovan.cabletv.player.key;

import android.os.Looper;
import android.view.KeyEvent;

import com.ant.xfunc.func.XFunc0;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.WeakHandler;

public class DoubleKeyHelper {

    private ContinuousHelper mHelper;

    private boolean isOnViewKeyDown;

    private XFunc0 doubleLeftFunc;

    private XFunc0 doubleRightFunc;

    private boolean isDoubleClick;

    private WeakHandler tipHandler;

    private Runnable tipRunnable;

    private XFunc0 processBack;

    private XFunc0 processForward;

    private XFunc0 processStop;

    private boolean isLongPressKey;

    public DoubleKeyHelper(XFunc0 doubleLeftFunc, XFunc0 doubleRightFunc,
                           Runnable tipRunnable, XFunc0 processBack,
                           XFunc0 processForward, XFunc0 processStop) {
        this(doubleLeftFunc, doubleRightFunc, tipRunnable);
        this.processBack = processBack;
        this.processForward = processForward;
        this.processStop = processStop;
    }

    public DoubleKeyHelper(XFunc0 doubleLeftFunc, XFunc0 doubleRightFunc, Runnable tipRunnable) {
        this.isOnViewKeyDown = false;
        this.doubleLeftFunc = doubleLeftFunc;
        this.doubleRightFunc = doubleRightFunc;
        this.tipRunnable = tipRunnable;
        mHelper = new ContinuousHelper();
        tipHandler = new WeakHandler(Looper.getMainLooper());
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        isOnViewKeyDown = true;
        // Tracking the key lets the framework deliver a long press for it to onKeyLongPressed.
        event.startTracking();
        if (event.getRepeatCount() == 0) {
            // Only first key-downs count, and auto-repeats are ignored. Key code 0 is always
            // passed, so a left press followed by a right press within 1200 ms also counts, and
            // the second key picks the action.
            isDoubleClick = mHelper.afterMany(1200, () -> {
                // Clearing makes the next press start a fresh pair instead of pairing with this
                // one.
                mHelper.clear();
                tipHandler.removeCallbacks(tipRunnable);
                if (KeyCodeHelper.isLeft(keyCode)) {
                    doubleLeftFunc.call();
                } else if (KeyCodeHelper.isRight(keyCode)) {
                    doubleRightFunc.call();
                }
            });
        }
    }

    public void onKeyUp(int keyCode, KeyEvent event) {
        if (isLongPressKey) {
            if (processStop != null) {
                processStop.call();
            }
            isLongPressKey = false;
        } else {
            if (isOnViewKeyDown) {
                tipHandler.removeCallbacks(tipRunnable);
                if (!isDoubleClick) {
                    // The tip runs 300 ms after a single press unless a second press within that
                    // time removes it.
                    tipHandler.postDelayed(tipRunnable, 300);
                }
            }
        }
        isOnViewKeyDown = false;
    }

    public void onKeyLongPressed(int keyCode, KeyEvent event) {
        isLongPressKey = true;
        // A long press cancels any tip still pending from an earlier short press.
        tipHandler.removeCallbacks(tipRunnable);
        if (KeyCodeHelper.isLeft(keyCode)) {
            if (processBack != null)
                processBack.call();
            return;
        }

        if (KeyCodeHelper.isRight(keyCode)) {
            if (processForward != null)
                processForward.call();
        }
    }

    /**
     * After release the helper and handler are null, so the key methods must not be called again.
     */
    public void release() {
        mHelper = null;
        doubleLeftFunc = null;
        doubleRightFunc = null;
        tipHandler = null;
        tipRunnable = null;
        processStop = null;
        processBack = null;
        processForward = null;
    }
}
