package com.ant.palaemon.interfaces;

import android.view.KeyEvent;
import android.view.View;

/**
 * Gets a palaemon view's key-down events before its focus targets; true consumes the key.
 */
public interface PalaemonKeyListener {

    boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event);
}
