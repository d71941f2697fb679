/*
 * Stores settings in several SharedPreferences files through static getters and setters. "portal"
 * holds area codes and names, "industry" holds flags and ids, other files hold simulation
 * switches, debug mode, boot role and child settings, and generic helpers work on any file name.
 * Every method uses one application Context that init sets, so init must run first. Most getters
 * and the non-update setters fall back to a default or do nothing when init has not run. The
 * update* setters and the child getters use the context without a check. Writes use apply, so they
 * take effect in memory at once and reach disk in the background.
 */
package com.welrovan.cabletv.home.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixroria.log.LogUtils;

import java.util.Map;

public final class SPUtils {

    private static final String TAG = "SPUtils";

    /**
     * Holds the application context rather than the caller's, so keeping it in a static field does
     * not hold an Activity alive. It is null until init runs.
     */
    private static Context mContext;

    private static final String SP_NAME = "portal";

    private static final String PARAMS_CMS_AREACODE = "cms_areaCode";
    private static final String PARAMS_AREACODE = "areaCode";
    private static final String PARAMS_AREANAME = "areaName";

    /**
     * Name of the file that holds the four keys below.
     */
    private static final String SP_INDUSTRY = "industry";
    private static final String INDUSTRY_FORCEFLAG = "forceFlag";
    private static final String INDUSTRY_ISINDUSTORY = "isIndustory";
    private static final String INDUSTRY_PPVID = "ppvId";
    private static final String INDUSTRY_AAA_GROUP_ID = "aaa_groupId";

    /**
     * Defaults that the matching getters return when the key is absent or init has not run.
     */
    public static final String sINDUSTRY_FORCEFLAG_VALUE = "0";
    public static final String sINDUSTRY_ISINDUSTORY_VALUE = "0";
    public static final String sINDUSTRY_PPVID_VALUE = "";

    private static final String SP_AAA_ORDER = "aaaOrder";

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Has no null check, unlike getCmsAreaCode, so init must have run.
     */
    public static void updateCmsAreaCode(String value) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PARAMS_CMS_AREACODE, value);
        editor.apply();
    }

    public static String getCmsAreaCode(String def) {
        String cms_areaCode = def;
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            cms_areaCode = sp.getString(PARAMS_CMS_AREACODE, def);
        }
        // A missing entry and a stored empty string both end up as "100", whatever def is. For
        // example, def "" with no entry gives "100", and a stored "" overrides def "7" and also
        // gives "100".
        if(TextUtils.isEmpty(cms_areaCode)){
            cms_areaCode = "100";
        }
        return cms_areaCode;
    }

    public static void updateAreaCode(String value) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PARAMS_AREACODE, value);
        editor.apply();
    }

    public static String getAreaCode(String def) {
        String areaCode = def;
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            areaCode = sp.getString(PARAMS_AREACODE, def);
        }
        // Same fallback as getCmsAreaCode, but the fallback value is "1".
        if(TextUtils.isEmpty(areaCode)){
            areaCode = "1";
        }
        return areaCode;
    }

    public static void updateAreaName(String value) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PARAMS_AREANAME, value);
        editor.apply();
    }

    public static String getAreaName(String def) {
        String areaName = def;
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            areaName = sp.getString(PARAMS_AREANAME, def);
        }
        // An absent or empty name falls back to the fixed label below.
        if(TextUtils.isEmpty(areaName)){
            areaName = "默认布局";
        }
        return areaName;
    }

    public static void updateForceflag(String forceFlag) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_INDUSTRY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INDUSTRY_FORCEFLAG, forceFlag);
        editor.apply();
    }

    /**
     * Unlike the area getters, an empty stored value is returned as it is. Only a missing key or a
     * missing init gives "0".
     */
    public static String getForceflag() {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_INDUSTRY, Context.MODE_PRIVATE);
            return sp.getString(INDUSTRY_FORCEFLAG, sINDUSTRY_FORCEFLAG_VALUE);
        }
        return sINDUSTRY_FORCEFLAG_VALUE;
    }

    public static void updateIsIndustory(String isIndustory) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_INDUSTRY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INDUSTRY_ISINDUSTORY, isIndustory);
        editor.apply();
    }

    public static String getIsIndustory() {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_INDUSTRY, Context.MODE_PRIVATE);
            return sp.getString(INDUSTRY_ISINDUSTORY, sINDUSTRY_ISINDUSTORY_VALUE);
        }
        return sINDUSTRY_ISINDUSTORY_VALUE;
    }

    public static void updatePpvId(String ppvId) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_INDUSTRY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INDUSTRY_PPVID, ppvId);
        editor.apply();
    }

    public static String getPpvId() {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_INDUSTRY, Context.MODE_PRIVATE);
            return sp.getString(INDUSTRY_PPVID, sINDUSTRY_PPVID_VALUE);
        }
        return sINDUSTRY_PPVID_VALUE;
    }

    /**
     * Stored in the same "industry" file as the flags and ppvId.
     */
    public static void updateAAAGroupId(String groupID) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_INDUSTRY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INDUSTRY_AAA_GROUP_ID, groupID);
        editor.apply();
    }

    public static String getAAAGroupId() {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_INDUSTRY, Context.MODE_PRIVATE);
            // Returns an empty string when the value is unset or init has not run.
            return sp.getString(INDUSTRY_AAA_GROUP_ID, "");
        }
        return "";
    }

    /**
     * Generic writer for any file and key. Before init it returns without saving anything.
     */
    public static void saveSharedPreferencesValues(String name, String key, String value) {
        if (mContext == null)
            return;
        SharedPreferences sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Counterpart of saveSharedPreferencesValues. Returns def before init or when the key is
     * absent. If the key holds a value that is not a String, getString throws ClassCastException.
     */
    public static String getSharedPreferencesValues(String name, String key, String def) {
        if (mContext == null)
            return def;
        SharedPreferences sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    /**
     * Returns every entry of a preference file that belongs to another package. Returns null when
     * init has not run or the package cannot be found.
     */
    public static Map<String, ?> getSharedPreferencesValuesFromOtherPackage(String packageName, String name) {

        if (mContext == null)
            return null;

        Context context = null;
        try {
            // The package context points at that app's data directory, so the getSharedPreferences
            // call below opens that app's file rather than this app's.
            context = mContext.createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (context == null) {
            return null;
        }
        // MODE_MULTI_PROCESS asks the platform to reload the file if another process changed it
        // since it was cached.
        return context.getSharedPreferences(name,Context.MODE_WORLD_READABLE|Context.MODE_MULTI_PROCESS).getAll();
    }

    /**
     * Removes one key from the named file. It does nothing before init or when the key is absent.
     */
    public static void removeSharedPreferencesValues(String name, String key) {
        if (mContext == null)
            return;
        SharedPreferences sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    // ----------  模拟数据  ----------
    private static final String SP_SIMULATE = "simulate";

    /**
     * Each simulation switch is a boolean stored in the "simulate" file under a name the caller
     * chooses.
     */
    public static void setSimulate(String simulateName, boolean isSimulate) {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_SIMULATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(simulateName, isSimulate);
            editor.apply();
        }
    }

    /**
     * Both an unknown name and a missing init read as false.
     */
    public static boolean getSimulateByName(String simulateName) {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_SIMULATE, Context.MODE_PRIVATE);
            boolean value = sp.getBoolean(simulateName, false);
            LogUtils.i(TAG, "simulateName : " + simulateName + "   value : " + value);
            return value;
        }
        return false;
    }

    // ----------  debug 模式  ----------
    private static final String SP_DEBUG_MODE = "debugMode";
    /**
     * The debug flag lives alone in its own file under this key. It reads as false until it is
     * set.
     */
    private static final String PARAMS_DEBUG_MODE = "prod_debug_mode";

    public static void setDebugMode(boolean isDebug) {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_DEBUG_MODE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(PARAMS_DEBUG_MODE, isDebug);
            editor.apply();
        }
    }

    public static boolean getDebugMode() {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_DEBUG_MODE, Context.MODE_PRIVATE);
            boolean value  = sp.getBoolean(PARAMS_DEBUG_MODE, false);
            LogUtils.i(TAG,"getDebugMode value : "+value);
            return value ;
        }
        return false;
    }

    private static final String SP_BOOT_ROLE = "boot_role";
    private static final String SP_ROLE_NAME = "role";

    /**
     * SP_ROLE_NAME is the file name and SP_BOOT_ROLE is the key inside that file. Returns "101"
     * when the value is unset or init has not run.
     */
    public static String getBootRole() {
        String value = "101";
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_ROLE_NAME, Context.MODE_PRIVATE);
            value = sp.getString(SP_BOOT_ROLE, "101");
            LogUtils.i(TAG, "getBootRole value : " + value);
        }
        return value;
    }

    public static void setBootRole(String role) {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_ROLE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SP_BOOT_ROLE, role);
            editor.apply();
        }
    }

    /**
     * File shared by the child lock time, gender and birthday values.
     */
    private static final String SP_CHILD = "child";
    private static final String PARAMS_CHILD_TIME = "clock_time";

    /**
     * Returns an empty string when no time has been stored or init has not run.
     */
    public static String getChildLockTime() {
        String value = "";
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_CHILD, Context.MODE_PRIVATE);
            value = sp.getString(PARAMS_CHILD_TIME, "");
            LogUtils.i(TAG, "getChildTime value : " + value);
        }
        return value;
    }

    public static void setChildLockTime(String time) {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_CHILD, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(PARAMS_CHILD_TIME, time);
            editor.apply();
        }
    }

    /**
     * True only when the file "isReceiveDS" holds exactly the string "true" under the key
     * "isReceiveDS", as saveSharedPreferencesValues would write it. An unset value, any other text
     * or a missing init gives false.
     */
    public static boolean isShouldToastHotUpdateMsg(){
        return "true".equals(getSharedPreferencesValues("isReceiveDS", "isReceiveDS", "false"));
    }
    private static final String PARAMS_CHILD_GENDER = "gender";

    /**
     * isChildGenderBoy reads a stored true as a boy, and true is also its default.
     */
    public static void setChildGender(boolean gender) {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_CHILD, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(PARAMS_CHILD_GENDER, gender);
            editor.apply();
        }
    }

    private static final String PARAMS_CHILD_YEAR = "year";
    private static final String PARAMS_CHILD_MONTH = "month";
    private static final String PARAMS_CHILD_DAY = "day";

    /**
     * All three parts go into one edit, so a single apply writes them together.
     */
    public static void setChildBirthday(String year, String month, String day) {
        if (mContext != null) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_CHILD, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(PARAMS_CHILD_YEAR, year);
            editor.putString(PARAMS_CHILD_MONTH, month);
            editor.putString(PARAMS_CHILD_DAY, day);
            editor.apply();
        }
    }

    /**
     * Needs init to have run, because unlike the setters it has no null check. Defaults to "2000"
     * when unset.
     */
    public static String getChildYear() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_CHILD, Context.MODE_PRIVATE);
        return sp.getString(PARAMS_CHILD_YEAR, "2000");
    }

    /**
     * Defaults to "1" and has the same init requirement as getChildYear.
     */
    public static String getChildMonth() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_CHILD, Context.MODE_PRIVATE);
        return sp.getString(PARAMS_CHILD_MONTH, "1");
    }

    public static String getChildDay() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_CHILD, Context.MODE_PRIVATE);
        return sp.getString(PARAMS_CHILD_DAY, "1");
    }

    /**
     * Defaults to true when no gender was saved. Same init requirement as getChildYear.
     */
    public static boolean isChildGenderBoy() {
        SharedPreferences sp = mContext.getSharedPreferences(SP_CHILD, Context.MODE_PRIVATE);
        return sp.getBoolean(PARAMS_CHILD_GENDER, true);
    }

}
