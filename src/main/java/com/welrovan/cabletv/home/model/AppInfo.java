package com.welrovan.cabletv.home.model;

import android.graphics.drawable.Drawable;

/**
 * An installed launchable app: label, icon and package name.
 */
public class AppInfo {
    private String label;
    private Drawable icon;
    private String packageName;

    public AppInfo(String label, Drawable icon, String packageName) {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
    }
}
