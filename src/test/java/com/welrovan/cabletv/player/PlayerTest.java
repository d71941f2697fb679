/*
 * Drives the video players on Robolectric: setUp clears the statics the players read and registers
 * decoder plans 200 and 100, then each playing test lays out a MediaAssetsVideoView, binds it to
 * the shared VideoPlayerHelper.INSTANCE and plays a URL. Time passes only through idle, which
 * advances the main looper's clock, so cover visibility and player states are checked after fixed
 * intervals. The handle listener records next-episode and VIP requests in handled. tearDown
 * releases the helper's view, receiver group and listener, stops the local server and resets the
 * Rx plugins. The last tests check rules directly on GroupValue, DetailPresenter and
 * ForwardAndBackSeekBar.
 */
package com.welrovan.cabletv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.welrovan.cabletv.detail.business.ui.detail.DetailContract;
import com.welrovan.cabletv.detail.business.ui.detail.DetailPresenter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.TwoData;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.base.PlayDataSource;
import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.video.SmallVideoTryPlayCover;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.player.producer.VideoDataProvider;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.Utils;
import com.xxx.ijkplayer.IjkPlayer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The players play through their covers, trial and error covers, definitions and
 * player settings, player modes; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private Activity activity;
    private MediaAssetsVideoView videoView;
    private final List<String> handled = new ArrayList<>();

    /**
     * Besides the data-layer singletons, setUp also resets the static player setting, aspect ratio
     * and definition helper, so each test starts from plan 200 and MATCH_PARENT.
     */
    @Before
    public void setUp() throws Exception {
        // fresh data-layer singletons: Robolectric keeps statics from test to test
        for (Class<?> owner : new Class<?>[]{Utils.class, ModelManager.class}) {
            // Utils keeps the application in sApp and ModelManager its singleton in sInstance; the
            // ternary picks the right field for each class.
            Field field = owner.getDeclaredField(owner == Utils.class ? "sApp" : "sInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ProviderSchedulers.initialize();
        ValueAnimator.setDurationScale(0); // the loading spinner's endless animation would run the clock on
        // as the launcher's player set-up does
        PlayerConfig.addDecoderPlan(new DecoderPlan(200, ExoMediaPlayer.class.getName(), "exoplayer"));
        // Plan 100 is the second decoder; the settings test shows it gives no definition list,
        // unlike the default plan 200.
        PlayerConfig.addDecoderPlan(new DecoderPlan(100, IjkPlayer.class.getName(), "IjkPlayer"));
        PlayerConfig.setDefaultPlanId(200);
        PlayerSetting.playsetting = null;
        PlayerSetting.aspectRatio = AspectRatio.AspectRatio_MATCH_PARENT;
        DefinitionUtil.definitionUtil = null;
        UserManager.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // VideoPlayerHelper.INSTANCE outlives the test, so its view, receiver group and listener
        // are released; the plugin resets undo the schedulers the seek-bar test installs.
        VideoPlayerHelper.INSTANCE.destroy();
        VideoPlayerHelper.INSTANCE.setVideo(null);
        VideoPlayerHelper.INSTANCE.setReceiverGroup(null);
        VideoPlayerHelper.INSTANCE.setOnHandleListener(null);
        LocalServer.stop();
        ValueAnimator.setDurationScale(1);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The view gets an exact square size, so covers and the render view have measured sizes that
     * the tests can read.
     */
    private MediaAssetsVideoView showVideoView(int size) {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        videoView = new MediaAssetsVideoView(activity);
        root.addView(videoView, new FrameLayout.LayoutParams(size, size));
        layout(root, size);
        return videoView;
    }

    private static void layout(View root, int size) {
        // EXACTLY specs force the given size whatever the children ask for; layout then places the
        // root at the origin.
        root.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, size, size);
    }

    /**
     * configState picks the cover set; the listener writes "next" and "vip" plus the tag, so tests
     * can see which request the covers made.
     */
    private void bindVideoHelper(int configState) {
        VideoPlayerHelper.INSTANCE.setVideo(videoView);
        VideoPlayerHelper.INSTANCE.setReceiverConfigVideoState(activity, configState);
        VideoPlayerHelper.INSTANCE.setOnHandleListener(new SimpleHandleListener() {
            @Override
            public void onPlayNext(int tag) {
                handled.add("next");
            }

            @Override
            public void onStartVip(int tag) {
                handled.add("vip" + tag);
            }
        });
        VideoPlayerHelper.INSTANCE.setDataProvider(new VideoDataProvider());
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs whatever falls due in that time; players and
        // covers only move forward through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void press(int keyCode) {
        // A full press sends down and then up; idling 10 ms lets the posted key handling run.
        VideoPlayerHelper.INSTANCE.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        VideoPlayerHelper.INSTANCE.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(10);
    }

    private static View cover(String key) {
        // Throws ClassCastException if the receiver is not a cover, and NullPointerException if
        // the group holds no receiver under the key.
        return ((BaseCover) VideoPlayerHelper.INSTANCE.getReceiverGroup().getReceiver(key)).getView();
    }

    private static String serverPlayUrl(String vodId) {
        // The local server must run before the request; the URL is the temporary transcode of the
        // first entry returned.
        LocalServer.start();
        return ModelManager.getInstance().getHttpInterface().playInteractor()
                .requestPlayUrl(vodId, vodId, false).blockingFirst().get(0).getMTempTranscode().getUrl();
    }

    private static VideoInfoBean episode(int tryMode, int previewSeconds, int playCopyright) {
        // Builds the episode that the trial and error covers read: pay mark 1 is fixed, tryMode
        // goes to the episode's view model, preview time is in seconds.
        DetailEntity detail = new DetailEntity();
        detail.setVod_id("v1002");
        detail.setPay_mark(1);
        detail.setPreview_time(previewSeconds);
        detail.setPlayCopyright(playCopyright);
        VodEntity vod = new VodEntity();
        vod.setVod_id("v1002_e1");
        vod.setAsset_import_id("v1002");
        vod.setName("长江边");
        VodEntityVm vm = new VodEntityVm(vod);
        vm.setTryMode(tryMode);
        return new VideoInfoBean().setDetailEntity(detail).setVodEntity(vm).setType(0);
    }

    /** The server's play URL plays with loading, controller, keys and completion. */
    @Test
    public void videoPlayerPlaysServerUrlThroughItsCovers() {
        showVideoView(800);
        // Config state 31 puts the helper in full mode, as the mode test asserts.
        bindVideoHelper(31);
        String url = serverPlayUrl("v1005");

        VideoPlayerHelper.INSTANCE.play(new PlayDataSource(url, "星际小队"));
        // Loading shows at once; after 3 s of idle the player reports state 3 and loading is
        // hidden.
        assertEquals(View.VISIBLE, cover("loading_cover").getVisibility());
        idle(3000);
        assertEquals(3, VideoPlayerHelper.INSTANCE.getState());
        assertEquals(View.GONE, cover("loading_cover").getVisibility());

        press(KeyEvent.KEYCODE_DPAD_RIGHT); // shows the controller
        View controller = cover("controller_cover");
        assertEquals(View.VISIBLE, controller.findViewById(R.id.cover_player_controller_bottom_container).getVisibility());
        assertEquals("星际小队", ((TextView) controller.findViewById(R.id.cover_player_controller_text_view_video_title)).getText().toString());
        // The total time 22:00 is the end rePlay aims at below; the bar between 2 and 4 s matches
        // the roughly 3 s played so far.
        assertEquals("22:00", ((TextView) controller.findViewById(R.id.cover_player_controller_text_view_total_time)).getText().toString());
        ForwardAndBackSeekBar seekBar = controller.findViewById(R.id.cover_player_controller_seek_bar);
        assertTrue(seekBar.getProgress() >= 2000 && seekBar.getProgress() <= 4000);

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Center pauses into state 4; the position must not move during 2 s of idle, and a second
        // press returns to state 3.
        assertEquals(4, VideoPlayerHelper.INSTANCE.getState());
        int paused = VideoPlayerHelper.INSTANCE.getCurrentPosition();
        idle(2000);
        assertEquals(paused, VideoPlayerHelper.INSTANCE.getCurrentPosition());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(3, VideoPlayerHelper.INSTANCE.getState());

        press(KeyEvent.KEYCODE_DPAD_RIGHT); // +10 s, sent 300 ms later
        idle(400);
        assertTrue(VideoPlayerHelper.INSTANCE.getCurrentPosition() >= paused + 10_000);
        idle(1500); // a timer update moves the bar to the new position
        int forward = VideoPlayerHelper.INSTANCE.getCurrentPosition();
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        idle(400);
        // Left steps back 10 s; checking 9000 leaves a second of slack for playback between the
        // two reads.
        assertTrue(VideoPlayerHelper.INSTANCE.getCurrentPosition() <= forward - 9000);

        // the end: the video group asks for the next episode; the topic group shows its complete cover
        VideoPlayerHelper.INSTANCE.rePlay(22 * 60_000 - 1500);
        idle(3000);
        assertEquals(6, VideoPlayerHelper.INSTANCE.getState());
        assertTrue(handled.contains("next"));
        // The topic group replaces the video covers; its complete cover is still hidden after 200
        // ms and shows once the end is reached.
        VideoPlayerHelper.INSTANCE.setTopicReceiverConfigVideoState(activity, 31);
        VideoPlayerHelper.INSTANCE.rePlay(22 * 60_000 - 1500);
        idle(200);
        assertEquals(View.GONE, cover("complete_cover").getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, cover("complete_cover").getVisibility());

        // the home player plays in any container; the live view resumes with start()
        FrameLayout container = new FrameLayout(activity);
        // The home player plays into a container that is not in the window; events with code
        // -99031 carry a state in int_data, which must run 1, 2, 3 within a second.
        HomeListPlayer home = HomeListPlayer.get();
        home.setReceiverConfigHomeState(activity);
        home.attachContainer(container, false);
        List<Integer> homeStates = new ArrayList<>();
        home.addOnPlayerEventListener((code, bundle) -> {
            if (code == -99031) homeStates.add(bundle.getInt("int_data"));
        });
        home.play(new PlayDataSource(url));
        idle(1000);
        assertEquals(Arrays.asList(1, 2, 3), homeStates);
        // Attaching adds exactly one child view to the container.
        assertEquals(1, container.getChildCount());
        home.destroy();
        // The live view pauses into state 4; after start the position is still at least 1000 ms,
        // so it resumes rather than starting over from 0.
        LiveVideoViewNew live = new LiveVideoViewNew(activity);
        DataSource liveSource = new DataSource();
        liveSource.setData(url);
        live.setDataSource(liveSource);
        live.start();
        idle(1000);
        live.pause();
        assertEquals(4, live.getState());
        live.start();
        idle(100);
        assertTrue(live.isPlaying() && live.getCurrentPosition() >= 1000);
        live.stopPlayback();
    }

    /** A paid episode in try mode stops at its preview time with the VIP prompt; provider errors show their cover. */
    @Test
    public void trialStopsAtPreviewTimeAndProviderErrorsShowTheErrorCover() {
        showVideoView(800);
        bindVideoHelper(31);
        String url = serverPlayUrl("v1002");

        PlayDataSource trial = new PlayDataSource(url, "长江边");
        trial.setAny(episode(1, 5, 3));
        VideoPlayerHelper.INSTANCE.play(trial);
        idle(3000);
        assertEquals(3, VideoPlayerHelper.INSTANCE.getState());
        assertEquals(View.VISIBLE, cover("try_cover").getVisibility());
        idle(4000);
        assertEquals(5, VideoPlayerHelper.INSTANCE.getState());
        assertEquals(Arrays.asList("vip1"), handled);
        // The drag limit in the group value is in milliseconds and at least the 5 s preview.
        assertTrue(VideoPlayerHelper.INSTANCE.getGroupValue().getInt("key_video_show_Drag_time") >= 5000);

        // The error cover and its subtitle are fetched once; each following play refills the same
        // views.
        View error = cover("error_cover");
        TextView subtitle = error.findViewById(R.id.layout_error_cover_subtitle);
        PlayDataSource noCopyright = new PlayDataSource(url);
        noCopyright.setAny(episode(0, 0, 0));
        VideoPlayerHelper.INSTANCE.play(noCopyright);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("错误码：3200", subtitle.getText().toString());
        assertEquals(View.GONE, error.findViewById(R.id.layout_error_cover_retry).getVisibility());

        // An empty URL gives code 4020 in the same subtitle.
        VideoPlayerHelper.INSTANCE.play(new PlayDataSource(""));
        assertEquals("错误码：4020", subtitle.getText().toString());

        PlayDataSource noTrial = new PlayDataSource(url);
        // tryMode 2 plays nothing: after 3 s the code is 4000, the mask shows, the tip is hidden
        // and the player is not playing.
        noTrial.setAny(episode(2, 0, 3));
        VideoPlayerHelper.INSTANCE.play(noTrial);
        idle(3000);
        assertEquals("错误码：4000", subtitle.getText().toString());
        assertEquals(View.VISIBLE, error.findViewById(R.id.layout_error_cover_video_mask_iv).getVisibility());
        assertEquals(View.GONE, error.findViewById(R.id.layout_error_cover_tip).getVisibility());
        assertFalse(VideoPlayerHelper.INSTANCE.isPlaying());
    }

    /** PlayerSetting's plan, render and aspect ratio reach the views; a definition choice changes the track. */
    @Test
    public void settingsReachThePlayerAndDefinitionChangesTheTrack() {
        // the box model's entry: the detail player on plan 100 with a TextureView
        RuntimeEnvironment.getApplication().getSharedPreferences("model_cache", Context.MODE_PRIVATE).edit()
                .putString("player_deploy", "{\"version\":1,\"detailPlayId\":[{\"mode\":\"" + Build.MODEL
                        + "\",\"detailPlayId\":100,\"detailRender\":0,\"homePlayId\":200,\"homeRender\":1}]}").commit();
        showVideoView(800);
        // The render view is the first child of the super container's first child, for both plans.
        View render = ((ViewGroup) videoView.getSuperContainer().getChildAt(0)).getChildAt(0);
        assertTrue(render instanceof android.view.TextureView);
        bindVideoHelper(31);
        // The query sets a 60 s duration and two tracks; with plan 200 they appear as the second
        // and third definition entries, 1080P and 720P.
        String tracks = "?duration=60&tracks=1920x1080@4000000,1280x720@2000000";
        VideoPlayerHelper.INSTANCE.play(new PlayDataSource("http://127.0.0.1:9/a.m3u8" + tracks));
        idle(3000);
        assertEquals(3, VideoPlayerHelper.INSTANCE.getState());
        assertTrue(DefinitionUtil.getInstance().getDefinitionList().isEmpty()); // plan 100 is not ExoPlayer

        // plan 200 (the default) with the video's own size
        VideoPlayerHelper.INSTANCE.destroy();
        // The static setting is cleared together with the stored entry; the next view then gets
        // plan 200 and a SurfaceView, as asserted below.
        PlayerSetting.playsetting = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("model_cache", Context.MODE_PRIVATE).edit()
                .remove("player_deploy").commit();
        // ORIGIN sizes the render to the video itself: 1920 wide inside a 2000 px root.
        PlayerSetting.aspectRatio = AspectRatio.AspectRatio_ORIGIN;
        showVideoView(2000);
        bindVideoHelper(31);
        VideoPlayerHelper.INSTANCE.play(new PlayDataSource("http://127.0.0.1:9/b.m3u8" + tracks));
        idle(3000);
        assertEquals(Arrays.asList("自动", "1080P", "720P"), DefinitionUtil.getInstance().getDefinitionList());
        render = ((ViewGroup) videoView.getSuperContainer().getChildAt(0)).getChildAt(0);
        assertTrue(render instanceof android.view.SurfaceView);
        layout(videoView.getRootView(), 2000);
        assertEquals(1920, render.getMeasuredWidth());

        DefinitionUtil.getInstance().setNewDefinitionStr("720P");
        // Choosing 720P and applying its overrides switches to the 1280-wide track;
        // changeDefinition(null) goes back to 1920.
        VideoPlayerHelper.INSTANCE.changeDefinition(DefinitionUtil.getInstance().generateOverridesInfo(false));
        // Layout runs again after each change so that the measured width reflects the track now
        // playing.
        layout(videoView.getRootView(), 2000);
        assertEquals(1280, render.getMeasuredWidth());
        VideoPlayerHelper.INSTANCE.changeDefinition(null);
        layout(videoView.getRootView(), 2000);
        assertEquals(1920, render.getMeasuredWidth());
    }

    private static List<String> keys() {
        // Collects receiver keys in group order and asserts each cover's view is attached, so a
        // cover that is listed but not in the window fails the test.
        List<String> keys = new ArrayList<>();
        for (IReceiver receiver : VideoPlayerHelper.INSTANCE.getReceiverGroup().getReceivers()) {
            keys.add(receiver.getKey());
            if (receiver instanceof BaseCover) {
                assertTrue(((BaseCover) receiver).getView().isAttachedToWindow());
            }
        }
        return keys;
    }

    /** Player modes take covers in and out of the player. */
    @Test
    public void playerModesAddAndRemoveCovers() {
        showVideoView(800);
        bindVideoHelper(31);
        // Full mode (31) holds nine covers, in this order.
        assertEquals(Arrays.asList("cover_cover", "loading_cover", "controller_cover", "complete_cover", "error_cover",
                "next_try_cover", "episodes_cover", "time_pick_cover", "try_cover"), keys());
        assertTrue(VideoPlayerHelper.INSTANCE.isFullMode());
        View fullController = cover("controller_cover");

        // State 30 drops the controller, next-try and episodes covers, puts SmallVideoTryPlayCover
        // in as try cover, detaches the old controller view and sets network_resource to false.
        VideoPlayerHelper.INSTANCE.setReceiverConfigVideoState(activity, 30);
        assertEquals(Arrays.asList("cover_cover", "loading_cover", "complete_cover", "error_cover", "time_pick_cover",
                "try_cover"), keys());
        assertTrue(VideoPlayerHelper.INSTANCE.getReceiverGroup().getReceiver("try_cover") instanceof SmallVideoTryPlayCover);
        assertFalse(fullController.isAttachedToWindow());
        assertEquals(Boolean.FALSE, VideoPlayerHelper.INSTANCE.getGroupValue().get("network_resource"));
        assertTrue(VideoPlayerHelper.INSTANCE.isSmallMode() && !VideoPlayerHelper.INSTANCE.isFullMode());

        VideoPlayerHelper.INSTANCE.setReceiverConfigVideoState(activity, 32);
        assertTrue(VideoPlayerHelper.INSTANCE.isMiniMode());
        // State 33 keeps five covers, without the cover and try covers; the topic group in state
        // 30 holds only three.
        VideoPlayerHelper.INSTANCE.setReceiverConfigVideoState(activity, 33);
        assertEquals(Arrays.asList("loading_cover", "controller_cover", "complete_cover", "error_cover", "time_pick_cover"), keys());
        VideoPlayerHelper.INSTANCE.setTopicReceiverConfigVideoState(activity, 30);
        assertEquals(Arrays.asList("loading_cover", "error_cover", "complete_cover"), keys());

        VideoHeadLinesPlayer headLines = VideoHeadLinesPlayer.get();
        // Head-line state 21 has a controller and full mode but no complete cover; state 20
        // removes the controller.
        headLines.setHeadLineReceiverConfigState(activity, 21);
        assertNull(headLines.getReceiverGroup().getReceiver("complete_cover"));
        assertTrue(headLines.getReceiverGroup().getReceiver("controller_cover") != null && headLines.isFullMode());
        headLines.setHeadLineReceiverConfigState(activity, 20);
        assertNull(headLines.getReceiverGroup().getReceiver("controller_cover"));
        headLines.destroy();

        HomeListPlayer home = HomeListPlayer.get();
        home.setReceiverConfigHomeState(activity);
        // Calling the home set-up twice still leaves one receiver, the error cover, so a repeat
        // call replaces the set instead of adding to it.
        home.setReceiverConfigHomeState(activity);
        assertEquals(1, home.getReceiverGroup().getReceivers().size());
        assertTrue(home.getReceiverGroup().getReceiver("error_cover") != null);
        home.destroy();
    }

    /** Rule: covers get only their filter keys from the group value, and the current values when they register. */
    @Test
    public void groupValueFiltersKeysAndReplaysOnRegister() {
        GroupValue groupValue = new GroupValue();
        DataSource first = new DataSource("http://127.0.0.1:9/a.m3u8", "第一集");
        first.setAny(episode(1, 60, 3));
        groupValue.putObject("data_source", first);
        // The group is built after data_source was put, so the controller's title comes from the
        // value replayed when it registers.
        ReceiverGroup group = ReceiverGroupManager.get().getVideoReceiverGroup(activity, groupValue, false, false);
        TextView title = ((BaseCover) group.getReceiver("controller_cover")).getView()
                .findViewById(R.id.cover_player_controller_text_view_video_title);
        // the controller filters "data_source" and got it replayed; the try cover filters nothing
        assertEquals("第一集", title.getText().toString());
        // The try cover gets no data_source, so it never writes its try state into the group
        // value.
        assertNull(groupValue.get("key_video_show_try_state"));

        // A plain put reaches the registered controller at once.
        groupValue.putObject("data_source", new DataSource("http://127.0.0.1:9/b.m3u8", "第二集"));
        assertEquals("第二集", title.getText().toString());
        // With the extra false the value is stored, but the title keeps the second entry's text.
        groupValue.putObject("data_source", new DataSource("http://127.0.0.1:9/c.m3u8", "第三集"), false);
        assertEquals("第二集", title.getText().toString());
        assertNull(groupValue.get("key_video_show_try_state"));
    }

    /**
     * Error type from the latest onGetPlayUrl, read by the try-mode test after tryStates returns.
     */
    private String playUrlError;

    /** The try mode of each episode of the title, once its detail and first play URL are in. */
    private List<Integer> tryStates(String vodId) throws InterruptedException {
        DetailEntity[] loaded = new DetailEntity[1];
        boolean[] answered = new boolean[1];
        // A dynamic proxy implements the viewer: it keeps the loaded detail and the play-URL
        // answer and ignores every other call.
        DetailContract.IViewer viewer = (DetailContract.IViewer) Proxy.newProxyInstance(PlayerTest.class.getClassLoader(),
                new Class<?>[]{DetailContract.IViewer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRequestDetailEntity")) {
                        loaded[0] = (DetailEntity) args[0];
                    } else if (method.getName().equals("onGetPlayUrl")) {
                        playUrlError = ((TwoData) args[1]).getErrorType();
                        answered[0] = true;
                    }
                    // Boolean methods get FALSE because a proxy returning null for a primitive
                    // return type throws NullPointerException.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        DetailPresenter presenter = new DetailPresenter(viewer);
        presenter.requestData("", vodId, 0);
        // Waits until both the detail and the play-URL answer are in, idling the main looper
        // through the given action while it waits.
        assertTrue(Waits.until(() -> loaded[0] != null && answered[0], ShadowLooper::idleMainLooper));
        List<Integer> states = new ArrayList<>();
        // Each episode's try state is asked of the presenter after loading, in the detail's
        // episode order.
        for (VodEntity vod : loaded[0].getVod()) {
            states.add(presenter.getVodEntityTryState(vod));
        }
        assertTrue(viewer != null); // held until the presenter has answered
        return states;
    }

    /** Rule: the try mode of an episode comes from the pay mark, the preview indices and the preview time. */
    @Test
    public void tryModeFromPayMarkPreviewIndexAndPreviewTime() throws InterruptedException {
        // The presenter fetches detail and play URL from the local server, so it runs before any
        // title is requested.
        LocalServer.start();
        // pay mark 1, episode 1 in the preview indices, preview time 5 s
        assertEquals(Arrays.asList(0, 1, 1, 1, 1, 1, 1, 1), tryStates("v1006"));
        // pay mark 1 without preview time: no play URL for a user who is not VIP; a free title
        assertEquals(Arrays.asList(2), tryStates("v1002"));
        assertEquals("4000", playUrlError);
        // A free title gives 0 for its single episode.
        assertEquals(Arrays.asList(0), tryStates("024SEAST120018611246zjyh"));
    }

    /** Rule: a held Left/Right steps the seek bar by max/1000*6 every 100 ms, within 0..max, and holds off the timer's progress. */
    @Test
    public void forwardAndBackSeekBarSteps() {
        // The TestScheduler replaces the computation scheduler, so the stepping timer moves only
        // with advanceTimeBy; main-thread work runs at once on the trampoline.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ForwardAndBackSeekBar bar = new ForwardAndBackSeekBar(activity);
        bar.setMax(600_000);
        bar.setProgress(590_000);

        bar.forward();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        // The step is 600000/1000*6 = 3600 per 100 ms: 590000 + 2 × 3600 = 597200 after 200 ms.
        assertEquals(597_200, bar.getProgress());
        bar.setProgress(1000); // the timer's progress is held off while stepping
        assertEquals(597_200, bar.getProgress());
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        // One more step would give 600800, clamped to the max of 600000.
        assertEquals(600_000, bar.getProgress());
        bar.stop();
        bar.setProgress(5000);

        bar.back();
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        // Back from 5000 over three steps: 5000 − 10800 is below zero, clamped to 0.
        assertEquals(0, bar.getProgress());
        bar.stop();

        bar.setMax(999);
        bar.setProgress(500);
        bar.forward();
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        // With max 999, 999/1000 is 0 in integer division, so the step is 0 and progress stays at
        // 500.
        assertEquals(500, bar.getProgress());
        bar.stop();
    }
}
