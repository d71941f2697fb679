/*
 * Robolectric tests of a palaemon DBTextView's focus behaviour in non-touch mode, with native
 * graphics so drawn pixels can be read back. addText places 200 by 100 views in a black
 * DBFrameLayout. pixel renders the container to find the red focus frame, and press sends a key
 * down and up and then idles the main looper. One test moves focus through a key target and checks
 * frame and scale. The other reads TextView's private marquee state to check that the marquee runs
 * only while the view is focused.
 */
package com.ant.palaemon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.layout.DBFrameLayout;
import com.ant.palaemon.view.DBTextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PalaemonFocusTest {

    private Activity activity;
    private DBFrameLayout container;

    @Before
    public void setUp() {
        // A TV box has no touch screen.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new DBFrameLayout(activity);
        // Black keeps every pixel outside the red frame from matching red.
        container.setBackgroundColor(Color.BLACK);
        activity.setContentView(container);
    }

    private DBTextView addText(int left, String text) {
        DBTextView view = new DBTextView(activity);
        view.setFocusable(true);
        view.setText(text);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 100);
        // With top 100 and height 100, y 150 is each view's vertical middle, and its left edge
        // sits at x equal to left.
        lp.leftMargin = left;
        lp.topMargin = 100;
        container.addView(view, lp);
        return view;
    }

    private int pixel(int x, int y) {
        // The container must already be laid out, since a zero-sized bitmap cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Runs what the key left queued on the main looper, such as focus callbacks, before the
        // test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void focusBackgroundFollowsFocusMovedByKeyTarget() {
        DBTextView first = addText(100, "A");
        DBTextView second = addText(500, "B");
        FocusedBgResource frame = new FocusedBgResource(android.R.color.holo_red_dark, 20, 20, 20, 20);
        first.setOnFocusBgRes(frame);
        second.setOnFocusBgRes(frame);
        second.setOnFocusRatio(1.1f);
        // DOWN has no view below; the palaemon target sends it to the view on the right.
        first.setFocusDownView(second);
        first.requestFocus();
        ShadowLooper.idleMainLooper();
        int red = activity.getColor(android.R.color.holo_red_dark);
        // x 90 is 10 px left of the first view's edge at 100.
        assertEquals(red, pixel(90, 150));           // left of the first view, inside its frame
        // The unfocused second view has no frame 10 px left of its edge at 500.
        assertNotEquals(red, pixel(490, 150));

        press(KeyEvent.KEYCODE_DPAD_DOWN);

        assertTrue(second.isFocused());
        assertEquals(1.1f, second.getScaleX(), 0f);
        // first never had a ratio set, so it stays at 1 whether or not it is focused.
        assertEquals(1f, first.getScaleX(), 0f);
        assertNotEquals(red, pixel(90, 150));
        // Scaled 1.1 about its centre, the 200 px view spans 490 to 710 instead of 500 to 700. Its
        // frame reaches 20 px beyond that, to 470, so x 485 falls inside it.
        assertEquals(red, pixel(485, 150));          // 10 px scale growth + 20 px frame
    }

    @Test
    public void textViewMarqueeRunsWhileFocused() throws Exception {
        DBTextView title = addText(100, "A programme title far too long for two hundred pixels of screen");
        DBTextView other = addText(500, "B");
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // As the app's holders do: the marquee follows the view's focus.
        title.setOnPalaemonFocusListener((v, hasFocus) -> {
            if (hasFocus) {
                title.startMarquee();
            } else {
                title.stopMarquee();
            }
        });
        title.requestFocus();
        ShadowLooper.idleMainLooper();
        assertFalse(marqueeRunning(title));          // DBTextView starts it 500 ms later
        // Advancing the clock 500 ms runs the delayed start.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(title.isSelected());
        assertTrue(marqueeRunning(title));

        other.requestFocus();
        ShadowLooper.idleMainLooper();
        // Losing focus calls the listener with false, and both the selection and the marquee must
        // be off.
        assertFalse(title.isSelected());
        assertFalse(marqueeRunning(title));
    }

    private static boolean marqueeRunning(android.widget.TextView view) throws Exception {
        Field field = android.widget.TextView.class.getDeclaredField("mMarquee");
        field.setAccessible(true);
        Object marquee = field.get(view);
        // A null marquee counts as not running. isStopped is reached by reflection because neither
        // member is public.
        if (marquee == null) {
            return false;
        }
        Method stopped = marquee.getClass().getDeclaredMethod("isStopped");
        stopped.setAccessible(true);
        return !(Boolean) stopped.invoke(marquee);
    }
}
