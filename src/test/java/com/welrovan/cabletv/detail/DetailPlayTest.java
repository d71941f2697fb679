package com.welrovan.cabletv.detail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.router.DetailRouterConfiguration;
import com.welrovan.cabletv.detail.business.ui.detail.DetailActivity;
import com.welrovan.cabletv.host.Host;
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.player.PlayerSetting;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.user.UserPages;
import com.wangjie.rapidrouter.core.RapidRouter;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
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
    }

    @After
    public void tearDown() {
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

    static Activity route(JumpConfig jump) {
        ActivityController<? extends Activity> controller = UserPages.route(RuntimeEnvironment.getApplication(), jump);
        return controller.windowFocusChanged(true).get();
    }

    @Test
    public void detailLoadsPlaysAndGoesFullScreen() throws Exception {
        Activity activity = route(new JumpConfig("cable://com.cable.tv.detail").addParameter("video_id", "v1001"));
        assertTrue(activity instanceof DetailActivity);
        View root = activity.getWindow().getDecorView();
        boolean loaded = until(() -> DetailPagesTest.texts(root).contains("一座山城里三代人的悲欢离合。"));
        assertTrue(DetailPagesTest.texts(root) + ((com.drake.statelayout.StateLayout) activity.findViewById(R.id.detail_state_layout)).getStatus(), loaded);
        String shown = DetailPagesTest.texts(root);
        assertTrue(shown, shown.contains("山城往事") && shown.contains("林一"));
        assertTrue(until(VideoPlayerHelper.INSTANCE::isPlaying));
        assertTrue(VideoPlayerHelper.INSTANCE.isSmallMode());

        View player = activity.findViewById(R.id.layout_detail_player_fl);
        assertTrue(player.hasFocus() || player.requestFocus());
        Host.press(root, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(until(VideoPlayerHelper.INSTANCE::isFullMode));
        Host.press(root, KeyEvent.KEYCODE_BACK);
        assertTrue(until(() -> !VideoPlayerHelper.INSTANCE.isFullMode()));
        assertFalse(activity.isFinishing());
    }
}
