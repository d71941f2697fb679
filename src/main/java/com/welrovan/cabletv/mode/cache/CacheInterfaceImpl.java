/*
 * Each getter falls back to a fixed default when its key is absent: 0 for a cache time, "" for the
 * detail cache, false for the log switch and null for the player settings. Writes use apply(), so
 * reads through the same preferences see a new value at once while the disk write finishes later.
 */
package com.welrovan.cabletv.mode.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * CacheInterface over the SharedPreferences file "model_cache".
 */
public class CacheInterfaceImpl implements CacheInterface {
    private static final String KEY_USER_ID = "user_id";
    /**
     * Cache times share this prefix, so key "home" is stored as "cache_time_home" and different
     * keys never overwrite each other.
     */
    private static final String KEY_CACHE_TIME = "cache_time_";
    private static final String KEY_DETAIL_CACHE = "detail_cache";
    private static final String KEY_OPEN_LOG = "open_log";
    private static final String KEY_PLAYER_DEPLOY = "player_deploy";

    private final SharedPreferences sp;

    public CacheInterfaceImpl(Context context) {
        sp = context.getSharedPreferences("model_cache", Context.MODE_PRIVATE);
    }

    @Override
    public void saveUserId(String userId) {
        sp.edit().putString(KEY_USER_ID, userId).apply();
    }

    @Override
    public long getCacheTime(String key) {
        return sp.getLong(KEY_CACHE_TIME + key, 0);
    }

    @Override
    public void saveCacheTime(String key, long seconds) {
        sp.edit().putLong(KEY_CACHE_TIME + key, seconds).apply();
    }

    @Override
    public String getDetailCache() {
        return sp.getString(KEY_DETAIL_CACHE, "");
    }

    @Override
    public void saveDetailCache(String json) {
        sp.edit().putString(KEY_DETAIL_CACHE, json).apply();
    }

    @Override
    public boolean getOpenLogState() {
        return sp.getBoolean(KEY_OPEN_LOG, false);
    }

    @Override
    public void saveOpenLogState(boolean open) {
        sp.edit().putBoolean(KEY_OPEN_LOG, open).apply();
    }

    @Override
    public String getPlayerDeploy() {
        // The default is null here, unlike the "" of the detail cache, so callers can tell that no
        // player settings were ever stored.
        return sp.getString(KEY_PLAYER_DEPLOY, null);
    }
}
