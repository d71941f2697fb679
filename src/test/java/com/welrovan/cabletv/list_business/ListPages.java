package com.welrovan.cabletv.list_business;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wangjie.rapidrouter.core.RapidRouter;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;

import android.animation.ValueAnimator;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.AVPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.welrovan.cabletv.player.base.BSPlayer;
import com.welrovan.cabletv.player.VideoHeadLinesPlayer;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.Utils;

import localserver.LocalServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list pages' routes started as the app starts them, on the start-up's model made anew for each test's application. */
final class ListPages {
    private ListPages() {
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static LocalServer start() throws ReflectiveOperationException {
        LocalServer server = LocalServer.start();
        // A box with animations off: the endless "playing" Lottie marks stand still.
        android.provider.Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        // fresh data-layer singletons: Robolectric keeps statics from test to test
        field(null, Utils.class, "sApp", true);
        field(null, ModelManager.class, "sInstance", true);
        ProviderSchedulers.initialize();
        ModelManager.getInstance().init(app, true, false);
        UserManager.init(app);
        ValueAnimator.setDurationScale(0);
        return server;
    }

    /** Ends the opened screens as the system would, and their players with them. */
    static void stop() {
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
        ShadowLooper.idleMainLooper();
        VideoHeadLinesPlayer.get().destroy();
        VideoPlayerHelper.INSTANCE.destroy();
        VideoPlayerHelper.INSTANCE.setVideo(null);
        VideoPlayerHelper.INSTANCE.setReceiverGroup(null);
        VideoPlayerHelper.INSTANCE.setOnHandleListener(null);
        ValueAnimator.setDurationScale(1);
        LocalServer.stop();
    }

    /** Opens the route as the app does and starts the activity it asks for, its window focused. */
    static <T extends Activity> T route(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        RapidRouter.with(app).uri(uri).go();
        ShadowLooper.idleMainLooper();
        return open(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the activity with its window focused. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // a TV box never is in touch mode, so the window gives its first focusable view the focus
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
            OPENED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A private field of the screen (its view binding). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static int count(androidx.recyclerview.widget.RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The URL the player (a BSPlayer or a BaseVideoView) was last given ("" before any). */
    static String playing(Object player) {
        try {
            Object assist = player instanceof BSPlayer ? field(player, BSPlayer.class, "mRelationAssist", false)
                    : field(player, BaseVideoView.class, "mAssist", false);
            Object avPlayer = field(assist, assist.getClass(), "mPlayer", false);
            DataSource source = ((AVPlayer) avPlayer).getDataSource();
            return source == null || source.getData() == null ? "" : source.getData();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the field, or (clear) sets it to null. */
    private static Object field(Object owner, Class<?> type, String name, boolean clear) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        if (clear) {
            field.set(owner, null);
        }
        return field.get(owner);
    }

    /** Presses the key at a remote's pace: a grid still settling after a move swallows Left/Right. */
    static void press(android.view.View root, int code) {
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        com.welrovan.cabletv.host.Host.press(root, code);
    }

    /** Runs the main looper (and its delayed posts) until the condition holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(com.welrovan.cabletv.host.Waits.until(done, () -> ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)));
    }
}
