/*
 * Wraps Android SharedPreferences behind typed get and put helpers keyed by the SpKey enum. Every
 * overload without an SpName uses the CONFIG file, and each call looks the file up again through
 * the application Context from Utils.getApp(). Writes open an editor, set one value and commit it
 * before returning, so each put or remove is a separate write.
 */
package com.welrovan.cabletv.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp存储数据工具类，提供按类型的简单封装
 */
public class CommonSpUtil {
    /**
     * Names of the preference files; CONFIG is the only one, so every key currently lands in the
     * same file.
     */
    private enum SpName {
        /**
         * 全局配置
         */
        CONFIG("config");

        public String name;

        SpName(String name) {
            this.name = name;
        }
    }

    /**
     * The strings below are the names stored on the device; changing one leaves values saved under
     * the old name unreachable through the new key.
     */
    public enum SpKey {
        LOOK_USER_AGREEN("look_user_agreen"),
        LAST_PLAY_CHANNEL_INFO("last_play_channel_info"),
        CHANNEL_TRY_TIME_INFO("channel_try_time_info"),
        LAST_EXIT_FULL_ACTIVITY_TIME("last_exit_full_activity_time"),
        IS_CHANG_KAN("isChangKan"),
        IS_CLICK_BUTTON("clickButton"),
        HAS_SWITCH_JUMP_TYPE("has_switch_jump_type"),
        NEED_SPECIFY_RESOLUTION("need_specify_resolution"),
        FIRST_SET_CURRENT_PROGRAM("first_set_current_program"),
        LIVE_AREA_CODE("live_area_code"),
        LIVE_CATE_ALL("live_cate_all"),
        LOGIN_TYPE("login_type)"),
        LAST_DEFINITION_STR("last_definition_str"),
        NEW_DEFINITION_STR("new_definition_str");

        private final String key;

        SpKey(String key){
            this.key=key;
        }
        public String getKey() {
            return key;
        }
    }

    public static SharedPreferences getSp(SpName spName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return Utils.getApp()
                .getSharedPreferences(spName.name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSpE(SpName spName) {
        return getSp(spName).edit();
    }

    public static String getString(SpKey spKey, String defValue) {
        return getString(SpName.CONFIG, spKey, defValue);
    }

    public static String getString(SpName spName, SpKey spKey, String defValue) {
        return getSp(spName).getString(spKey.getKey(), defValue);
    }

    public static void putString(SpKey spKey, String value) {
        putString(SpName.CONFIG, spKey, value);
    }

    public static void putString(SpName spName, SpKey spKey, String value) {
        SharedPreferences.Editor e = getSpE(spName);
        e.putString(spKey.getKey(), value);
        // commit writes synchronously on the calling thread and its boolean result is ignored, so
        // a failed write is not reported to the caller.
        e.commit();
    }

    public static boolean getBoolean(SpKey spKey, boolean defValue) {
        return getBoolean(SpName.CONFIG, spKey, defValue);
    }

    public static boolean getBoolean(SpName spName, SpKey spKey, boolean defValue) {
        // Reading a key that was stored with another type, such as putString then getBoolean on
        // the same key, throws ClassCastException from SharedPreferences.
        return getSp(spName).getBoolean(spKey.getKey(), defValue);
    }

    public static void putBoolean(SpKey spKey, boolean value) {
        putBoolean(SpName.CONFIG, spKey, value);
    }


    public static void putBoolean(SpName spName, SpKey spKey, boolean value) {
        SharedPreferences.Editor e = getSpE(spName);
        e.putBoolean(spKey.getKey(), value);
        e.commit();
    }

    public static int getInt(SpKey spKey, int defValue) {
        return getInt(SpName.CONFIG, spKey, defValue);
    }

    public static int getInt(SpName spName, SpKey spKey, int defValue) {
        // defValue is returned only when the key is absent, not when the stored value happens to
        // be zero.
        return getSp(spName).getInt(spKey.getKey(), defValue);
    }

    public static void putInt(SpKey spKey, int value) {
        putInt(SpName.CONFIG, spKey, value);
    }


    public static void putInt(SpName spName, SpKey spKey, int value) {
        SharedPreferences.Editor e = getSpE(spName);
        e.putInt(spKey.getKey(), value);
        e.commit();
    }

    public static long getLong(SpKey spKey, long defValue) {
        return getLong(SpName.CONFIG, spKey, defValue);
    }

    public static long getLong(SpName spName, SpKey spKey, long defValue) {
        return getSp(spName).getLong(spKey.getKey(), defValue);
    }

    public static void putLong(SpKey spKey, long value) {
        putLong(SpName.CONFIG, spKey, value);
    }


    public static void putLong(SpName spName, SpKey spKey, long value) {
        SharedPreferences.Editor e = getSpE(spName);
        e.putLong(spKey.getKey(), value);
        e.commit();
    }

    public static void remove(SpKey spKey) {
        remove(SpName.CONFIG, spKey);
    }


    public static void remove(SpName spName, SpKey spKey) {
        SharedPreferences.Editor e = getSpE(spName);
        // Removing a key that was never set still commits and leaves the file unchanged; later
        // gets return their defValue.
        e.remove(spKey.getKey());
        e.commit();
    }

    public static boolean contains(SpKey spKey) {
        return contains(SpName.CONFIG, spKey);
    }


    public static boolean contains(SpName spName, SpKey spKey) {
        // Lets callers tell an absent key from one stored with the same value as their default.
        return getSp(spName).contains(spKey.getKey());
    }

}
