package com.ixroria.log.utils;

import java.io.File;

/**
 * 文件相关工具类
 * </p>
 */
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * 返回目录文件的大小
     *
     * @param dir dir
     * @return directory size, 0 if dir is null or cannot be listed
     */
    public static long folderSize(File dir) {
        long size = 0;
        if (dir == null || dir.listFiles() == null) {
            return size;
        }
        for (File file : dir.listFiles()) {
            // Subdirectories add their own recursive total; an entry that cannot be listed adds 0,
            // so unreadable trees are undercounted.
            size += file.isFile() ? file.length() : folderSize(file);
        }
        return size;
    }
}
