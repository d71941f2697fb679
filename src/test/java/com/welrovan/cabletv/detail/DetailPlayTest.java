package com.welrovan.cabletv.detail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.router.DetailRouterConfiguration;
import com.welrovan.cabletv.detail.business.ui.detail.DetailActivity;
import com.welrovan.cabletv.detail.business.ui.detail.ScreenDetailActivity;
import com.welrovan.cabletv.detail.business.ui.detail.SimpleScreenActivity;
import com.welrovan.cabletv.detail.business.ui.detail.WonderFulPointActivity;
import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaAssetsInfo;
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaListInfo;
import com.welrovan.cabletv.mode.http.business.UserInteractor;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.player.PlayerSetting;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.UserPages;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail pages with their player, started from their routes against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class DetailPlayTest {

    @Before
    public void setUp() {
        UserPages.start();
        ValueAnimator.setDurationScale(0);
        // a box with animations off: the endless "playing" Lottie marks stand still
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // the launcher's start-up: detail routes and the player's plans
        RapidRouter.addConfiguration(new DetailRouterConfiguration());
        PlayerConfig.addDecoderPlan(new DecoderPlan(200, ExoMediaPlayer.class.getName(), "exoplayer"));
        PlayerConfig.setDefaultPlanId(200);
        PlayerSetting.playsetting = null;
        PlayerSetting.aspectRatio = AspectRatio.AspectRatio_MATCH_PARENT;
        DefinitionUtil.definitionUtil = null;
        // An earlier test's animation time let one idle run the preview's five seconds out unseen.
        Host.forgetEarlierClocks();
    }

    @After
    public void tearDown() {
        // the pages go as the system ends them (they listen on the app's bus for user switches)
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        VideoPlayerHelper.INSTANCE.destroy();
        VideoPlayerHelper.INSTANCE.setVideo(null);
        VideoPlayerHelper.INSTANCE.setReceiverGroup(null);
        VideoPlayerHelper.INSTANCE.setOnHandleListener(null);
        LocalServer.stop();
        ValueAnimator.setDurationScale(1);
    }

    static boolean until(BooleanSupplier done) throws InterruptedException {
        return Waits.until(done, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)));
    }

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    static Activity route(JumpConfig jump) {
        ActivityController<? extends Activity> controller = UserPages.route(RuntimeEnvironment.getApplication(), jump);
        started.add(controller);
        return controller.windowFocusChanged(true).get();
    }

    /** The playing item: the VideoInfoBean of the player's data source (null before the first). */
    static VideoInfoBean playing() {
        DataSource source = VideoPlayerHelper.INSTANCE.getGroupValue().get("data_source");
        return source == null ? null : (VideoInfoBean) source.getAny();
    }

    /** Clicks the nearest clickable view holding the first shown view with this id (and text, if given). */
    static boolean click(View root, int id, String text) {
        for (View view : DetailPagesTest.find(root, View.class)) {
            if (view.getId() == id && (text == null || text.contentEquals(((TextView) view).getText()))) {
                while (!view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                return view.performClick();
            }
        }
        return false;
    }

    static List<HistoryAndCollectMediaAssetsInfo> userList(boolean collects) {
        UserInteractor user = ModelManager.getInstance().getHttpInterface().userInteractor();
        String uid = UserManager.getInstance().getCurrentUser().getId();
        HistoryAndCollectMediaListInfo list = (collects ? user.requestCollect(uid, 0) : user.requestHistory(uid, 0)).blockingFirst();
        return list.getData() == null ? new ArrayList<>() : list.getData();
    }

    /** The page loads from the server, plays in the small window, full screen and back, collects and records history. */
    @Test
    public void detailLoadsPlaysAndGoesFullScreen() throws Exception {
        UserPages.logIn(LocalServer.get(), "13800138000");
        Activity activity = route(new JumpConfig("cable://com.cable.tv.detail").addParameter("video_id", "v1001"));
        assertTrue(activity instanceof DetailActivity);
        View root = activity.getWindow().getDecorView();
        assertTrue(until(() -> DetailPagesTest.texts(root).contains("一座山城里三代人的悲欢离合。")));
        String shown = DetailPagesTest.texts(root);
        assertTrue(shown, shown.contains("山城往事") && shown.contains("林一"));
        // introduction, programme list, highlights, cards, recommendations, cast
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.activity_detail_rv)).getAdapter().getItemCount());
        assertTrue(until(VideoPlayerHelper.INSTANCE::isPlaying));
        assertTrue(VideoPlayerHelper.INSTANCE.isSmallMode());
        // a variety show with no history starts at its latest programme
        assertEquals(5, playing().getCurrentEpisodesPosition());

        View player = activity.findViewById(R.id.layout_detail_player_fl);
        assertTrue(player.hasFocus() || player.requestFocus());
        Host.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(until(VideoPlayerHelper.INSTANCE::isFullMode));
        Host.press(root, KeyEvent.KEYCODE_BACK);
        assertTrue(until(() -> !VideoPlayerHelper.INSTANCE.isFullMode()));
        assertFalse(activity.isFinishing());

        // five seconds of play go to the server's history: video id, then the episode's position as its index
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(until(() -> !userList(false).isEmpty()));
        assertEquals("v1001", userList(false).get(0).getId());
        assertEquals(5, userList(false).get(0).getArg_list().getVideo_index());

        assertTrue(click(root, R.id.layout_detail_collect_ssl, null));
        assertTrue(until(() -> userList(true).size() == 1 && "v1001".equals(userList(true).get(0).getId())));
        assertTrue(click(root, R.id.layout_detail_collect_ssl, null));
        assertTrue(until(() -> userList(true).isEmpty()));
    }

    /** A series plays the episode of `index`, its episodes come in regions of ten, and a chosen one plays. */
    @Test
    public void seriesPlaysTheIndexAndTheChosenEpisode() throws Exception {
        Activity activity = route(new JumpConfig("cable://com.cable.tv.detail").addParameter("video_id", "v1005").addParameter("index", "3"));
        View root = activity.getWindow().getDecorView();
        assertTrue(until(() -> VideoPlayerHelper.INSTANCE.isPlaying() && playing() != null));
        assertEquals(2, playing().getCurrentEpisodesPosition());
        String shown = DetailPagesTest.texts(root);
        assertTrue(shown, shown.contains("|1-10|11-12|"));

        assertTrue(click(root, R.id.item_episode_tv, "6"));
        assertTrue(until(() -> playing().getCurrentEpisodesPosition() == 5 && VideoPlayerHelper.INSTANCE.isPlaying()));
        assertEquals("v1005_e6", playing().getVodEntity().getModel().getVod_id());
    }

    /** A paid episode plays in try mode up to its preview time, then asks for VIP; unpaid, it stays stopped. */
    @Test
    public void paidEpisodeTriesThenAsksForVip() throws Exception {
        route(new JumpConfig("cable://com.cable.tv.detail").addParameter("video_id", "v1006"));
        assertTrue(until(() -> VideoPlayerHelper.INSTANCE.isPlaying() && playing() != null));
        assertEquals(1, playing().getVodEntity().getTryMode());
        assertTrue(until(() -> !VideoPlayerHelper.INSTANCE.isPlaying()));
        assertTrue(VideoPlayerHelper.INSTANCE.getGroupValue().getInt("key_video_show_Drag_time") >= 5000);
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(vip != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(VideoPlayerHelper.INSTANCE.isPlaying());
    }

    /** A highlight of the detail page plays full screen, then the next one; Back returns. */
    @Test
    public void highlightsPlayFullScreenOneAfterTheOther() throws Exception {
        Activity activity = route(new JumpConfig("cable://com.cable.tv.detail").addParameter("video_id", "v1001"));
        assertTrue(until(VideoPlayerHelper.INSTANCE::isPlaying));
        assertTrue(until(() -> click(activity.getWindow().getDecorView(), R.id.item_wonderful_tv, "精彩看点1")));
        Activity highlights = UserPages.startedForResult(activity).get();
        assertTrue(highlights instanceof WonderFulPointActivity);
        assertTrue(until(() -> VideoPlayerHelper.INSTANCE.isPlaying() && playing() != null));
        assertEquals("v1001_e6_w1", playing().getWatchEntity().getImport_id());
        assertTrue(VideoPlayerHelper.INSTANCE.isFullMode());

        VideoPlayerHelper.INSTANCE.rePlay(45 * 60_000 - 1500);
        assertTrue(until(() -> "v1001_e6_w2".equals(playing().getWatchEntity().getImport_id()) && VideoPlayerHelper.INSTANCE.isPlaying()));
        highlights.finish();
        assertEquals(1, shadowOf(highlights).getResultCode());
    }

    /** The screen detail shows the same list without the logo frame; a highlight plays in place. */
    @Test
    public void screenDetailPlaysHighlightsInPlace() throws Exception {
        Activity activity = route(new JumpConfig("cable://com.cable.tv.screen.detail").addParameter("video_id", "v1001"));
        assertTrue(activity instanceof ScreenDetailActivity);
        View root = activity.getWindow().getDecorView();
        assertTrue(until(() -> DetailPagesTest.texts(root).contains("一座山城里三代人的悲欢离合。")));
        assertTrue(activity.findViewById(R.id.activity_detail_logo) == null);
        assertTrue(until(VideoPlayerHelper.INSTANCE::isPlaying));
        assertTrue(click(root, R.id.item_wonderful_tv, "精彩看点2"));
        assertTrue(until(() -> "v1001_e6_w2".equals(playing().getVodEntity().getModel().getAsset_import_id()) && VideoPlayerHelper.INSTANCE.isPlaying()));
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    /** The simple screen plays the asset full screen; the end of play says so and closes. */
    @Test
    public void simpleScreenPlaysToTheEnd() throws Exception {
        Activity activity = route(new JumpConfig("cable://com.cable.tv.simple.screen").addParameter("video_id", "v1005"));
        assertTrue(activity instanceof SimpleScreenActivity);
        assertTrue(until(VideoPlayerHelper.INSTANCE::isPlaying));
        VideoPlayerHelper.INSTANCE.rePlay(22 * 60_000 - 1500);
        assertTrue(until(activity::isFinishing));
        assertEquals("播放结束", ShadowToast.getTextOfLatestToast());
    }
}
