package com.welrovan.cabletv.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import java.util.List;

/**
 * This app's package info, its foreground state, and launching other apps.
 */
public final class AppUtils {
    private static final String TAG = "AppUtils";

    private AppUtils() {
    }

    /**
     * This app's package info; null when the package manager does not know it.
     */
    public static AppInfo getAppInfo() {
        Application app = Utils.getApp();
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo info = pm.getPackageInfo(app.getPackageName(), 0);
            CharSequence label = info.applicationInfo == null ? null : info.applicationInfo.loadLabel(pm);
            return new AppInfo(info.packageName, label == null ? null : label.toString(),
                    info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * -1 when the version is not known.
     */
    public static int getAppVersionCode() {
        AppInfo info = getAppInfo();
        return info == null ? -1 : info.getVersionCode();
    }

    /**
     * Starts the launch activity of a package as a new task; an app that is not installed or has
     * no launch activity is only logged.
     */
    public static void launchApp(String packageName) {
        Application app = Utils.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Log.e(TAG, "no launch activity: " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * Whether this app's process is the one in the foreground.
     */
    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static class AppInfo {
        private final String packageName;
        private final String name;
        private final String versionName;
        private final int versionCode;

        public AppInfo(String packageName, String name, String versionName, int versionCode) {
            this.packageName = packageName;
            this.name = name;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        @Override
        public String toString() {
            return "{ packageName: " + packageName + ", name: " + name
                    + ", versionName: " + versionName + ", versionCode: " + versionCode + " }";
        }
    }
}
