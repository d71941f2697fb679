/*
 * Holds app-wide typefaces read from font files in the app's assets, one XLazy field per font.
 */
package com.welrovan.cabletv.configuration.font;

import android.graphics.Typeface;

import com.ant.xfunc.usage.XLazy;
import com.welrovan.cabletv.utils.Utils;

public final class FontHelper {
    private FontHelper() {
    }

    /**
     * Each loader reads through the application's AssetManager, so Utils.getApp() must return the
     * application whenever a loader runs; createFromAsset throws if the asset path is absent.
     */
    public static final XLazy<Typeface> NUM_MEDIUM = new XLazy<>(() -> {
        return Typeface.createFromAsset(Utils.getApp().getAssets(), "font/DINPro-Medium.otf");
    });
    public static final XLazy<Typeface> NUM_NORMAL = new XLazy<>(() -> {
        return Typeface.createFromAsset(Utils.getApp().getAssets(), "font/DINPro-Regular.otf");
    });
    public static final XLazy<Typeface> SY_BLACK_REGULA = new XLazy<>(() -> {
        return Typeface.createFromAsset(Utils.getApp().getAssets(), "font/SourceHanSansCN-Regular.otf");
    });
    public static final XLazy<Typeface> SY_SONG_BOLD = new XLazy<>(() -> {
        return Typeface.createFromAsset(Utils.getApp().getAssets(), "font/SourceHanSerifCN-Bold.otf");
    });
}
