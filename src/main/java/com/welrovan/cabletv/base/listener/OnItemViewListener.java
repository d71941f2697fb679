/*
 * Callback contract through which an item view reports clicks, focus changes and key events to a
 * single listener.
 */
package com.welrovan.cabletv.base.listener;

import android.view.KeyEvent;
import android.view.View;

public interface OnItemViewListener {



    void onItemClick(View view);


    void onItemFocus(View view, boolean hasFocus);

    boolean onItemKeyEvent(View view, int keyCode, KeyEvent event);

}
