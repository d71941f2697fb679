package com.welrovan.cabletv.mode;

import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import com.welrovan.cabletv.mode.cache.CacheInterface;
import com.welrovan.cabletv.mode.cache.CacheInterfaceImpl;
import com.welrovan.cabletv.mode.channel.ChannelInterface;
import com.welrovan.cabletv.mode.channel.ChannelInterfaceImpl;
import com.welrovan.cabletv.mode.db.SearchDbInterface;
import com.welrovan.cabletv.mode.db.SearchDbInterfaceImpl;
import com.welrovan.cabletv.mode.http.HttpInterface;
import com.welrovan.cabletv.mode.http.HttpInterfaceImpl;
import com.welrovan.cabletv.utils.Utils;

/**
 * Entry of the data layer: the HTTP interface, the local cache, the channel (distribution) info
 * and the local search records, plus the debug switches. Each part is created on first use; the
 * HTTP interface reads isDebug() while it is built, so it must not be made in this constructor.
 */
public class ModelManager {
    private static volatile ModelManager sInstance;

    private Application application;
    /** logging / debug build */
    private boolean debug;
    /** debug hosts, app ids and keys instead of the release ones */
    private boolean httpIsDebug;
    /** "切换参数调试" */
    private boolean debugging;

    private HttpInterface httpInterface;
    private CacheInterface cacheInterface;
    private ChannelInterface channelInterface;
    private SearchDbInterface searchDbInterface;

    private ModelManager() {
    }

    public static ModelManager getInstance() {
        if (sInstance == null) {
            synchronized (ModelManager.class) {
                if (sInstance == null) {
                    sInstance = new ModelManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application, boolean isDebug, boolean httpIsDebug) {
        this.application = application;
        this.debug = isDebug;
        this.httpIsDebug = httpIsDebug;
    }

    private Context getContext() {
        return application != null ? application : Utils.getApp();
    }

    public synchronized HttpInterface getHttpInterface() {
        if (httpInterface == null) {
            httpInterface = new HttpInterfaceImpl();
        }
        return httpInterface;
    }

    public synchronized CacheInterface getCacheInterface() {
        if (cacheInterface == null) {
            cacheInterface = new CacheInterfaceImpl(getContext());
        }
        return cacheInterface;
    }

    public synchronized ChannelInterface getChannelInterface() {
        if (channelInterface == null) {
            channelInterface = new ChannelInterfaceImpl();
        }
        return channelInterface;
    }

    public synchronized SearchDbInterface getSearchDbInterface() {
        if (searchDbInterface == null) {
            searchDbInterface = new SearchDbInterfaceImpl(getContext());
        }
        return searchDbInterface;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isHttpIsDebug() {
        return httpIsDebug;
    }

    public void setHttpIsDebug(boolean httpIsDebug) {
        this.httpIsDebug = httpIsDebug;
    }

    public boolean isDebugging() {
        return debugging;
    }

    public void setDebugging(boolean debugging) {
        this.debugging = debugging;
    }

    /**
     * The device model.
     */
    public String getBuildMode() {
        return Build.MODEL;
    }

    /**
     * The 4K track is hidden on a box whose display offers no mode 3840 pixels wide.
     */
    public boolean needDelete4K(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return true;
        }
        for (Display.Mode mode : display.getSupportedModes()) {
            if (Math.max(mode.getPhysicalWidth(), mode.getPhysicalHeight()) >= 3840) {
                return false;
            }
        }
        return true;
    }
}
