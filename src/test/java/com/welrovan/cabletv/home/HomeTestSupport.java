package com.welrovan.cabletv.home;

import android.app.Application;

import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.UserManager;

import com.ixroria.log.LogUtils;
import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DecoderPlan;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import com.welrovan.cabletv.bridgemanager.BaseProviderApplicationConfig;
import com.welrovan.cabletv.bridgemanager.IBaseProtocol;
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager;
import com.welrovan.cabletv.bridgemanager.protocol.ISearchProtocol;
import com.welrovan.cabletv.user_protocol.IUserProtocol;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/**
 * Fresh singletons for a home test (Robolectric keeps statics from test to test). The home tests
 * run with the application class MyApplication (@Config), which the manifest will name once the
 * start-up part brings its application in.
 */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    static Application fresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        set(ModelManager.class, "sInstance", null);
        // Each test has a new application: drop the last test's app and its activities.
        set(com.welrovan.cabletv.utils.Utils.class, "sApp", null);
        Field activities = com.welrovan.cabletv.utils.ActivityUtils.class.getDeclaredField("ACTIVITIES");
        activities.setAccessible(true);
        ((java.util.List<?>) activities.get(null)).clear();
        ModelManager.getInstance().init(app, false, false);
        ProviderSchedulers.initialize();
        UserManager.init(app);
        EventBus.getDefault().removeAllStickyEvents();
        clearProtocols();
        // As the start-up does (LauncherInitHelper): errors nobody takes are logged, not thrown.
        RxJavaPlugins.setErrorHandler(e -> LogUtils.e("appError", "errMessage : " + e.getMessage()));
        // As the launcher's player set-up does.
        PlayerConfig.addDecoderPlan(new DecoderPlan(200, ExoMediaPlayer.class.getName(), "exoplayer"));
        PlayerConfig.setDefaultPlanId(200);
        LocalServer.start().reset();
        return app;
    }

    /** Ends the home screen as the system would, so its players and registrations go with it. */
    static void close(org.robolectric.android.controller.ActivityController<?> controller) throws Exception {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The work space's stop makes a fresh home player after destroying the old one.
        if (!com.welrovan.cabletv.player.HomeListPlayer.isHomeListPlayerIsEmpty()) {
            com.welrovan.cabletv.player.HomeListPlayer.get().destroy();
        }
        clearProtocols();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Module protocols (user, search) that record the names of the methods called on them. */
    static List<String> recordProtocols() throws Exception {
        List<String> calls = new ArrayList<>();
        Object protocol = Proxy.newProxyInstance(HomeTestSupport.class.getClassLoader(),
                new Class<?>[]{IUserProtocol.class, ISearchProtocol.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            calls.add(method.getName());
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        new BaseProviderApplicationConfig() {
            @Override
            protected IBaseProtocol onCreateProtocol() {
                return (IBaseProtocol) protocol;
            }
        }.initApplicationConfig();
        return calls;
    }

    /** Takes the registered module protocols away again. */
    static void clearProtocols() throws Exception {
        ((java.util.Set<?>) get(ModuleBridgeManager.getInstance(), "iBaseProtocols")).clear();
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }

    static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
