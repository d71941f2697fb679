/*
 * Robolectric tests for the home screen's three other entry paths: the hidden switch screen, the
 * demo screen and the HOME key broadcast together with the last-channel receiver. Each test starts
 * from HomeTestSupport.fresh(), builds its activity through Robolectric and idles the main looper
 * so that queued work has run before it reads the views. The third test first waits until three
 * tabs have loaded. It then moves away from the first tab and sends the broadcast. Last, it
 * registers a listener on the LastChannelManager singleton for the length of one direct receiver
 * call.
 */
package com.welrovan.cabletv.home;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;

import com.welrovan.cabletv.home.activity.DemoActivity;
import com.welrovan.cabletv.home.activity.HiddenSwitchActivity;
import com.welrovan.cabletv.home.activity.HomeActivity;
import com.welrovan.cabletv.home.lastchannel.LastChannel;
import com.welrovan.cabletv.home.lastchannel.LastChannelManager;
import com.welrovan.cabletv.home.lastchannel.LastChannelReceiver;
import com.welrovan.cabletv.home.view.MTabHost;
import com.welrovan.cabletv.home.view.TabWidget;
import com.welrovan.cabletv.host.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home screen's other ways in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeEntriesTest {
    /**
     * The Application from fresh(); it sends the HOME broadcast and serves as the receiver's
     * context.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = HomeTestSupport.fresh();
    }

    /** The hidden switch shows and toggles the test-data setting. */
    @Test
    public void hiddenSwitch() {
        HiddenSwitchActivity activity = Robolectric.buildActivity(HiddenSwitchActivity.class).setup().get();
        // Runs the tasks queued on the main looper during setup, so the button label is final
        // before it is read.
        ShadowLooper.idleMainLooper();
        Button test = activity.findViewById(R.id.hidden_switch_test_button);
        String before = test.getText().toString();
        assertTrue(before, before.startsWith("启用测试数据"));
        test.performClick();
        ShadowLooper.idleMainLooper();
        String after = test.getText().toString();
        // The click must change the label, and the new label must still begin with the same
        // prefix.
        assertTrue(before + " -> " + after, !before.equals(after) && after.startsWith("启用测试数据"));
    }

    /** The demo screen builds the home screen from the built-in assets alone. */
    @Test
    public void demoFromAssets() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // Built only from the assets, the demo screen must still produce all three tabs.
        assertEquals(3, tabs.getChildCount());
    }

    /** The HOME key broadcast brings the home tab back; the last channel is stored. */
    @Test
    public void homeKeyAndLastChannel() throws Exception {
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        MTabHost tabHost = activity.findViewById(R.id.tabHost);
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // The second lambda idles the main looper by 500 ms of simulated time, so the tabs can
        // load between checks; a false result from until fails the test.
        assertTrue(Waits.until(() -> tabs.getChildCount() == 3, () -> ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)));
        // Selects the third tab, so that a working HOME broadcast shows up as a switch back to
        // index 0.
        tabHost.initTab(2);
        assertEquals(2, tabHost.getCurrentTab());
        app.sendBroadcast(new Intent("com.ixroria.KEYEVENT", Uri.parse("keyevent://home"))
                .putExtra("keyevent", new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, tabHost.getCurrentTab());

        // A one-element array lets the anonymous listener hand back what it received, since a
        // captured local must be effectively final.
        LastChannel[] told = new LastChannel[1];
        LastChannelManager.OnLastChannelChange listener = new LastChannelManager.OnLastChannelChange() {
            @Override
            public void change(LastChannel lastChannel) {
                told[0] = lastChannel;
            }

            @Override
            public int getChangeTag() {
                return 12;
            }
        };
        // The listener sits on the singleton only around the one receiver call and is removed
        // before the assertion, so later tests don't find it there.
        LastChannelManager.getInstance().addListener(listener);
        // The receiver is called directly with a url and a statecode of 0; nothing idles the
        // looper before the assertion, so the listener must be told during onReceive itself.
        new LastChannelReceiver().onReceive(app, new Intent().putExtra("url", "http://127.0.0.1/ch1.m3u8").putExtra("statecode", 0));
        LastChannelManager.getInstance().removeListener(listener);
        assertEquals("http://127.0.0.1/ch1.m3u8", told[0].getUrl());
        HomeTestSupport.close(controller);
    }
}
