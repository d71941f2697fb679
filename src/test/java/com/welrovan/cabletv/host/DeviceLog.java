package com.welrovan.cabletv.host;

import android.os.Process;

import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device's log buffer on this host: what the app logs goes, in logcat's "time" format, to the
 * file that the logcat stand-in (stubs/bin/logcat) reads, named by $LOGCAT_BUFFER.
 */
public final class DeviceLog {
    private DeviceLog() {
    }

    public static void attach() {
        String buffer = System.getenv().getOrDefault("LOGCAT_BUFFER", "/tmp/logcat.buffer");
        try {
            // Each run is a fresh boot: the buffer starts empty.
            new FileOutputStream(buffer).close();
            ShadowLog.stream = new PrintStream(new FileOutputStream(buffer, true), true) {
                @Override
                public void println(String entry) {
                    // ShadowLog writes "P/TAG: message"; logcat -v time shows time and pid too, on
                    // every line of the message.
                    int slash = entry.indexOf('/');
                    int colon = entry.indexOf(": ", slash);
                    if (slash < 0 || colon < 0) {
                        super.println(entry);
                        return;
                    }
                    String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
                    String head = time + " " + entry.substring(0, colon) + "(" + Process.myPid() + "): ";
                    for (String line : entry.substring(colon + 2).split("\n", -1)) {
                        super.println(head + line);
                    }
                }
            };
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
