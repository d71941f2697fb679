package com.zenderex.logcollector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names of the log collector's files.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * The day's name, so each day's capture has its own folder and file.
     */
    public static String getFileName() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log";
    }
}
