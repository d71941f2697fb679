/*
 * Pins down helper rules the screens use. It checks which remote key codes count as centre, up,
 * back or digits, and how design pixels scale on a 960×540 mdpi screen. It also checks the null
 * and empty cases of the string checks.
 */
package com.welrovan.cabletv.utils;

import android.view.KeyEvent;

import com.welrovan.cabletv.application.config.scaleUtil.Axis;
import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the screens rest on: remote keys, design-px scaling, string checks. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void keyClassesAndDigits() {
        assertTrue(KeyCodeHelper.isCenter(KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(KeyCodeHelper.isCenter(KeyEvent.KEYCODE_ENTER));
        assertFalse(KeyCodeHelper.isCenter(KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(KeyCodeHelper.isUp(KeyEvent.KEYCODE_DPAD_UP) && !KeyCodeHelper.isDown(KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(KeyCodeHelper.isBack(KeyEvent.KEYCODE_BACK) && !KeyCodeHelper.isMenu(KeyEvent.KEYCODE_BACK));

        // Top-row digits and numpad digits both map to their value; the star key gives -1.
        assertEquals(0, KeyCodeHelper.getDigitalByKeyEvent(KeyEvent.KEYCODE_0));
        assertEquals(9, KeyCodeHelper.getDigitalByKeyEvent(KeyEvent.KEYCODE_9));
        assertEquals(7, KeyCodeHelper.getDigitalByKeyEvent(KeyEvent.KEYCODE_NUMPAD_7));
        assertEquals(-1, KeyCodeHelper.getDigitalByKeyEvent(KeyEvent.KEYCODE_STAR));
        assertTrue(KeyCodeHelper.isDigitalEvent(KeyEvent.KEYCODE_NUMPAD_0));
        // The keys next to the digit ranges are no digits.
        assertFalse(KeyCodeHelper.isDigitalEvent(KeyEvent.KEYCODE_0 - 1));
        assertFalse(KeyCodeHelper.isDigitalEvent(KeyEvent.KEYCODE_9 + 1));
        assertFalse(KeyCodeHelper.isDigitalEvent(KeyEvent.KEYCODE_NUMPAD_9 + 1));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void designPxScaleToHalfScreenWithSignKept() {
        // At this qualifier the factor is one half. 960 gives 480, and 25 gives 12.5, which comes
        // out as 13.
        assertEquals(480, ScreenAdapter.scaleX(960));
        assertEquals(13, ScreenAdapter.scaleX(25));
        // The negative case mirrors the positive one: -25 gives -13.
        assertEquals(-13, ScreenAdapter.scaleX(-25));
        assertEquals(-80, ResUtil.px2GonY(-160));
        // -178 halves to exactly -89, as -160 halves to -80.
        assertEquals(-89, ResUtil.px2GonY(-178));
        // 1 px scales to 0.5, which comes out as 1, not 0.
        assertEquals(1, ResUtil.px2GonX(1));
        // scaleY agrees with Axis.scaleY for the same input.
        assertEquals(Axis.scaleY(315), ScreenAdapter.scaleY(315));
        // 315 pt at the half factor is 157.5, which is given as 158.
        assertEquals(158, AdaptScreenUtils.pt2Px(315f));
        // Text sizes scale by the same half: 32 becomes 16.
        assertEquals(16f, ScreenAdapter.scaleTxtSize(32f), 0f);
    }

    @Test
    public void textChecks() {
        // Both null and "" count as empty, while a single space counts as not empty.
        assertTrue(TextUtil.isEmpty(null) && TextUtil.isEmpty(""));
        assertTrue(TextUtil.isNotEmpty(" "));
        // Two nulls are equal, but null is not equal to "", and "a" is not equal to null.
        assertTrue(TextUtil.isEquals(null, null));
        assertFalse(TextUtil.isEquals(null, "") || TextUtil.isEquals("a", null));
        // One Chinese character anywhere is enough. Text without any, and null, give false.
        assertTrue(TextUtil.isContainChinese("CCTV 综合"));
        assertFalse(TextUtil.isContainChinese("CCTV-1") || TextUtil.isContainChinese(null));
    }
}
