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
import com.welrovan.cabletv.host.Waits;
import com.welrovan.cabletv.mode.http.bean.login.LoginResult;
import com.welrovan.cabletv.mode.http.business.LoginInteractor;
import com.welrovan.cabletv.user.ui.UserModelManager;
import com.welrovan.cabletv.router.LoginRouterInterceptor;
import com.welrovan.cabletv.router.VipRouterInterceptor;
import com.welrovan.cabletv.user.ui.UserApplicationConfig;
import com.welrovan.cabletv.user.ui.router.UserRouterConfiguration;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.cabletv.web.WebRouterConfiguration;
import com.wangjie.rapidrouter.core.RapidRouter;

import localserver.LocalServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
        // A TV box has no touch screen: its windows give focus to the first focusable view.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Robolectric keeps statics from test to test, but each test has a new application.
        reset(Utils.class, "sApp");
        reset(ModelManager.class, "sInstance");
        ProviderSchedulers.initialize();
        ModelManager.getInstance().init(app, true, false);
        UserManager.init(app);
        UserManager.switchVisitor();
        UserApplicationConfig.INSTANCE.initApplicationConfig();
        StateConfig.INSTANCE.setEmptyLayout(R.layout.layout_empty);
        StateConfig.INSTANCE.setErrorLayout(R.layout.layout_error2);
        StateConfig.INSTANCE.setLoadingLayout(R.layout.layout_loading);
        RapidRouter.addConfiguration(new UserRouterConfiguration());
        RapidRouter.addConfiguration(new WebRouterConfiguration());
        RapidRouter.addInterceptor(0, new LoginRouterInterceptor());
        RapidRouter.addInterceptor(1, new VipRouterInterceptor());
        return server;
    }

    private static void reset(Class<?> owner, String field) {
        try {
            Field found = owner.getDeclaredField(field);
            found.setAccessible(true);
            found.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (its clock moving on as the real one does) until the condition holds:
     * the app's requests run on other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        try {
            if (!Waits.until(condition, () -> ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS))) {
                throw new AssertionError("timed out");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first shown view under root whose text is this (null if none). */
    public static android.widget.TextView findText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs the phone in through the app's login interactor, as the login page does, and switches to it. */
    public static void logIn(LocalServer server, String phone) {
        LoginInteractor login = ModelManager.getInstance().getHttpInterface().loginInteractor();
        login.requestPostCode(phone).blockingFirst();
        LoginResult result = login.requestPhoneLogin(phone, server.smsCode(phone), 2).blockingFirst();
        UserManager.switchUser(UserModelManager.INSTANCE.toUser(phone, false, result));
    }

    /** Types the text with the remote's digit keys. */
    public static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            press(activity, KeyEvent.KEYCODE_0 + (digit - '0'));
        }
    }

    /** The activity that this one started for a result, started; null if none. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> startedForResult(Activity from) {
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        if (started == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
            return front(Robolectric.buildActivity(type, started.intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the finished activity's result back to the one that started it, as the system does. */
    public static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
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
            return front(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A remote key press (down and up) on the activity's window, through its input pipeline. */
    public static void press(Activity activity, int keyCode) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, action, keyCode, 0));
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Starts the activity by its class (explicit intent), in front. */
    public static <T extends Activity> T open(Class<T> type) {
        return front(Robolectric.buildActivity(type).setup()).get();
    }

    /** The started activity's window becomes the front one, which takes the remote's keys. */
    private static <T extends Activity> ActivityController<T> front(ActivityController<T> controller) {
        Object root = controller.get().getWindow().getDecorView().getViewRootImpl();
        if (root != null) {
            ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        }
        return controller;
    }
}
