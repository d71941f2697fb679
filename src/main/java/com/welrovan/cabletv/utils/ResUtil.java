package com.welrovan.cabletv.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter;
import com.welrovan.cabletv.ui.R;

/**
 * Resources of the application, design px scaling and the touch-mode flag.
 */
public final class ResUtil {
    private static boolean sIsInTouchMode;

    private ResUtil() {
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(Utils.getApp(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static float getDimension(int resId) {
        return Utils.getApp().getResources().getDimension(resId);
    }

    /**
     * Design px (1920 wide) to screen px; negative offsets keep their sign.
     */
    public static int px2GonX(int px) {
        return ScreenAdapter.scaleX(px);
    }

    /**
     * Design px (1080 high) to screen px; negative offsets keep their sign.
     */
    public static int px2GonY(int px) {
        return ScreenAdapter.scaleY(px);
    }

    /**
     * Whether the screens run in touch mode (set by BaseLiveActivity from the window).
     */
    public static boolean isInTouchMode() {
        return sIsInTouchMode;
    }

    public static void setIsInTouchMode(boolean isInTouchMode) {
        sIsInTouchMode = isInTouchMode;
    }

    /**
     * The placeholder that images show until they load.
     */
    public static Drawable getDefaultBg(Context context) {
        return getDrawable(context, R.drawable.item_img_default_bg);
    }

    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
