/*
 * Restarts the log collector with main-log grabbing off and then reads the file it writes. Lines
 * logged by this process must reach the file. A line whose pid only begins with this pid's digits
 * must not. Nothing logged after stop may reach the file.
 */
package com.zenderex.logcollector;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.welrovan.cabletv.host.DeviceLog;
import com.welrovan.cabletv.host.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogCollectorsTest {
    @Test
    public void restartCapturesThisProcessUntilStop() throws Exception {
        DeviceLog.attach();
        Application app = RuntimeEnvironment.getApplication();
        LogCollectors collectors = LogCollectors.getInstance(app).setGrabMain(false).setCleanCache(true);

        collectors.restart();
        File file = LogcatHelper.getInstance().getFile();
        assertNotNull(file);
        // Another process whose pid begins with this one's digits.
        try (FileWriter buffer = new FileWriter(System.getenv().getOrDefault("LOGCAT_BUFFER", "/tmp/logcat.buffer"), true)) {
            // Appending "1" to the pid (4321 becomes 43211) makes a pid that a plain prefix match
            // on this pid would wrongly accept.
            buffer.write("12-18 04:05:14.123 I/Other(" + Process.myPid() + "1): foreign line\n");
        }
        // The second lambda logs the line, and the first waits for it to appear in the file; the
        // assert needs the wait to succeed.
        assertTrue(Waits.until(() -> Waits.read(file).contains("channel switched"),
                () -> Log.i("LiveActivity", "channel switched")));

        // Checked after this process's line arrived, so the earlier foreign line has already had
        // its chance to be captured.
        assertFalse(Waits.read(file).contains("foreign line"));

        collectors.stop();
        // The first sleep lets stop take effect; the later one gives a still-running capture time
        // to write before the check.
        Thread.sleep(300);
        Log.i("LiveActivity", "after stop");
        Thread.sleep(500);
        assertFalse(Waits.read(file).contains("after stop"));
        file.delete();
    }
}
