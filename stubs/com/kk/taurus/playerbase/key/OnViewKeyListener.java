/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.key.OnViewKeyListener: a cover that
 * implements it gets the keys that reach the player's SuperContainer; true stops the key there.
 */
package com.kk.taurus.playerbase.key;

import android.view.KeyEvent;

public interface OnViewKeyListener {
    boolean onViewKeyDown(int keyCode, KeyEvent event);

    boolean onViewKeyUp(int keyCode, KeyEvent event);

    boolean onViewKeyLongPress(int keyCode, KeyEvent event);
}
