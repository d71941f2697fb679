/*
 * Robolectric tests of the launcher Application's start-up. They cover WelcomeActivity's
 * permission handling and hand-over to HomeActivity, home's tabs from LocalServer, RapidRouter
 * routes and login interceptors, the two debug screens' switches, and crash recovery. setUp clears
 * static singletons, reruns the model and log init, and restarts LocalServer with clean state.
 * Activities start through start(), which records each controller so tearDown can destroy those
 * still alive. next() idles the main looper before it takes the next started activity. tearDown
 * also puts back the statics and saved settings the debug screen flips.
 */
package com.welrovan.cabletv;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.welrovan.cabletv.home.activity.HomeActivity;
import com.welrovan.cabletv.home.view.TabHostCell;
import com.welrovan.cabletv.home.view.TabWidget;
import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.player.PlayerSetting;
import com.welrovan.cabletv.ui.WelcomeActivity;
import com.welrovan.cabletv.user.UserManager;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.xxx.recovery.core.RecoveryActivity;
import com.zenderex.logcollector.LogcatHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;
import localserver.UpdateArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Application's start-up, the launcher, routes, interceptors, debug screens, recovery. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Application app;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric keeps statics from test to test: this test's start-up found an earlier test's
        // application in Utils; the steps that take it run again with this one.
        for (Class<?> owner : new Class<?>[]{com.welrovan.cabletv.utils.Utils.class, ModelManager.class}) {
            // ModelManager keeps its singleton in sInstance and Utils keeps the application in
            // sApp. Both are nulled.
            java.lang.reflect.Field field = owner.getDeclaredField(owner == ModelManager.class ? "sInstance" : "sApp");
            field.setAccessible(true);
            field.set(null, null);
        }
        // A rerun's first click would count as a double click of the failed attempt's last one.
        Host.forgetEarlierClocks();
        // Init runs after the fields are cleared, so the model and log bind to this test's
        // application.
        LauncherInitHelper.INSTANCE.initModel();
        LauncherInitHelper.INSTANCE.initLog();
        // start returns the server. reset clears its recorded log, which theDebugScreensSwitches
        // reads for the upload.
        server = LocalServer.start();
        server.reset();
        UpdateArea.reset();
        // Tests begin logged out as a visitor, which the login-interceptor test relies on.
        UserManager.switchVisitor();
    }

    @After
    public void tearDown() {
        // what the debug screen switched stays in statics and settings for the next tests
        PlayerSetting.forciblyView = -1;
        PlayerSetting.aspectRatio = AspectRatio.AspectRatio_MATCH_PARENT;
        // 200 is the plan id the debug test names exo. The player switch moves it to 0.
        PlayerConfig.setDefaultPlanId(200);
        ModelConstant.Web.HOME_TEST_MODE = false;
        ModelConstant.Web.saveOTTInTerminalMode();
        ModelManager.getInstance().setDebugging(false);
        ModelManager.getInstance().getCacheInterface().saveOpenLogState(false);
        LogcatHelper.getInstance().stop();
        // Only activities not yet destroyed go through pause, stop and destroy, in lifecycle
        // order.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs the work the destroys posted before the shared HomeListPlayer is released.
        ShadowLooper.idleMainLooper();
        // The player singleton is destroyed only if one was created.
        if (!com.welrovan.cabletv.player.HomeListPlayer.isHomeListPlayerIsEmpty()) {
            com.welrovan.cabletv.player.HomeListPlayer.get().destroy();
        }
    }

    /** The launcher checks the permission, hands over to home and checks for an update; home loads its tabs. */
    @Test
    public void theLauncherBringsUpHomeWithTheServersData() throws Exception {
        assertTrue(app instanceof CableTvLauncherApplication);
        // With the permission granted, the welcome screen goes straight on to home.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the MAIN/LAUNCHER entry from the manifest, which must be WelcomeActivity.
        String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        assertEquals(WelcomeActivity.class.getName(), launcher);

        Activity welcome = start(WelcomeActivity.class, main);
        // The welcome screen finishes itself once it has started home.
        assertTrue(welcome.isFinishing());
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A non-empty last check shows the update request reached the server.
        assertTrue("the update check", Waits.until(() -> !UpdateArea.lastCheck().isEmpty(), ShadowLooper::idleMainLooper));

        TabWidget tabs = start(HomeActivity.class, home).findViewById(android.R.id.tabs);
        // Polls in 100 ms steps of looper time until the server's three tabs are built.
        assertTrue("tabs from the server", Waits.until(() -> tabs.getChildCount() == 3,
                () -> ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)));
        assertEquals("推荐", ((TabHostCell) tabs.getChildAt(0)).getTab().getTabName());
    }

    /** Refused: the toast shows and home still starts. */
    @Test
    public void withoutThePermissionTheToastShowsAndHomeStillStarts() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity welcome = start(WelcomeActivity.class, null);
        // A denied permission makes the welcome screen start the system's permission request.
        assertEquals("the system asks", PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Replays the request's code and permissions with a denial, as a user's refusal would.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.do_not_have_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The debug route, whose buttons open each module through its protocol and route. */
    @Test
    public void theDebugButtonsOpenEachModuleThroughTheBridge() {
        // Opening the debug route queues an intent, which next() then returns.
        RapidRouter.with(app).uri("cable://com.cable.tv.debug").go();
        Activity debug = start(DebugActivity.class, next());
        String[][] opens = {
                {"列表", "list_business.list.ListActivity"}, {"电影详情", "detail.business.ui.detail.DetailActivity"},
                {"影人详情", "detail.business.ui.actor.ActorActivity"}, {"专题1", "list_business.topic1.Topic1Activity"},
                {"头条", "list_business.headlines.HeadLinesActivity"}, {"搜索", "search.SearchActivity"},
                {"直播", "com.ant.standard.live.activity.LiveActivity"}, {"网页", "web.HtmlActivity"}, {"首页", "home.activity.HomeActivity"},
                {"直播单档页", "com.ant.standard.live.activity.LiveActivity"}};
        for (String[] open : opens) {
            Host.button(debug, open[0]).performClick();
            // Short names are relative to com.welrovan.cabletv, so "search.SearchActivity" becomes
            // "com.welrovan.cabletv.search.SearchActivity". Names starting with "com." are taken
            // as they are.
            String expected = open[1].startsWith("com.") ? open[1] : "com.welrovan.cabletv." + open[1];
            Intent started = next();
            // The button's intent is resolved against the manifest to find the activity it opens.
            ComponentName target = started.resolveActivity(app.getPackageManager());
            assertEquals(open[0], expected, target.getClassName());
        }
    }

    /** Logged out, a login-only route opens the login first; the VIP route the login with the price. */
    @Test
    public void loginOnlyRoutesGoThroughTheLoginFirst() {
        Activity debug = start(DebugActivity.class, null);
        // The visitor from setUp is logged out, so the interceptor sends this button to the login
        // screen.
        Host.button(debug, "我的").performClick();
        assertEquals("com.welrovan.cabletv.user.ui.login.LoginActivity", next().getComponent().getClassName());
        Host.button(debug, "VIP").performClick();
        assertEquals("com.welrovan.cabletv.user.ui.login.LoginWithPriceActivity", next().getComponent().getClassName());
    }

    /** The device lines and the switches; switching the log capture off uploads the log. */
    @Test
    public void theDebugScreensSwitches() throws Exception {
        Activity debug = start(DebugActivity.class, null);
        String lines = ((TextView) debug.findViewById(R.id.description)).getText().toString();
        for (String line : new String[]{"appInfo=", "model=", "channel=", "ip=", "userId=", "mac="}) {
            assertTrue(line, lines.contains(line));
        }
        // Each value is read before the clicks, so each assertion compares a switch with its own
        // earlier state after one click.
        boolean ottOut = ModelConstant.Web.isOTTOut();
        boolean debugging = ModelManager.getInstance().isDebugging();
        int render = PlayerSetting.getDetailPlayRender();
        AspectRatio ratio = PlayerSetting.aspectRatio;
        for (int id : new int[]{R.id.activity_main_net, R.id.activity_main_debug, R.id.activity_main_player,
                R.id.activity_main_render, R.id.activity_main_filling}) {
            debug.findViewById(id).performClick();
        }
        assertEquals(!ottOut, ModelConstant.Web.isOTTOut());
        assertEquals(!debugging, ModelManager.getInstance().isDebugging());
        // The player switch moves the plan from 200, set in tearDown, to 0.
        assertEquals("exo (200) is followed by media (0)", 0, PlayerConfig.getDefaultPlanId());
        assertNotEquals(render, PlayerSetting.getDetailPlayRender());
        assertNotEquals(ratio, PlayerSetting.aspectRatio);

        debug.findViewById(R.id.activity_main_clear_db_cache).performClick();
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

        View log = debug.findViewById(R.id.activity_debug_open_log_btn);
        // The first click turns the capture on, and the wait covers until its file exists. After 1
        // s of looper time the second click turns it off. The upload is then polled in 500 ms
        // steps.
        log.performClick();
        assertTrue(ModelManager.getInstance().getCacheInterface().getOpenLogState());
        assertTrue("the capture's file", Waits.until(() -> LogcatHelper.getInstance().getFile() != null
                && LogcatHelper.getInstance().getFile().exists(), ShadowLooper::idleMainLooper));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        log.performClick();
        boolean uploaded = Waits.until(() -> server.log().stream().anyMatch(l -> l.startsWith("log uploaded")),
                () -> ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS));
        assertTrue("the log goes to the server: " + ShadowToast.getTextOfLatestToast(), uploaded);

        // The second debug screen opens through its own route.
        RapidRouter.with(app).uri("cable://com.cable.tv.debug2").go();
        Activity debug2 = start(DebugActivity2.class, next());
        boolean homeTest = ModelConstant.Web.getHomeTestMode();
        debug2.findViewById(R.id.activity_home_test).performClick();
        assertEquals(!homeTest, ModelConstant.Web.getHomeTestMode());
    }

    /** After a crash the debug build shows the stack, whose button restarts home; a release build restarts home at once. */
    @Test
    public void aCrashRestartsTheMainPage() {
        start(DebugActivity.class, null);
        // The crash is fed to the default handler that recovery installed, while DebugActivity is
        // up.
        crash("crash in a click");
        Intent shown = next();
        assertEquals(RecoveryActivity.class.getName(), shown.getComponent().getClassName());
        Activity recovery = start(RecoveryActivity.class, shown);
        assertTrue(textOf(recovery).contains("crash in a click"));
        // The stack trace names this class, because the exception is created here.
        assertTrue(textOf(recovery).contains("StartUpTest"));
        Host.button(recovery, "Restart").performClick();
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());

        // Re-inits the model with both flags false and reinstalls recovery. After that, a crash
        // must go straight to HomeActivity.
        ModelManager.getInstance().init(app, false, false);
        LauncherInitHelper.INSTANCE.initRecovery(app);
        crash("crash in release");
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    private static void crash(String message) {
        // Calls the handler directly on the test thread and passes the main thread as the crashing
        // one, so no thread actually dies.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException(message));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private Intent next() {
        ShadowLooper.idleMainLooper();
        // Idles first so posted startActivity calls land. Returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String textOf(Activity activity) {
        return textOf(activity.getWindow().getDecorView());
    }

    private static String textOf(View view) {
        // Depth-first, it joins the text of every TextView under the view, one per line.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(textOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
