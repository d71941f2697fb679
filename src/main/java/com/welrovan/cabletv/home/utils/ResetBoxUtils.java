/*
 * Returns the box to a first-run state. It blanks one persistent property, deletes several data
 * directories and database files, and then asks PowerManager to reboot. delFile walks directories
 * depth-first and deletes the children before the directory itself, because a directory can only
 * be removed once it is empty.
 */
package com.welrovan.cabletv.home.utils;

import android.content.Context;
import android.os.PowerManager;

import com.ixroria.log.LogUtils;

import java.io.File;

public class ResetBoxUtils {

    public static final String TAG = "ResetBoxUtils";

    public static void resetBox(Context context) {
        LogUtils.d(TAG, "resetBox");
        PropertisUtils.setProperties("persist.sys.cw.LccFlag", "");
        delFile(new File("/data/db"));
        delFile(new File("/data/Ads"));
        delFile(new File("/data/data/com.cw.webapp/databases/LIVE.db"));
        delFile(new File("/data/data/com.cw.webapp/databases/LIVE.db-journal"));
        delFile(new File("/data/data/com.cw.webapp/databases/AdsData.db"));
        delFile(new File("/data/data/com.cw.webapp/databases/AdsData.db-journal"));
        // The trailing slash still names the directory, so delFile empties it and then removes it.
        delFile(new File("/data/data/com.cw.launcher/"));
        PowerManager pRebootManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // reboot needs the REBOOT permission. Without it the call throws SecurityException after
        // the files have already been deleted.
        pRebootManager.reboot("");
    }

    private static void delFile(File file) {
        LogUtils.d(TAG, "file " + file.toString());
        if (!file.exists()) {
            LogUtils.d(TAG, "file " + file.toString() + " not exists");
        } else {
            if (file.isFile()) {
                LogUtils.d(TAG, "file " + file.toString() + " delete");
                file.delete();
            } else if (file.isDirectory()) {
                // listFiles gives null on an I/O error. Both that case and an empty listing fall
                // to the plain delete below.
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; ++i) {
                        File childFile = files[i];
                        LogUtils.d(TAG, "file " + file.toString() + " delete");
                        delFile(childFile);
                    }
                    LogUtils.d(TAG, "file " + file.toString() + " delete");
                    file.delete();
                } else {
                    file.delete();
                }
            }
        }
    }

}
