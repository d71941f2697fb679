/*
 * Runs the time picker in a Robolectric activity on a landscape 960x540 screen with touch mode
 * off, so the arrow keys move focus between digit cells. The test loads a time and checks
 * getPickerTime in milliseconds. It then uses Left and Right to move focus and Up and Down to
 * change the focused digit, checking where each digit wraps.
 */
package com.welrovan.cabletv.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welrovan.cabletv.host.Keys;
import com.welrovan.cabletv.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hh:mm:ss picker of the play-back bar, driven by the remote's arrows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CableTimePickViewTest {

    private View root;

    private void press(int keyCode) {
        Keys.press(root, keyCode);
    }

    private static String digit(CableTimePickView picker, int id) {
        // Each digit cell holds its own text view under the shared item id, so the lookup starts
        // from the cell's id to reach that cell's text.
        return ((TextView) picker.findViewById(id).findViewById(R.id.cable_time_picker_item_text)).getText().toString();
    }

    @Test
    public void arrowsPickEachDigitWithinItsRange() {
        // Touch mode is off, as on a remote, so a digit cell can hold focus before any key
        // arrives.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CableTimePickView picker = new CableTimePickView(activity);
        activity.setContentView(picker);
        root = picker;
        Keys.focusWindow(root);
        picker.showTimePickerView("01:25:30", "01:25:30");
        // Runs the work posted during setup, such as text updates and the first focus request,
        // before the asserts read it.
        ShadowLooper.idleMainLooper();
        // 1 h 25 min 30 s is 3,600,000 + 1,500,000 + 30,000 = 5,130,000 ms.
        assertEquals(1 * 3_600_000L + 25 * 60_000L + 30_000L, picker.getPickerTime());

        // Focus starts on the last digit: Down wraps 0 to 9, Up wraps it back.
        View secondsUnit = picker.findViewById(R.id.time_picker_second2);
        assertTrue(secondsUnit.hasFocus());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("9", digit(picker, R.id.time_picker_second2));
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("0", digit(picker, R.id.time_picker_second2));

        // Left moves to the tens of seconds, which go up to 5 and then wrap to 0.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(picker.findViewById(R.id.time_picker_second1).hasFocus());
        // The tens of seconds start at 3, so two presses give 3, 4, then 5, and the third wraps 5
        // to 0.
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("5", digit(picker, R.id.time_picker_second1));
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("0", digit(picker, R.id.time_picker_second1));

        // Right goes back; on the last digit Right goes nowhere.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The first Right returns to the units of seconds; the second shows that Right on the last
        // digit keeps focus there.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(secondsUnit.hasFocus());
        press(KeyEvent.KEYCODE_DPAD_UP);
        // The tens are now 0 and the units go 0 to 1, so seconds read 01: 3,600,000 + 1,500,000 +
        // 1,000 = 5,101,000 ms.
        assertEquals(1 * 3_600_000L + 25 * 60_000L + 1_000L, picker.getPickerTime());
    }
}
