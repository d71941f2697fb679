/*
 * Captures this app's own logcat output into a file under the app's external or internal files
 * directory. getInstance hands out one lazily created helper, and start builds the target file,
 * registers the helper as the crash handler's listener and runs a LogDumper on a cached thread
 * pool. The dumper launches "logcat -v time", reads it line by line, and appends only the lines
 * whose pid field matches this process. Once the file grows past MAX_SIZE megabytes, capture is
 * stopped, the file deleted and start called again; logDelete does the same on request.
 */
package com.zenderex.logcollector;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.welrovan.cabletv.utils.ThreadUtils;
import com.welrovan.cabletv.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class LogcatHelper implements CrashHandlerListener {
    private static final String TAG = LogcatHelper.class.getSimpleName();
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile LogcatHelper mInstance = null;
    private LogDumper mLogDumper;
    private File file;

    private static final String LOGCAT_FNAME = "Logcat";
    private static final String LOGCAT_NAME = "logcat.log";
    private static final double MAX_SIZE = 50d;//日志log最大50M，超过就删除以前写入的日志，重新写入

    public static LogcatHelper getInstance() {
        if (null == mInstance) {
            synchronized (LogcatHelper.class) {
                if (null == mInstance) {
                    mInstance = new LogcatHelper();
                }
            }
        }
        return mInstance;
    }

    private LogcatHelper() {
    }

    public synchronized File start() {
        File file = null;
        File dir = null;
        // External storage is used only when it is mounted and has more than 100 MB free;
        // otherwise the app's internal files directory is used.
        if (isSDCardAvailable()) {
            dir = Utils.getApp().getExternalFilesDir(null);
        } else {
            dir = Utils.getApp().getFilesDir();
        }
        // The file sits in a subdirectory of dir, and both the subdirectory and the file are named
        // by FileUtil.getFileName().
        file = new File(dir.getAbsolutePath() + File.separator + FileUtil.getFileName(), FileUtil.getFileName());
        this.file = file;
        Log.i(TAG, "init: " + file.getAbsolutePath());
        CrashHandler.getInstance()
                .init(Utils.getApp(), false)
                .crash(this);
        // The LogDumper constructor already launches logcat and opens the file, so both are ready
        // before the task is queued.
        mLogDumper = new LogDumper(String.valueOf(android.os.Process.myPid()), file);
        ThreadUtils.executeByCached(mLogDumper);
        return file;
    }

    public File getFile(){
        return this.file;
    }

    /**
     * The current dumper is stopped before the file is deleted; with isStart true, a new file and
     * a new dumper follow.
     */
    public void logDelete(boolean isStart){
        stop();
        if(this.file.exists()){
            this.file.delete();
        }
        if(isStart){
            start();
        }
    }
    private boolean isSDCardAvailable() {
        boolean flag = false;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdRoot = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(sdRoot.getPath());
            long blocks = statFs.getBlockCount();
            long blockSize = statFs.getBlockSize();
            long avalible = statFs.getAvailableBlocks();//可用的Block的数量
            // For example, 51200 free blocks of 4096 bytes give 51200 * 4096 / 1024 / 1024 = 200
            // MB, which is above 100, so external storage is chosen.
            long avaliableSize = avalible * blockSize / 1024 / 1024;
            Log.i(TAG, avaliableSize + "M");
            if (avaliableSize > 100) {
                flag = true;
            }
        }
        return flag;
    }

    private class LogDumper extends ThreadUtils.SimpleTask<String> {
        // The "(pid):" field of logcat's time format, compiled once for every line read.
        private final Pattern pidField;
        private final File file;
        private Process logcatProc;
        private BufferedReader mReader = null;
        private FileOutputStream output = null;
        private boolean mRunning = true;

        public LogDumper(String pid, File file) {
            // For pid 1234, this matches "(1234):" or "( 1234):" with any spaces after the
            // parenthesis.
            this.pidField = Pattern.compile("\\(\\s*" + pid + "\\):");
            this.file = file;
            initStart();
        }

        private void initStart() {
            try {
                logcatProc = Runtime.getRuntime().exec("logcat -v time");// 这行命令，想打印设备所有的日志
                mReader = new BufferedReader(
                        new InputStreamReader(logcatProc.getInputStream(), "UTF-8"),
                        1024);
                File targetFile = file;
                File parentFlie = targetFile.getParentFile();
                if (parentFlie != null && !parentFlie.exists()) {
                    parentFlie.mkdirs();
                    // The file is created here only when its parent directory was missing;
                    // otherwise the append-mode stream below creates it.
                    targetFile.createNewFile();
                }
                output = new FileOutputStream(targetFile, true);//没有文件会自动创建
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void stopLogs() {
            // The loop exits at its next check, and destroying the process ends the stream, so a
            // blocked readLine returns or throws.
            mRunning = false;
            if (logcatProc != null) {
                logcatProc.destroy();
            }
        }

        @Override
        public String doInBackground() {
            String line = null;
            try {
                while (mRunning && mReader != null) {
                    if ((line = mReader.readLine()) == null) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // The size is checked before every non-empty line is written.
                    double fileSize = FileSizeUtil.getFileOrFilesSize(file, FileSizeUtil.SIZETYPE_MB);
                    if(fileSize > MAX_SIZE){
                        // stop() clears this dumper's running flag and start() queues a new
                        // dumper, so this loop exits and its finally block closes the old reader
                        // and stream.
                        stop();
                        file.delete();
                        start();
                    }
                    // logcat reads the whole device, so only lines whose "(pid):" field equals
                    // this pid are kept.
                    if (output != null && pidField.matcher(line).find()) {//这里是筛选本应用的
                        output.write((line + "\n").getBytes());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both the reader and the stream are closed however the loop ended, whether at end
                // of stream, after a stop, or on an exception.
                if (mReader != null) {
                    try {
                        mReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return "";
        }


        @Override
        public void onSuccess(String result) {

        }
    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
            ThreadUtils.cancel((ThreadUtils.Task) null);
        }
    }

    /**
     * Called through the listener registered in start, so capture stops when the crash handler
     * reports a crash.
     */
    @Override
    public void crashHandler() {
        stop();
    }
}
