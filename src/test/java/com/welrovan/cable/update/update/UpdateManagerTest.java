/*
 * Robolectric tests of UpdateManager's check, download and install against LocalServer. There,
 * UpdateArea publishes a release and records the parameters of the last check. Each test builds a
 * manager through UpdateBuilder with channel ott and a callback. The callback and an EventBus
 * subscriber for DownloadInfo both append to one shared events list, which the tests poll while
 * idling the main looper. RxJava's computation scheduler is replaced by a TestScheduler, so the
 * update screen's countdown moves only when a test advances it. setUp clears the Utils and
 * UpdateManager singletons, and tearDown releases the manager and undoes each setup step.
 */
package com.welrovan.cable.update.update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.welrovan.cable.update.R;
import com.welrovan.cable.update.download.Constant;
import com.welrovan.cable.update.download.DownloadInfo;
import com.welrovan.cable.update.update.bean.UpdateInfo;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.utils.MD5Util;
import com.welrovan.cabletv.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import localserver.LocalServer;
import localserver.UpdateArea;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check, download and install against the operator's update server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    /**
     * Virtual time: scheduled work runs only on triggerActions or advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Written from callbacks and read by polling loops, so it is synchronized, and whetherUpdate
     * copies it with toArray before iterating.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final Downloads downloads = new Downloads();
    private Application app;

    public class Downloads {
        @Subscribe
        public void on(DownloadInfo info) {
            events.add(info.getDownloadStatus());
        }
    }

    private final UpdateCallback callback = new UpdateCallback() {
        public void onUpdateDialogShow() { events.add("shown"); }
        public void onUpdateDialogDismiss() { events.add("dismissed"); }
        public void whetherUpdate(boolean whether) { events.add("whetherUpdate " + whether); }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Class<?> c : new Class<?>[]{Utils.class, UpdateManager.class}) {
            // Utils holds sApp and UpdateManager holds instance. Both are nulled so they bind to
            // this test's Application.
            Field field = c.getDeclaredField(c == Utils.class ? "sApp" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        LocalServer.start();
        // Each test starts with version 2 published, and its explanation is the text the update
        // screen shows.
        UpdateArea.publish(2, "1. Faster home screen", "0");
        // Every request for the computation scheduler gets clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        EventBus.getDefault().register(downloads);
    }

    @After
    public void tearDown() {
        // Releases the shared manager; with its instance nulled in setUp, the next test builds a
        // new one.
        UpdateManager.getInstance().release();
        EventBus.getDefault().unregister(downloads);
        RxJavaPlugins.reset();
        UpdateArea.reset();
        LocalServer.stop();
    }

    private void startUpdate(String appKey) {
        startUpdate(UpdateManager.UpdateBuilder.updateBuilder().setAppKey(appKey), true);
    }

    /**
     * always is passed to startUpdate. The last test shows that false respects a skipped version
     * and true ignores it.
     */
    private void startUpdate(UpdateManager.UpdateBuilder builder, boolean always) {
        builder.setChannel("ott").setShowLog(true).setUpdateCallback(callback).setContext(app).build().startUpdate(always);
    }

    /** Waits for the answer to the check and returns it, forgetting the events so far. */
    private String whetherUpdate() throws InterruptedException {
        String[] answer = new String[1];
        // Each round scans a copy for the last whetherUpdate event and idles the main looper so
        // posted callbacks run. events is cleared afterwards, so later checks see only what
        // follows.
        assertTrue(Waits.until(() -> {
            for (String event : events.toArray(new String[0])) {
                if (event.startsWith("whetherUpdate")) {
                    answer[0] = event;
                }
            }
            return answer[0] != null;
        }, UpdateManagerTest::idle));
        events.clear();
        return answer[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(String action) {
        Intent intent;
        // Drains the started activities and discards those that don't match. An intent matches by
        // action or by component class name. Returns null once the queue is empty, so skipped
        // intents are gone for good.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction()) || intent.getComponent() != null && action.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void newerReleaseIsDownloadedShownCountedDownAndInstalled() throws Exception {
        startUpdate(UpdateArea.APP_KEY);
        Intent[] dialog = new Intent[1];
        // The update screen starts only after the download, so by then the download status events
        // should be recorded.
        assertTrue(Waits.until(() -> (dialog[0] = nextStarted(UpdateActivity.class.getName())) != null, UpdateManagerTest::idle));
        assertTrue(events.contains("whetherUpdate true"));
        // The first "download" event must come before the first "over".
        assertTrue("progress before the end", events.contains("download") && events.indexOf("download") < events.indexOf("over"));

        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, dialog[0]).setup().get();
        assertTrue(events.contains("shown"));
        TextView countdown = activity.findViewById(R.id.update_ui_countdown);
        assertEquals("1. Faster home screen", ((TextView) activity.findViewById(R.id.update_ui_explanation)).getText().toString());
        // triggerActions runs what is due at time zero, the first countdown tick, and the text
        // shows 10.
        clock.triggerActions();
        idle();
        assertEquals("10秒后自动安装", countdown.getText().toString());
        // At 8 of 10 seconds there must be no install yet. The next 2 seconds reach 10 and fire
        // the VIEW intent.
        clock.advanceTimeBy(8, TimeUnit.SECONDS);
        idle();
        assertEquals(null, nextStarted(Intent.ACTION_VIEW));

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        Intent install = nextStarted(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the file provider as launcher_2.apk, named after version 2.
        assertEquals("content://com.welrovan.cabletv.update.fileprovider/update/launcher_2.apk", install.getData().toString());
        assertEquals("正在安装", countdown.getText().toString());
        // The saved file must be byte-for-byte what the server served.
        assertArrayEquals(UpdateArea.apk(), Files.readAllBytes(new File(Constant.getDownPath(), "launcher_2.apk").toPath()));
    }

    @Test
    public void wrongTokenOrFailedDownloadEndWithoutInstall() throws Exception {
        // With an unknown app key the server reports no update, and nothing is downloaded.
        startUpdate("ANOTHER_APP_KEY");
        assertEquals("whetherUpdate false", whetherUpdate());
        // The sleep and idle give a stray download time to show up as an event.
        Thread.sleep(300);
        idle();
        assertTrue("nothing downloads", events.isEmpty());

        // With the APK missing the check still says yes, but the download ends in "error", with no
        // update screen and no file.
        UpdateArea.setApkMissing(true);
        startUpdate(UpdateArea.APP_KEY);
        assertEquals("whetherUpdate true", whetherUpdate());
        assertTrue(Waits.until(() -> events.contains("error"), UpdateManagerTest::idle));
        assertEquals(null, nextStarted(UpdateActivity.class.getName()));
        assertTrue(!new File(Constant.getDownPath(), "launcher_2.apk").exists());

        // Downloaded, installing allowed, but the network is gone when the update screen comes
        // up: a toast, no install.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The intent is built by hand with a DownloadInfo already "over" at 100, so no download
        // runs.
        UpdateInfo info = new UpdateInfo();
        info.update_mdl = "0";
        Intent intent = new Intent(app, UpdateActivity.class)
                .putExtra("apkMessage", info).putExtra("downloadInfo", new DownloadInfo("", "launcher_2.apk", "over", 100));
        // A null active network means no connection when the screen comes up.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(UpdateActivity.class, intent).setup();
        idle();
        assertEquals(app.getString(R.string.dbup_download_err), ShadowToast.getTextOfLatestToast());
        // 20 seconds is past the 10-second countdown, and still no install starts.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        idle();
        assertEquals(null, nextStarted(Intent.ACTION_VIEW));
    }

    @Test
    public void checkSendsDesEncryptedParametersWithMd5TokenAndOnlyANewerUnskippedReleaseUpdates() throws Exception {
        // Version 1 is published. The check sends code 1, so the server has nothing newer.
        UpdateArea.publish(1, "", "0");
        // A fixed ANDROID_ID makes the deviceEid sent to the server predictable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        startUpdate(UpdateManager.UpdateBuilder.updateBuilder().setAppKey(UpdateArea.APP_KEY)
                .setUid("u42").setMac("00:11:22:33:44:55").setOut_deviceEid("eid7"), true);
        assertEquals("same version", "whetherUpdate false", whetherUpdate());
        Map<String, String> check = UpdateArea.lastCheck();
        assertEquals(UpdateArea.APP_KEY, check.get("appkey"));
        assertEquals("1", check.get("code"));
        assertEquals("ott", check.get("channel"));
        assertEquals("1.0", check.get("sdkversion"));
        assertEquals("u42", check.get("uid"));
        assertEquals("00:11:22:33:44:55", check.get("mac"));
        assertEquals("eid7", check.get("out_deviceEid"));
        assertEquals(Build.MODEL, check.get("model"));
        assertEquals("a1b2c3d4e5f60718", check.get("deviceEid"));
        // The token is the MD5 of app key, code and channel joined: here the app key followed by
        // "1ott".
        assertEquals(MD5Util.md5(UpdateArea.APP_KEY + "1ott"), check.get("token"));

        UpdateArea.publish(2, "", "0");
        // Saving "2" under isSkip marks version 2 as skipped. commit writes it at once, before the
        // check reads it.
        app.getSharedPreferences("isSkip", Context.MODE_PRIVATE).edit().putString("isSkip", "2").commit();
        startUpdate(UpdateManager.UpdateBuilder.updateBuilder().setAppKey(UpdateArea.APP_KEY), false);
        assertEquals("skipped version", "whetherUpdate false", whetherUpdate());
        // always=true checks even the skipped version and answers yes.
        startUpdate(UpdateManager.UpdateBuilder.updateBuilder().setAppKey(UpdateArea.APP_KEY), true);
        assertEquals("always, even a skipped version", "whetherUpdate true", whetherUpdate());
    }
}
