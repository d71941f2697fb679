package com.welrovan.cabletv.mode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.welrovan.cabletv.utils.Utils;

/**
 * Settings of the data layer that requests carry.
 */
public final class ModelConstant {

    private ModelConstant() {
    }

    /**
     * Network side of the box and test switches, kept in the SharedPreferences file
     * "model_constant". OTT in: the box is on the operator's own network in the province; OTT
     * out: outside it (other hosts' answers, other version string).
     */
    public static final class Web {
        public static final String TERMINAL_MODE_OTT_IN = "OTT_IN";
        public static final String TERMINAL_MODE_OTT_OUT = "OTT_OUT";
        /** nns_media_assets_id of the live categories and channels */
        public static final String NNS_MEDIA_ASSETS_ID_LIVE = "live";

        private static final String KEY_TERMINAL_MODE = "terminal_mode";
        private static final String KEY_GROUP_ID = "group_id";
        private static final String KEY_TEST = "test";

        /** home test layouts (debug screen), not kept between runs */
        public static boolean HOME_TEST_MODE = false;

        private Web() {
        }

        private static SharedPreferences sp() {
            return Utils.getApp().getSharedPreferences("model_constant", Context.MODE_PRIVATE);
        }

        public static String getTerminalMode() {
            return sp().getString(KEY_TERMINAL_MODE, TERMINAL_MODE_OTT_IN);
        }

        public static boolean isOTTOut() {
            return TextUtils.equals(TERMINAL_MODE_OTT_OUT, getTerminalMode());
        }

        public static void saveOTTInTerminalMode() {
            sp().edit().putString(KEY_TERMINAL_MODE, TERMINAL_MODE_OTT_IN).apply();
        }

        public static void saveOTTOutTerminalMode() {
            sp().edit().putString(KEY_TERMINAL_MODE, TERMINAL_MODE_OTT_OUT).apply();
        }

        public static String getNNSMediaAssertId() {
            return NNS_MEDIA_ASSETS_ID_LIVE;
        }

        public static String getNNSMachine() {
            return getTerminalMode();
        }

        /**
         * The user's group from the open strategy (login); "" when none.
         */
        public static String getGroupId() {
            return sp().getString(KEY_GROUP_ID, "");
        }

        public static void saveGroupId(String groupId) {
            sp().edit().putString(KEY_GROUP_ID, groupId).apply();
        }

        /**
         * "1" asks the servers for test data, "0" (the default) for release data.
         */
        public static String getTest() {
            return sp().getString(KEY_TEST, "0");
        }

        public static void saveReleaseTest() {
            sp().edit().putString(KEY_TEST, "0").apply();
        }

        public static void saveDebugTest() {
            sp().edit().putString(KEY_TEST, "1").apply();
        }

        public static boolean getHomeTestMode() {
            return HOME_TEST_MODE;
        }
    }

    public static final class App {
        private App() {
        }

        public static boolean sdkIntMoreThanThe21() {
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;
        }
    }
}
