package com.ant.standard.live;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.standard.live.activity.LiveActivity;
import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.adapter.ProgramListAdapter;
import com.ant.standard.live.db.table.ChangKanChannelDetailBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.instance.LiveDataInstance;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.livemanager.bean.TryChannelBean;
import com.ant.standard.live.router.LiveRouterConfiguration;
import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.ant.standard.live.util.live.LivePlayUtil;
import com.ant.standard.live.view.live.ChannelListThirdView;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.cabletv.user.ui.UserApplicationConfig;
import com.welrovan.cabletv.user.ui.login.LoginWithPriceActivity;
import com.welrovan.cabletv.user.ui.router.UserRouterConfiguration;
import com.welrovan.cabletv.user.ui.vip.VipActivity;
import com.welrovan.cabletv.utils.CommonSpUtil;
import com.welrovan.cabletv.utils.DateFormatUtil;

import localserver.LocalServer;
import localserver.Reply;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live screen's jobs, started from its route as the app starts it, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * The latest screen opened by open(), destroyed by tearDown or by a test that opens another.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        // Starts the server if needed and resets it, so handlers set by an earlier test do not
        // carry over.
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
        // Without these route tables the live URI and the VIP and login screens could not be
        // resolved.
        RapidRouter.addConfiguration(new UserRouterConfiguration());
        RapidRouter.addConfiguration(new LiveRouterConfiguration());
        LiveDBCacheUtil.getInstance().init(app);
        // As the launcher's player set-up does.
        PlayerConfig.addDecoderPlan(new DecoderPlan(200, ExoMediaPlayer.class.getName(), "exoplayer"));
        // Plan 200 is the ExoPlayer plan added above and is made the default for playback.
        PlayerConfig.setDefaultPlanId(200);
        // Sticky events of an earlier test would otherwise be delivered to this test's screen when
        // it registers.
        EventBus.getDefault().removeAllStickyEvents();
        // An earlier test's animation time held the definition chooser's scroll: RIGHT, OK chose 自动.
        Host.forgetEarlierClocks();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the screen through its remaining lifecycle so its players and jobs stop before
            // the next test.
            controller.pause().stop().destroy();
        }
        LocalServer.stop();
    }

    private LiveActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        RouterHelper.startActivity(app, new JumpConfig("cable://com.cable.tv.live" + query));
        // The router posts the start. Idling lets it record the intent, which is then used to
        // build the activity with the exact extras the router set.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Frames run freely during setup so the first layout and drawing take place.
        ShadowChoreographer.setPaused(false);
        controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // Gives the screen 100 ms of looper time for its first posted jobs before it gains focus.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        controller.windowFocusChanged(true);
        // From here frames wait for the looper's clock. Left running, each frame of the menu's
        // endless "playing" Lottie pushed the clock on by itself, so one idle also ran the menu's
        // 10 s auto-hide and the menu seemed never to show.
        ShadowChoreographer.setPaused(true);
        return (LiveActivity) controller.get();
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each poll that fails advances the main looper by 100 ms, so delayed tasks in the app
        // progress while the test waits.
        return Waits.until(done, () -> ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTheGivenChannelWithItsBanner() throws Exception {
        LiveActivity live = open("?cateId=1000002&channelId=ch2");
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("体育频道")));
        // ch2 is shown as channel number 005.
        assertEquals("005", text(live, R.id.channel_info_top_view_channel_num));
        // The programme name must be filled and no longer be the placeholder text shown before the
        // guide has loaded.
        assertTrue(waitFor(() -> !text(live, R.id.channel_info_view_program_name).isEmpty()
                && !text(live, R.id.channel_info_view_program_name).equals(live.getString(R.string.live_temporary_program_info))));
    }

    private static void press(Activity activity, int... codes) {
        for (int code : codes) {
            Host.press(activity.getWindow().getDecorView(), code);
            // 300 ms after each key lets delayed handling of that key run before the next one.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void upDownAndDigitsSwitchChannel() throws Exception {
        // Numbers are looked up among the channels of the "all" category (全部).
        LiveActivity live = open("?cateId=1000002&channelId=ch1");
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("综合频道")));
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        // DPAD_DOWN moves from 综合频道 to the next channel in the list, 体育频道.
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("体育频道")));
        press(live, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1);
        // After the second digit, 2.5 s of looper time pass so the typed number 11 is acted on. 11
        // is the number of 重庆卫视.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("重庆卫视")));
    }
    private static int count(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // A list with no adapter yet counts as empty rather than failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Start of the guide's first programme (the list the guide shows, for the focused date). */
    private static long firstStart(Activity activity) {
        try {
            Field field = ChannelListThirdView.class.getDeclaredField("programListAdapter");
            field.setAccessible(true);
            // The guide's adapter is a private field of the third menu view and is read by
            // reflection.
            List<CommonChannelProgramBean> list = ((ProgramListAdapter) field.get(activity.findViewById(R.id.menu_third_view))).getList();
            // Returns 0 while the guide is empty or not loaded, which no programme start of at()
            // equals.
            return list == null || list.isEmpty() ? 0 : list.get(0).getStartTimeStamp();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String playUrl() {
        CommonChannelPlayBean playing = LiveDataInstance.getInstance().getCommonChannelPlayBean();
        // An empty string while nothing plays, so the endsWith checks simply stay false.
        return playing == null ? "" : playing.getPlayUrl();
    }

    /** Opens the menu with OK and the focused channel's guide with Right, Right. */
    private static void openGuide(LiveActivity live) throws Exception {
        press(live, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(waitFor(() -> live.findViewById(R.id.video_play_menu_view).getVisibility() == View.VISIBLE));
        // One second of looper time after the menu appears, before the first Right is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        press(live, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The channel list scrolls to the focused channel; Right is ignored while it settles.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        press(live, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The guide counts as open only once its view is visible and its list has rows.
        assertTrue(waitFor(() -> live.findViewById(R.id.menu_third_view).getVisibility() == View.VISIBLE
                && count(live, R.id.rv_channel_third_list) > 0));
    }

    private static long at(int dayOffset, int hour) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends. For example, at(-1, 7) is
        // yesterday at 07:00:00.000 local time, in milliseconds.
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static void login(boolean vip) {
        UserBean user = new UserBean("u13800000000");
        user.setVip(vip);
        // Replaces the visitor set in setUp with a user whose VIP flag is given.
        UserManager.switchUser(user);
        // The server is told the same paid state, so what it answers agrees with the client's
        // flag.
        LocalServer.setPaid(vip);
    }

    @Test
    public void okOpensTheMenuWithCategoriesChannelsAndGuideAndBackClosesIt() throws Exception {
        LiveActivity live = open("?cateId=1000002&channelId=ch2");
        assertTrue(waitFor(() -> text(live, R.id.channel_info_view_channel_name).equals("体育频道")));
        openGuide(live);
        // Three categories, the four channels of the given category, and ch2's seven programmes a
        // day.
        assertEquals(3, count(live, R.id.video_rlv_cate_list));
        assertEquals(4, count(live, R.id.video_rlv_channel_list));
        // 体育频道 has 7 programmes a day; it offers look-back, so 6 days back to 3 ahead.
        assertEquals(7, count(live, R.id.rv_channel_third_list));
        // 6 + 1 + 3 = 10 dates.
        assertEquals(10, count(live, R.id.rlv_program_back_date));
        press(live, KeyEvent.KEYCODE_BACK);
        assertTrue(waitFor(() -> live.findViewById(R.id.video_play_menu_view).getVisibility() == View.GONE));
        // Back only closes the menu and leaves the screen open.
        assertTrue(!live.isFinishing());
    }

    @Test
    public void choosingAPastProgrammePlaysItsWindow() throws Exception {
        LiveActivity live = open("?cateId=1000002&channelId=ch2");
        assertTrue(waitFor(() -> playUrl().endsWith("/media/live/ch2/hd.m3u8")));
        openGuide(live);
        // With the guide focused, Up moves to the previous date.
        press(live, KeyEvent.KEYCODE_DPAD_UP);
        // Yesterday's guide; its first programme runs 00:00 to 07:00.
        assertTrue(waitFor(() -> firstStart(live) == at(-1, 0)));
        // Half a second of looper time before the first row is clicked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((RecyclerView) live.findViewById(R.id.rv_channel_third_list)).getChildAt(0).performClick();
        // A past programme plays from the playback address, which carries its start and end in
        // milliseconds, here yesterday 00:00 to 07:00.
        assertTrue(waitFor(() -> playUrl().endsWith("/media/playback/ch2/" + at(-1, 0) + "-" + at(-1, 7) + "/hd.m3u8")));
    }

    @Test
    public void choosingAProgrammeThatEndedSinceTheGuideCameFromTheCachePlaysItsWindow() throws Exception {
        // The guide holds one programme, on air when fetched and ending 2 s later. The live cache
        // outlives each test, so today's ch2 guide of earlier tests is dropped before and after.
        String today = DateFormatUtil.getYearMonthDay(System.currentTimeMillis());
        LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao().deleteProgramBeanList("ch2", today);
        // The window is fixed on the first guide request, so later requests of the same test get
        // the same times.
        long[] window = new long[2];
        LocalServer.get().on("/live/epg/list", request -> {
            if (window[1] == 0) {
                // Ends 2 s after the first fetch and started an hour before it, so it is on air
                // when fetched.
                window[1] = System.currentTimeMillis() + 2000;
                window[0] = window[1] - 3600_000;
            }
            return String.format("{\"errcode\":0,\"data\":{\"results\":[{\"epgId\":\"ch2_late\",\"epgName\":\"晚间新闻\",\"channelId\":\"%s\","
                    + "\"startTimeStamps\":\"%d\",\"endTimeStamps\":\"%d\"}]}}", request.param("channelId"), window[0], window[1]);
        });
        LiveActivity live = open("?cateId=1000002&channelId=ch2");
        assertTrue(waitFor(() -> playUrl().endsWith("/media/live/ch2/hd.m3u8")));
        openGuide(live);
        press(live, KeyEvent.KEYCODE_BACK);
        assertTrue(waitFor(() -> live.findViewById(R.id.video_play_menu_view).getVisibility() == View.GONE));
        // The end time is wall-clock time, so the test sleeps for real until half a second past
        // it.
        Thread.sleep(Math.max(0, window[1] + 500 - System.currentTimeMillis()));
        // Reopened, the guide comes from the cache and the row shows the programme ended.
        openGuide(live);
        RecyclerView guide = live.findViewById(R.id.rv_channel_third_list);
        // The first row must now show the ended state.
        assertTrue(waitFor(() -> ((TextView) guide.getChildAt(0).findViewById(R.id.tv_program_state)).getText().toString()
                .equals(live.getString(R.string.live_channel_end))));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        guide.getChildAt(0).performClick();
        // The ended programme plays from the playback address with exactly the window the server
        // gave.
        assertTrue(waitFor(() -> playUrl().endsWith("/media/playback/ch2/" + window[0] + "-" + window[1] + "/hd.m3u8")));
        LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao().deleteProgramBeanList("ch2", today);
    }

    @Test
    public void timeShiftOnAPayChannelAsksANonVipToPay() throws Exception {
        login(false);
        LiveActivity live = open("?cateId=L02&channelId=ch4");
        assertTrue(waitFor(() -> playUrl().endsWith("/media/live/ch4/hd.m3u8")));
        // On this channel Left asks for time shift.
        press(live, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(live.getString(R.string.please_open_recharge_do_shift), ShadowToast.getTextOfLatestToast());
        assertEquals(VipActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The live stream keeps playing after the refusal.
        assertTrue(playUrl().endsWith("/media/live/ch4/hd.m3u8"));
    }

    @Test
    public void aPayChannelPlaysAsTrialThenStopsWithTheVipPrompt() throws Exception {
        // 295 of ch4's 300 trial seconds were watched earlier today.
        CommonSpUtil.putLong(CommonSpUtil.SpKey.LAST_EXIT_FULL_ACTIVITY_TIME, System.currentTimeMillis());
        TryChannelBean tried = new TryChannelBean();
        tried.setChannelId("ch4");
        tried.setTryTime(300_000);
        // 300000 - 295000 = 5000 ms left, shown as 00:05.
        tried.setHavePlayTime(295_000);
        LivePlayUtil.putTryChannelInfo(tried);
        LiveActivity live = open("?cateId=L02&channelId=ch4");
        assertTrue(waitFor(() -> live.findViewById(R.id.tv_try_see_left_time) != null
                && text(live, R.id.tv_try_see_left_time).contains("00:05")));
        // Six seconds of looper time outlast the five left in the trial.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> live.findViewById(R.id.live_user_help_view_tv_program_name) != null));
        LiveVideoViewNew player = live.findViewById(R.id.video_play_view);
        assertTrue(!player.isPlaying());
        // The stored trial is marked finished, and the next started screen is the login with
        // price.
        assertTrue(LivePlayUtil.getTryChannelBean("ch4").isTryFinish());
        assertEquals(LoginWithPriceActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTrialAllowanceResetsOnANewDay() throws Exception {
        // The last exit was yesterday at noon, so the trial used up then no longer counts.
        CommonSpUtil.putLong(CommonSpUtil.SpKey.LAST_EXIT_FULL_ACTIVITY_TIME, at(-1, 12));
        TryChannelBean tried = new TryChannelBean();
        tried.setChannelId("ch4");
        tried.setTryTime(300_000);
        tried.setHavePlayTime(300_000);
        tried.setTryFinish(true);
        LivePlayUtil.putTryChannelInfo(tried);
        LiveActivity live = open("?cateId=L02&channelId=ch4");
        // The whole allowance of 300000 ms is shown again as 05:00.
        assertTrue(waitFor(() -> live.findViewById(R.id.tv_try_see_left_time) != null
                && text(live, R.id.tv_try_see_left_time).contains("05:00")));
    }

    @Test
    public void subscribingToAComingProgrammeStoresAndShowsIt() throws Exception {
        login(true);
        LiveActivity live = open("?cateId=1000002&channelId=ch2");
        assertTrue(waitFor(() -> playUrl().endsWith("/media/live/ch2/hd.m3u8")));
        openGuide(live);
        // Down moves the guide to tomorrow, whose first programme starts at 00:00.
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(waitFor(() -> firstStart(live) == at(1, 0)));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((RecyclerView) live.findViewById(R.id.rv_channel_third_list)).getChildAt(0).performClick();
        assertTrue(waitFor(() -> live.findViewById(R.id.subscribe_success_group) != null
                && live.findViewById(R.id.subscribe_success_group).getVisibility() == View.VISIBLE));
        List<LocalChannelSubScribeBean> stored = LiveDBCacheUtil.getInstance().getAppDataBase().getSubscribeBeanDao().getSubscribeBeanList();
        assertEquals(1, stored.size());
        assertEquals("ch2", stored.get(0).getChannelId());
        // The start time is stored as the decimal string of its milliseconds.
        assertEquals(String.valueOf(at(1, 0)), stored.get(0).getStartTime());
    }

    @Test
    public void aSubscriptionInALaterLiveScreenReachesThatScreensList() throws Exception {
        login(true);
        LiveActivity live = null;
        // Two screens are opened in turn. The check after the loop is made against the second one.
        for (int screen = 0; screen < 2; screen++) {
            if (live != null) {
                controller.pause().stop().destroy();
            }
            // No subscription is stored when a screen opens, so only its own save fills its list.
            List<LocalChannelSubScribeBean> stored = LiveDBCacheUtil.getInstance().getAppDataBase().getSubscribeBeanDao().getSubscribeBeanList();
            // Deletes every stored subscription, so each screen's list can only be filled by its
            // own save.
            LiveDBCacheUtil.getInstance().getAppDataBase().getSubscribeBeanDao().deleteSubscribe(stored.toArray(new LocalChannelSubScribeBean[0]));
            // opened is a separate variable so the lambdas below can capture it, while live keeps
            // the screen for after the loop.
            LiveActivity opened = live = open("?cateId=1000002&channelId=ch2");
            assertTrue(waitFor(() -> playUrl().endsWith("/media/live/ch2/hd.m3u8")));
            openGuide(opened);
            // The guide's own request for today is answered on another thread; answered after
            // tomorrow's, it would replace tomorrow's programmes.
            Thread.sleep(1000);
            press(opened, KeyEvent.KEYCODE_DPAD_DOWN);
            assertTrue(waitFor(() -> firstStart(opened) == at(1, 0)));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            ((RecyclerView) opened.findViewById(R.id.rv_channel_third_list)).getChildAt(0).performClick();
            assertTrue(waitFor(() -> opened.findViewById(R.id.subscribe_success_group) != null));
        }
        // The view model of the second screen, whose subscription list must hold exactly its own
        // single save.
        LiveViewModel model = ViewModelProviders.of(live).get(LiveViewModel.class);
        assertTrue(waitFor(() -> CollectionUtil.getSize(model.getLocalSubScribeList().getValue()) == 1));
    }

    @Test
    public void frequentlyWatchedListsTheWatchedChannels() throws Exception {
        for (String[] channel : new String[][]{{"ch3", "重庆卫视", "11"}, {"ch1", "综合频道", "1"}}) {
            ChangKanChannelDetailBean watched = new ChangKanChannelDetailBean();
            watched.setChannelId(channel[0]);
            watched.setName(channel[1]);
            watched.setNum(Integer.parseInt(channel[2]));
            // Both rows are stored under the frequently watched category type that the query below
            // asks for.
            watched.setLiveRight(3);
            watched.setCateType("changKan");
            watched.setSaveTimeMill(System.currentTimeMillis());
            LiveDBCacheUtil.getInstance().getAppDataBase().getChangKanListDao().insertChangKanBean(watched);
        }
        // No channel is given, only the frequently watched list, and the menu must open with it.
        LiveActivity live = open("?cateListType=changKan");
        assertTrue(waitFor(() -> live.findViewById(R.id.video_play_menu_view).getVisibility() == View.VISIBLE
                && count(live, R.id.video_rlv_channel_list) == 2));
        assertEquals(3, count(live, R.id.video_rlv_cate_list));
        assertEquals(live.getString(R.string.live_top_category_frequent_channel), text(live, R.id.live_top_category_name));
    }

    @Test
    public void losingTheNetworkShowsTheErrorAndItsReturnResumesPlay() throws Exception {
        LiveActivity live = open("?cateId=1000002&channelId=ch2");
        LiveVideoViewNew player = live.findViewById(R.id.video_play_view);
        assertTrue(waitFor(player::isPlaying));
        // Keeps the current network info so it can be restored afterwards.
        NetworkInfo connected = ((ConnectivityManager) live.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null network means the connection is lost. The error must show at once and playback
        // must stop.
        Host.network(live, null);
        assertTrue(Host.showsNetworkError(live));
        assertTrue(!player.isPlaying());
        Host.network(live, connected);
        assertTrue(!Host.showsNetworkError(live));
        // After the network returns, the error is gone and playback resumes without any key press.
        assertTrue(waitFor(player::isPlaying));
    }

    @Test
    public void menuBeforeTheStreamHasTracksKeepsTheChooserEmptyAndAfterThemChoosesADefinition() throws Exception {
        LiveActivity first = open("?cateId=1000002&channelId=ch2");
        assertTrue(waitFor(() -> playUrl().endsWith("/media/live/ch2/hd.m3u8")));
        // The first screen only serves to store ch2 as the last channel.
        controller.pause().stop().destroy();
        // As on a fresh start: the last channel is shown while its stream is not known (its play
        // address fails here), and no stream has told its tracks.
        DefinitionUtil.definitionUtil = null;
        // The play address request fails with 500, so the last channel is shown while its stream
        // is unknown.
        LocalServer.get().on("/others/common/playUrlNoAuth", request -> Reply.text(500, ""));
        // The loading view's endless animation would run the clock on.
        Settings.Global.putFloat(first.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0);
        LiveActivity live = open("");
        press(live, KeyEvent.KEYCODE_MENU);
        assertTrue(text(live, R.id.view_choose_definition_tv_title).startsWith("体育频道"));
        // The chooser shows the channel name but lists no definitions before any tracks are known.
        assertEquals(0, count(live, R.id.view_choose_definition_rv_definition));
        press(live, KeyEvent.KEYCODE_MENU);
        // The server is started again before the channel switch, and the checks that follow expect
        // the new channel to play.
        LocalServer.stop();
        LocalServer.start();
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveVideoViewNew player = live.findViewById(R.id.video_play_view);
        assertTrue(waitFor(player::isPlaying));
        press(live, KeyEvent.KEYCODE_MENU);
        // Once a stream is playing, the list offers 自动 and 1080P.
        assertEquals(Arrays.asList("自动", "1080P"), DefinitionUtil.getInstance().getDefinitionList());
        assertEquals(2, count(live, R.id.view_choose_definition_rv_definition));
        // Right then OK picks 1080P, and the chooser is removed from the screen.
        press(live, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("1080P", DefinitionUtil.getInstance().getNewDefinitionStr());
        assertTrue(live.findViewById(R.id.view_choose_definition_rv_definition) == null);
    }

    @Test
    public void theLastChannelIsPlayedWhenNoneIsGiven() throws Exception {
        LiveActivity first = open("?cateId=1000002&channelId=ch2");
        assertTrue(waitFor(() -> text(first, R.id.channel_info_view_channel_name).equals("体育频道")));
        controller.pause().stop().destroy();
        // An empty query gives no channel, so the screen must fall back to the last one played,
        // ch2.
        LiveActivity again = open("");
        assertTrue(waitFor(() -> text(again, R.id.channel_info_view_channel_name).equals("体育频道")));
        assertTrue(waitFor(() -> playUrl().endsWith("/media/live/ch2/hd.m3u8")));
    }
}
