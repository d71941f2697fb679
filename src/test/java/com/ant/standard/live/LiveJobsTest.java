package com.ant.standard.live;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ant.standard.live.activity.LiveActivity;
import com.ant.standard.live.router.LiveRouterConfiguration;
import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.ui.UserApplicationConfig;
import com.wangjie.rapidrouter.core.RapidRouter;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live screen's jobs, started from its route as the app starts it, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        LocalServer.start().reset();
        // The speed sampler keeps the last sample's time; each test's clock starts anew.
        com.welrovan.cabletv.player.util.NetSpeedUtil.INSTANCE.setLastTimeStamp(0);
        Application app = RuntimeEnvironment.getApplication();
        // What the start-up (LauncherInitHelper) does for the live page.
        ProviderSchedulers.initialize();
        ModelManager.getInstance().init(app, true, false);
        UserManager.init(app);
        UserManager.switchVisitor();
        UserApplicationConfig.INSTANCE.initApplicationConfig();
        LiveApplicationConfig.INSTANCE.initApplicationConfig();
        RapidRouter.addConfiguration(new LiveRouterConfiguration());
        LiveDBCacheUtil.getInstance().init(app);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        LocalServer.stop();
    }

    private LiveActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        RouterHelper.startActivity(app, new JumpConfig("cable://com.cable.tv.live" + query));
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(LiveActivity.class, intent).setup().windowFocusChanged(true);
        return (LiveActivity) controller.get();
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        return Waits.until(done, () -> ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTheGivenChannelWithItsBanner() throws Exception {
        LiveActivity live = open("?cateId=L01&channelId=ch2");
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("体育频道")));
        assertEquals("005", text(live, R.id.channel_info_top_view_channel_num));
        assertTrue(waitFor(() -> !text(live, R.id.channel_info_view_program_name).isEmpty()
                && !text(live, R.id.channel_info_view_program_name).equals(live.getString(R.string.live_temporary_program_info))));
    }

    private static void press(Activity activity, int... codes) {
        for (int code : codes) {
            Host.press(activity.getWindow().getDecorView(), code);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void upDownAndDigitsSwitchChannel() throws Exception {
        // Numbers are looked up among the channels of the "all" category (全部).
        LiveActivity live = open("?cateId=L99&channelId=ch1");
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("综合频道")));
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("体育频道")));
        press(live, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1);
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("重庆卫视")));
    }
}
