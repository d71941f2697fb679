package com.welrovan.cabletv.mode.cache;

/**
 * Small values the data layer keeps between runs.
 */
public interface CacheInterface {

    void saveUserId(String userId);

    /**
     * @return the time saved under key, in epoch seconds (0 when none)
     */
    long getCacheTime(String key);

    void saveCacheTime(String key, long seconds);

    String getDetailCache();

    void saveDetailCache(String json);

    boolean getOpenLogState();

    void saveOpenLogState(boolean open);

    /**
     * @return the player settings (JSON of PlaySettingBean), or null when none is stored
     */
    String getPlayerDeploy();
}
