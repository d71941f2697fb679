/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.config.PlayerLibrary: keeps the application
 * context that the players fall back to.
 */
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
