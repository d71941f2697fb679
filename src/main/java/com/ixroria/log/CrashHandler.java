/*
 * Installs itself as the default uncaught-exception handler. When a thread dies, it writes a
 * report with package, device and version details, followed by the stack traces, to
 * /data/crashlog/<package name>/<timestamp>_<millis>.log. It then passes the exception to the
 * handler installed before it and finally kills the process. init must run first, since the report
 * needs the stored context.
 */
package com.ixroria.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixroria.log.utils.IOUtils;
import com.ixroria.log.utils.PropertisUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private static CrashHandler INSTANCE = new CrashHandler();

    CrashHandler() {

    }


    public static CrashHandler getInstance() {
        return INSTANCE;
    }


    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public void init(Context context) {
        mContext = context;
        // Keeps the previous default handler so that it still runs after the report is written.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Every failure while writing the report is caught here, so the forwarding and the process
        // exit below still happen.
        try {
                handleException(throwable);
        } catch (Exception e) {
            Log.e(TAG, "handleException failure", e);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Skipping the call when the saved handler is this one, as after a second init, keeps it
        // from calling itself forever.
        if (mDefaultHandler != null && this != mDefaultHandler) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }

            // Ends the process even if the previous handler returned instead of exiting.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);

    }

    private boolean handleException(Throwable ex) throws Throwable {
        if (ex == null) {
            return false;
        }
        String crashInfo = getCrashInfo(ex);
        String filename = getCrashFileName();
        writeCrashInfoFile(crashInfo, filename);
        return true;
    }

    private String getCrashFileName() {
        long current = System.currentTimeMillis();
        String time = formatter.format(new Date());
        return time + "_" + current + ".log";
    }

    private static DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

    private void writeCrashInfoFile(String content, String filename) throws Throwable {
        File file = new File("/data", "crashlog" + File.separator + mContext.getPackageName() + File.separator + filename);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        IOUtils.string2File(content, file);
    }

    private String getCrashInfo(Throwable ex) throws PackageManager.NameNotFoundException {
        String pkName = mContext.getPackageName();
        // Throws NameNotFoundException if the package lookup fails, which uncaughtException logs
        // in place of a report.
        PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(pkName, PackageManager.GET_ACTIVITIES);

        StringBuilder crashInfo = new StringBuilder();
        crashInfo.append("PackageName=");
        crashInfo.append(pkName).append("\n");

        crashInfo.append("SN=");
        crashInfo.append(PropertisUtils.getSn()).append("\n");

        crashInfo.append("Mac=");
        crashInfo.append(PropertisUtils.getMacAddress()).append("\n");

        crashInfo.append("VersionName=");
        crashInfo.append(packageInfo.versionName).append("\n");

        crashInfo.append("VersionCode=");
        crashInfo.append(packageInfo.versionCode).append("\n");

        crashInfo.append("SoftwareVersion=");
        crashInfo.append(PropertisUtils.getSoftware()).append("\n");

        crashInfo.append("\n");

        StringWriter writer = new StringWriter();
        PrintWriter pWriter = new PrintWriter(writer);
        // Prints the top-level trace, then the loop appends the trace of each cause in turn until
        // getCause returns null.
        ex.printStackTrace(pWriter);

        Throwable cause = ex;
        while ((cause = cause.getCause()) != null) {
            cause.printStackTrace(pWriter);
        }
        pWriter.close();
        crashInfo.append(writer.toString());
        return crashInfo.toString();
    }


}
