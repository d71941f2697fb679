/*
 * Turns remote-control key codes into yes-or-no checks for the directions, OK, back, menu, volume
 * and digits. Each check compares the code with KeyEvent constants only, so it is true for both
 * the down and the up event of a press. isActionDown can be combined with them to act on the down
 * event only.
 */
package com.welrovan.cabletv.utils;

import android.view.KeyEvent;

/**
 * Classes of remote-control keys.
 */
public final class KeyCodeHelper {

    private KeyCodeHelper() {
    }

    public static boolean isUp(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP;
    }

    public static boolean isDown(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    public static boolean isLeft(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    public static boolean isRight(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    /**
     * The OK key: D-pad centre or Enter.
     */
    public static boolean isCenter(int keyCode) {
        // The number-pad Enter counts as OK as well.
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    public static boolean isBack(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public static boolean isMenu(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    public static boolean isVolumeUp(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP;
    }

    public static boolean isVolumeDown(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
    }

    /**
     * The digit keys 0-9 of the remote or the number pad.
     */
    public static boolean isDigitalEvent(int keyCode) {
        return getDigitalByKeyEvent(keyCode) >= 0;
    }

    /**
     * The digit a key types, or -1 for a key that is no digit.
     */
    public static int getDigitalByKeyEvent(int keyCode) {
        // The subtraction relies on KEYCODE_0 to KEYCODE_9 and NUMPAD_0 to NUMPAD_9 being
        // consecutive constants, so KEYCODE_7 minus KEYCODE_0 gives 7.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return keyCode - KeyEvent.KEYCODE_0;
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return keyCode - KeyEvent.KEYCODE_NUMPAD_0;
        }
        // Every digit is 0 or more, so -1 is what makes isDigitalEvent false.
        return -1;
    }

    /**
     * The event must be non-null.
     */
    public static boolean isActionDown(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
