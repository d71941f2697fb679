/*
 * Robolectric tests of the two log-capture services. Each test arms a capture through LogUtils and
 * builds the service from the start intent that call queued. It then logs lines and polls the file
 * the service writes. The tag capture must write only lines of its tag into a custom__ file, and
 * it must stop after catchEnd's start command. The boot capture must stop near its byte limit.
 */
package com.ixroria.log;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.welrovan.cabletv.host.DeviceLog;
import com.welrovan.cabletv.host.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatchLogServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        DeviceLog.attach();
        app = RuntimeEnvironment.getApplication();
        // The log window is a process singleton; the Application of an earlier test made it.
        java.lang.reflect.Field instance = com.ixroria.log.view.LogWindowManageView.class.getDeclaredField("mLogWindowManageView");
        instance.setAccessible(true);
        instance.set(null, null);
        // Here the second argument is false; LogWindowTest passes true and expects the log window
        // on screen.
        LogUtils.init(app, false, "launcher_cw");
    }

    @Test
    public void catchStartCapturesTaggedLinesUntilCatchEnd() throws Exception {
        File dir = new File("/data/customlog/" + app.getPackageName());
        LogUtils.catchStart("PlayerTag");
        // started() takes the intent that catchStart queued. startCommand passes flags 0 and start
        // id 1 to the service.
        CatchLogService service = Robolectric.buildService(CatchLogService.class, started()).create().startCommand(0, 1).get();

        File[] file = new File[1];
        // The line is logged from the action argument on each round, so it lands even if the
        // capture's reader starts late. file[0] keeps the last custom__ file in the listing for
        // the reads after the wait.
        assertTrue("the capture file gets the tagged line", Waits.until(() -> {
            File[] logs = dir.listFiles((d, name) -> name.startsWith("custom__"));
            file[0] = logs == null || logs.length == 0 ? null : logs[logs.length - 1];
            return file[0] != null && Waits.read(file[0]).contains("buffering done");
        }, () -> Log.i("PlayerTag", "buffering done")));
        // This is logged while the capture still runs, so its absence later shows that lines are
        // filtered by tag.
        Log.i("OtherTag", "not captured");

        LogUtils.catchEnd();
        // catchEnd only queues another start. The service acts when that intent is delivered with
        // start id 2.
        service.onStartCommand(started(), 0, 2);
        // The sleeps let the capture stop before the late line and give it time to write that line
        // if it had not stopped.
        Thread.sleep(300);
        Log.i("PlayerTag", "after the end");
        Thread.sleep(500);
        String captured = Waits.read(file[0]);
        assertFalse(captured.contains("not captured"));
        assertFalse(captured.contains("after the end"));
        file[0].delete();
    }

    @Test
    public void bootCaptureStopsAtItsSizeLimit() throws Exception {
        File file = new File(app.getCacheDir(), "boot_log_tmp.log");
        // Removes a file left over from an earlier run, so its length starts from nothing.
        file.delete();
        LogUtils.setBootLogSize(400);
        LogUtils.catchBoot("BootTag");
        CatchBootLogService service = Robolectric.buildService(CatchBootLogService.class, started()).create().startCommand(0, 1).get();

        int[] lines = {0};
        // Numbered boot lines are logged until the file passes the 400-byte limit.
        assertTrue(Waits.until(() -> file.length() > 400, () -> Log.i("BootTag", "boot line " + lines[0]++)));
        Thread.sleep(500);
        long full = file.length();
        Log.i("BootTag", "late line");
        Thread.sleep(500);
        // Up to 100 bytes over the limit are allowed for lines that were in flight at the cut.
        assertTrue(full < 400 + 100);
        assertFalse("nothing is written past the limit", Waits.read(file).contains("late line"));
        // Puts the limit back to 150 * 1024 bytes so later tests don't run with 400.
        LogUtils.setBootLogSize(150 * 1024);
    }

    private Intent started() {
        // Returns the next service intent Robolectric recorded as started. Each call uses up one
        // intent, so it must follow the LogUtils call that queued it.
        return shadowOf(app).getNextStartedService();
    }
}
