/*
 * Robolectric tests of the on-screen log window that LogUtils.init shows when its second argument
 * is true. setUp clears the singleton and inits with a five-key back-door sequence. It then reads
 * the ScrollLogView out of the manager by reflection and settles the loopers. Each test checks one
 * behaviour: a logged line appears as [tag]message, pressing the sequence detaches the window, or
 * a pause of over a second between keys starts the sequence over.
 */
package com.ixroria.log;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixroria.log.view.LogWindowManageView;
import com.ixroria.log.view.ScrollLogView;
import com.welrovan.cabletv.home.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogWindowTest {
    /**
     * The order counts: the input key, down twice, then up twice.
     */
    private static final int[] BACK_DOOR = {KeyEvent.KEYCODE_STB_INPUT, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP};
    private ScrollLogView window;

    @Before
    public void setUp() throws Exception {
        // The window manager view is a process singleton; each test starts a new application.
        Field instance = LogWindowManageView.class.getDeclaredField("mLogWindowManageView");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        LogUtils.init(app, true, "launcher_cw");
        LogUtils.setCloseLogWindowsBackDoorKeys(BACK_DOOR);
        // scrollLogView is private. It is read from the instance that getInstance builds for this
        // app.
        Field view = LogWindowManageView.class.getDeclaredField("scrollLogView");
        view.setAccessible(true);
        window = (ScrollLogView) view.get(LogWindowManageView.getInstance(app));
        settle();
    }

    @Test
    public void initShowsWindowWithLoggedLines() {
        // A non-null parent means the view is attached. The tests take a null parent to mean the
        // window is hidden.
        assertNotNull("the log window is shown", window.getParent());
        LogUtils.i("Player", "started", true);
        settle();
        String text = ((TextView) window.findViewById(R.id.log_info)).getText().toString();
        assertTrue(text, text.contains("[Player]started"));
    }

    @Test
    public void backDoorKeysHideWindow() {
        for (int key : BACK_DOOR) {
            press(key);
        }
        assertNull("the back-door sequence hides the window", window.getParent());
    }

    @Test
    public void backDoorSequenceRestartsAfterOneSecondPause() {
        press(BACK_DOOR[0]);
        press(BACK_DOOR[1]);
        // Moves the main looper clock 1100 ms, past one second, after the first two keys of the
        // sequence.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        settle();
        // The last three keys alone must not complete the sequence.
        for (int i = 2; i < BACK_DOOR.length; i++) {
            press(BACK_DOOR[i]);
        }
        assertNotNull("a pause over a second starts the sequence anew", window.getParent());
        // After the pause, a full sequence typed from its first key still hides the window.
        for (int key : BACK_DOOR) {
            press(key);
        }
        assertNull(window.getParent());
    }

    private void press(int code) {
        // Down and up carry the current uptime, so the press times follow the looper clock that
        // idleMainLooper advanced.
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        settle();
    }

    /** Lets the log window's handler thread and then the main thread run what is due. */
    private static void settle() {
        // Runs the main looper, then every looper including the window's handler thread, then the
        // main looper again to run what the handler thread posted back.
        ShadowLooper.idleMainLooper();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        ShadowLooper.idleMainLooper();
    }
}
