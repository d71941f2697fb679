/*
 * Tests the network overlay of a screen built on BaseLiveActivity, driven by ReceiverManagerEvent
 * posts on the default EventBus. After an "unavailable" event the screen is expected to add one
 * NetWorkErrorView to its decor view, even when the event comes twice. The overlay's button must
 * launch the settings package, an "available" event must remove the overlay, and destroying the
 * activity must leave it unregistered from the bus. PageActivity is the least subclass that lets
 * the base class run.
 */
package com.welrovan.cabletv.base.mvp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welrovan.cabletv.base.view.live.NetWorkErrorView;
import com.welrovan.cabletv.mode.broadcast.event.ReceiverManagerEvent;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A screen on BaseLiveActivity covers itself while the network is out and offers the settings app. */
@RunWith(RobolectricTestRunner.class)
public class BaseLiveActivityTest {
    /**
     * The same package name is registered with the shadow package manager and then expected on the
     * intent that gets started.
     */
    private static final String SETTINGS = "com.android.ccdtsettings";

    /** The least screen: an empty page. */
    public static class PageActivity extends BaseLiveActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme is already in place when the base class
            // builds the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_empty;
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }
    }

    /**
     * Looks only at direct children of the decor view and returns the first NetWorkErrorView, or
     * null when there is none.
     */
    private static NetWorkErrorView overlay(PageActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof NetWorkErrorView) {
                return (NetWorkErrorView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        // Utils keeps the first Application it finds; each test has its own.
        Field app = Utils.class.getDeclaredField("sApp");
        app.setAccessible(true);
        // The receiver is null because the field is static.
        app.set(null, null);
    }

    @Test
    public void networkLossCoversTheScreenAndItsButtonOpensSettings() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = SETTINGS;
        settings.activityInfo.name = SETTINGS + ".Settings";
        // Without this launcher entry the package manager resolves no activity for the settings
        // package, and the button would have nothing to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(SETTINGS), settings);

        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity activity = controller.get();
        assertNull(overlay(activity));

        EventBus.getDefault().post(new ReceiverManagerEvent(0, "unavailable"));
        // Posted twice so the test can check the overlay is added once, not stacked.
        EventBus.getDefault().post(new ReceiverManagerEvent(0, "unavailable"));
        // Runs main-looper work that handling the event may have posted before the decor view is
        // inspected.
        ShadowLooper.idleMainLooper();
        NetWorkErrorView view = overlay(activity);
        assertNotNull(view);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Counts every overlay in the decor view; the second event must not have added another.
        int overlays = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            overlays += decor.getChildAt(i) instanceof NetWorkErrorView ? 1 : 0;
        }
        assertEquals(1, overlays);

        assertTrue(view.findViewById(R.id.net_error_to_setting_tv).performClick());
        // The shadow application records the intents that were started, so the button's launch can
        // be read back here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SETTINGS, started.getComponent().getPackageName());

        EventBus.getDefault().post(new ReceiverManagerEvent(0, "available"));
        ShadowLooper.idleMainLooper();
        assertNull(overlay(activity));
        controller.destroy();
        // The default bus is static; an activity still registered after destroy would keep getting
        // events.
        assertTrue(!EventBus.getDefault().isRegistered(activity));
    }
}
