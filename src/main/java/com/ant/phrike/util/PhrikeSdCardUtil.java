/*
 * Checks and measures storage for downloads. checkFsWritable creates the directory if needed, then
 * creates, writes, closes and deletes a probe file in it, and answers false as soon as a step
 * fails. chmod755 runs the system chmod command on the folder and probe paths first, and its own
 * failures are not reported to the caller. getCacheSpace and getSDFreeSize multiply StatFs block
 * counts by block size and fall back to zero on any exception.
 */
package com.ant.phrike.util;

import android.os.StatFs;
import android.util.Log;

import com.ant.phrike.config.DownloadConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PhrikeSdCardUtil {

    /*
     *  hasSDCardPermission */
    public static boolean checkFsWritable(String path) {
        File folder = new File(path);
        if (DownloadConfig.getInstance().isDebug())
            Log.d("test", "downloadManager: " + folder.getAbsolutePath());
        PhrikeSdCardUtil.chmod755(folder.getAbsolutePath());
        //目录存在，创建过
        if (folder.isDirectory()) {
        } else if (!folder.mkdirs()) { //无法创建请求目录
            return false;
        }
        // 检测是否可以在请求目录，创建文件
        File f = new File(path, "dbmt.txt");
        PhrikeSdCardUtil.chmod755(f.getAbsolutePath());
        try {
            // A probe left from an earlier run is removed first, because createNewFile returns
            // false when the file already exists.
            if (f.exists()) {
                f.delete();
            }
            // create  new file
            if (!f.createNewFile()) {
                return false;
            }
            OutputStream fileOutputStream = new FileOutputStream(f);
            try {
                // Writing real bytes checks that data can be stored, not only that a directory
                // entry can be created.
                fileOutputStream.write("abcdefghi!@#$%^".getBytes());
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            if (DownloadConfig.getInstance().isDebug())
                Log.d("test", "SDPermission: f's length " + f.length());
            //delete
            f.delete();
            if (DownloadConfig.getInstance().isDebug())
                Log.d("test", "SDPermission: it has the permission to write");
            return true;
        } catch (FileNotFoundException e) {
            if (DownloadConfig.getInstance().isDebug())
                Log.d("test", "SDPermission: fileNotFoundException");
            return false;
        } catch (IOException e) {
            if (DownloadConfig.getInstance().isDebug())
                Log.d("test", "SDPermission: IOException");
            return false;
        }
    }

    public static void chmod755(String path) {
        Process process = null;
        try {
            String[] cmd = {"chmod", "755", path};
            process = Runtime.getRuntime().exec(cmd);
            // Blocks until chmod exits, so permissions are set before the caller touches the path.
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that InterruptedException clears.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }


    /**
     * return [0] 总的容量, [1]剩余容量
     */
    public static long[] getCacheSpace(String cachePath) {
        long[] values = {0, 0};
        try {
            File file = new File(cachePath);
            StatFs fStat = new StatFs(file.getPath());
            long blockSize = fStat.getBlockSize();
            long totalBlocks = fStat.getBlockCount();
            long availableBlocks = fStat.getAvailableBlocks();
            // Both factors are long, so sizes past 2 GB do not overflow: 4096-byte blocks ×
            // 8,000,000 blocks = 32,768,000,000 bytes.
            values[0] = totalBlocks * blockSize;
            values[1] = availableBlocks * blockSize;
            return values;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only on failure, giving {0, 0}.
        return values;
    }

    /**
     * 获取剩余空间 单位m
     */
    public static long getSDFreeSize(String sdcardPath) {
        try {
            StatFs stat = new StatFs(sdcardPath);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Integer division truncates: 4096 × 300 = 1,228,800 bytes → 1200 KB → 1 MB.
            return (blockSize * availableBlocks) / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
