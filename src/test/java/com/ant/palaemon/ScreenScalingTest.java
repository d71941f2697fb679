/*
 * Checks that sizes given in design pixels come out at two thirds on the 1280x720 test screen,
 * whether they come from layout attributes or from setGonSize, and that GonScreenAdapter rounds a
 * negative value to the mirror of its positive one.
 */
package com.ant.palaemon;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.palaemon.view.DBTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A 1280x720 screen, so that design px (1920x1080) visibly scale by 2/3. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-television-xhdpi")
public class ScreenScalingTest {

    /**
     * At 640dp wide and xhdpi (2 px per dp) the screen is 1280 px wide, so each design value here
     * is multiplied by 1280/1920 = 2/3.
     */
    @Test
    public void gonViewLaidOutInDesignPxGetsScaledSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The standard size attributes say wrap_content, while the gon_ attributes carry design
        // px. The assertions below expect the gon values to win: 300 becomes 200, -30 becomes -20,
        // 15 becomes 10 and 33 becomes 22.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "wrap_content")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(R.attr.gon_layout_width, "300")
                .addAttribute(R.attr.gon_layout_height, "match_parent")
                .addAttribute(R.attr.gon_layout_marginLeft, "-30")
                .addAttribute(R.attr.gon_paddingTop, "15")
                .addAttribute(R.attr.gon_textSize, "33")
                .build();
        DBTextView view = new DBTextView(activity, attrs);
        // The layout params are built from the same attribute set, so this call is where the gon
        // layout values must reach them.
        root.addView(view, root.generateLayoutParams(attrs));

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(200, lp.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        assertEquals(-20, lp.leftMargin);
        assertEquals(10, view.getPaddingTop());
        // 33 * 2/3 is exactly 22, so the text size is compared with zero tolerance.
        assertEquals(22f, view.getTextSize(), 0f);

        // Set in code: WRAP_CONTENT stays, the design height scales.
        view.setGonSize(ViewGroup.LayoutParams.WRAP_CONTENT, 90);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().width);
        // 90 * 2/3 = 60.
        assertEquals(60, view.getLayoutParams().height);
    }

    @Test
    public void negativeAndOddValuesScaleSymmetrically() {
        // The shared adapter takes its factors from this test's screen, 2/3 on both axes.
        GonScreenAdapter adapter = GonScreenAdapter.getInstance();
        assertEquals(0, adapter.scaleX(0));
        // Rounding to nearest rather than truncating keeps a 1 px design line from vanishing.
        assertEquals(1, adapter.scaleX(1));     // 0.67 rounds up: a 1 px line stays
        assertEquals(-1, adapter.scaleX(-1));
        assertEquals(2, adapter.scaleX(3));
        assertEquals(-167, adapter.scaleX(-250)); // -166.67
        assertEquals(-3, adapter.scaleY(-4));     // -2.67
        // 7 * 2/3 = 4.67, which rounds to 5 and -5, so the two results mirror each other.
        assertEquals(adapter.scaleY(-7), -adapter.scaleY(7));
    }
}
