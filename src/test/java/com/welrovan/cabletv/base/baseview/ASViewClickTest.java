/*
 * Drives the remote's OK key over two AS* views placed side by side in a Robolectric activity,
 * with the Keys helper sending the events through the root. ShadowLooper advances the clock in
 * steps so the test can check the scale at each stage. The card is expected to press in while OK
 * is held and to be clicked only after release. The menu view, which has a long-click listener, is
 * expected to get no click.
 */
package com.welrovan.cabletv.base.baseview;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welrovan.cabletv.host.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** OK on the remote over an AS* view: a short press-in, then the click once it has sprung back. */
@RunWith(RobolectricTestRunner.class)
public class ASViewClickTest {

    @Test
    public void okPressesInAndClicksAfterRelease() {
        // Out of touch mode, requestFocus on a focusable view takes key focus as it would on the
        // box.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ASFrameLayout card = new ASFrameLayout(activity);
        ASTextView menu = new ASTextView(activity);
        root.addView(card, 200, 100);
        root.addView(menu, 200, 100);
        activity.setContentView(root);
        card.setFocusable(true);
        menu.setFocusable(true);
        Keys.focusWindow(root);

        List<String> clicks = new ArrayList<>();
        // A one-element array, because a lambda can only capture effectively final locals; it
        // keeps the uptime of the click.
        long[] clickedAt = new long[1];
        card.setOnClickListener(v -> {
            clicks.add("card");
            clickedAt[0] = SystemClock.uptimeMillis();
        });
        menu.setOnClickListener(v -> clicks.add("menu"));
        // Returning true consumes the long click, so this view's plain click listener is expected
        // never to run.
        menu.setOnLongClickListener(v -> true);
        card.requestFocus();

        Keys.down(root, KeyEvent.KEYCODE_DPAD_CENTER);
        // After 80 ms with the key still down the card is expected to sit at 0.95 scale, and no
        // click yet.
        ShadowLooper.idleMainLooper(80, TimeUnit.MILLISECONDS);
        assertEquals(0.95f, card.getScaleX(), 0.001f);
        assertEquals(0.95f, card.getScaleY(), 0.001f);
        assertTrue(clicks.isEmpty());
        // Read before the up event, so clickedAt minus releasedAt measures the whole wait from
        // release to click.
        long releasedAt = SystemClock.uptimeMillis();
        Keys.up(root, KeyEvent.KEYCODE_DPAD_CENTER);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The click comes once the view has sprung back, 80 ms after the release.
        assertEquals(List.of("card"), clicks);
        assertTrue(clickedAt[0] - releasedAt >= 80);
        assertEquals(1f, card.getScaleX(), 0.001f);

        // With a long-click listener the press still plays, but no click follows.
        Keys.press(root, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(menu.isFocused());
        Keys.press(root, KeyEvent.KEYCODE_ENTER);
        // Half a second lets any delayed click run; the list must still hold only the card's
        // entry.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("card"), clicks);
    }
}
