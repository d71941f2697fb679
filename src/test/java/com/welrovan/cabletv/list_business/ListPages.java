package com.welrovan.cabletv.list_business;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.drake.statelayout.StateConfig;
import com.welrovan.cabletv.R;
import com.welrovan.cabletv.list_business.router.ListRouterConfiguration;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the start-up does for the list pages, and their routes started as the app starts them. */
final class ListPages {
    private ListPages() {
    }

    static LocalServer start() {
        LocalServer server = LocalServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        ProviderSchedulers.initialize();
        ModelManager.getInstance().init(app, true, false);
        StateConfig.INSTANCE.setEmptyLayout(R.layout.layout_empty);
        StateConfig.INSTANCE.setErrorLayout(R.layout.layout_error2);
        StateConfig.INSTANCE.setLoadingLayout(R.layout.layout_loading);
        RapidRouter.addConfiguration(new ListRouterConfiguration());
        return server;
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
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its delayed posts) until the condition holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(com.welrovan.cabletv.host.Waits.until(done, () -> ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)));
    }
}
