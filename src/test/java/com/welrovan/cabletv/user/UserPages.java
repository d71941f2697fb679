package com.welrovan.cabletv.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.drake.statelayout.StateConfig;
import com.welrovan.cabletv.R;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.web.WebRouterConfiguration;
import com.wangjie.rapidrouter.core.RapidRouter;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start-up (LauncherInitHelper) does for the user and web pages, the local server as the
 * operator's servers, and routes started as the app starts them.
 */
public final class UserPages {
    private UserPages() {
    }

    /** A fresh visitor against a fresh local server, with the routes and state layouts registered. */
    public static LocalServer start() {
        LocalServer server = LocalServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        ProviderSchedulers.initialize();
        ModelManager.getInstance().init(app, true, false);
        com.welrovan.cabletv.user.UserManager.init(app);
        com.welrovan.cabletv.user.UserManager.switchVisitor();
        StateConfig.INSTANCE.setEmptyLayout(R.layout.layout_empty);
        StateConfig.INSTANCE.setErrorLayout(R.layout.layout_error2);
        StateConfig.INSTANCE.setLoadingLayout(R.layout.layout_loading);
        RapidRouter.addConfiguration(new WebRouterConfiguration());
        return server;
    }

    /** Opens the route from the given context as the app does, and starts the activity it asks for. */
    public static ActivityController<? extends Activity> route(android.content.Context from, JumpConfig jump) {
        RouterHelper.startActivity(from, jump);
        return next();
    }

    /** Starts the activity most recently asked for (null if none). */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> next() {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A remote key press (down and up) on the activity's window. */
    public static void press(Activity activity, int keyCode) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
