package com.ant.palaemon.interfaces;

import android.view.View;

/**
 * Told when a palaemon view gains or loses focus.
 */
public interface PalaemonFocusListener {

    void onPalaemonFocusListener(View v, boolean hasFocus);
}
