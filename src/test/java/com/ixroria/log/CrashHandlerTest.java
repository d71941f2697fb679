/*
 * Checks the uncaught-exception handler that LogUtils.init installs. An exception thrown on a new
 * thread must be written to a .log file under /data/crashlog/<package> that also holds the package
 * name. The exception must still reach the handler that was the default before init. That earlier
 * handler is stubbed to record the throwable and throw. tearDown restores the original default
 * handler and deletes the log that was found.
 */
package com.ixroria.log;

import android.app.Application;

import com.welrovan.cabletv.host.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Read when the test object is built, before the test swaps in its stub.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    private File written;

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        if (written != null) {
            written.delete();
        }
    }

    @Test
    public void uncaughtExceptionWritesCrashLogAndReachesPreviousHandler() throws Exception {
        AtomicReference<Throwable> previous = new AtomicReference<>();
        // Like the system's handler, the previous one ends the thread's story and does not return.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            previous.set(e);
            throw new IllegalStateException("process killed");
        });
        Application app = RuntimeEnvironment.getApplication();
        // The log window is a process singleton; the Application of an earlier test made it.
        java.lang.reflect.Field instance = com.ixroria.log.view.LogWindowManageView.class.getDeclaredField("mLogWindowManageView");
        instance.setAccessible(true);
        instance.set(null, null);
        // Init runs after the stub is set, so the handler it installs finds the stub as the
        // previous default.
        LogUtils.init(app, false, "launcher_cw");
        RuntimeException boom = new RuntimeException("boom in player");

        Thread thread = new Thread(() -> {
            throw boom;
        });
        thread.start();
        // join returns only after the handler chain has run on that thread, which ends when the
        // stub throws.
        thread.join();

        assertSame(boom, previous.get());
        File dir = new File("/data/crashlog/" + app.getPackageName());
        File[] logs = dir.listFiles((d, name) -> name.endsWith(".log"));
        assertNotNull("crash log folder " + dir, logs);
        // The folder may hold logs from other runs, so only the one that contains this message is
        // kept.
        for (File log : logs) {
            if (Waits.read(log).contains("boom in player")) {
                written = log;
            }
        }
        assertNotNull("a crash log holds the exception", written);
        assertTrue(Waits.read(written).contains("PackageName=" + app.getPackageName()));
    }
}
