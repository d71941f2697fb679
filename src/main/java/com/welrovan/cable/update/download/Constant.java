package com.welrovan.cable.update.download;

import com.welrovan.cabletv.utils.Utils;

import java.io.File;

public class Constant {

    /**
     * The folder the new APK is downloaded to and installed from: "update" in the app's files,
     * shared with the package installer through the update FileProvider.
     */
    public static File getDownPath() {
        File dir = new File(Utils.getApp().getFilesDir(), "update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
