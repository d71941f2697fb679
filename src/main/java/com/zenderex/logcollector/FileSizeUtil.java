package com.zenderex.logcollector;

import java.io.File;

/**
 * Sizes of files and folders.
 */
public final class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    private FileSizeUtil() {
    }

    /**
     * Size of a file, or of all files under a folder, in the unit given (1 B, 2 KB, 3 MB, 4 GB).
     */
    public static double getFileOrFilesSize(File file, int unitType) {
        double size = sizeOf(file);
        for (int i = SIZETYPE_B; i < unitType && i < SIZETYPE_GB; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
