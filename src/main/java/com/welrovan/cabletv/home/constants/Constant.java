/*
 * Holds app-wide constants: role ids, intent and preference keys, result codes, Handler message
 * codes, broadcast actions and log module tags. It also has helpers that load text files bundled
 * in the app's assets. readAssetsTxt is the one reader behind every read and get helper. On an
 * IOException it returns a fixed error string instead of throwing, so callers never get null.
 * Three helpers parse that text into model objects with Gson. getDefalutRadius computes a corner
 * radius from the system screen density once and caches it.
 */
package com.welrovan.cabletv.home.constants;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.model.DyHistoryBean;
import com.welrovan.cabletv.home.model.Marquee;
import com.welrovan.cabletv.home.model.live.RecommondLive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Constant {
    private static final String TAG = "Constant";
    // playurl optinos keys
    public static final String DEFAULT_CMS_AREACODE = "100";
    public static final String ROLE_COMMON = "101";
    /**
     * Unlike ROLE_COMMON and ROLE_ELDER, this value already carries the role_ prefix that
     * FileConstants.PRO_ROLE adds when building paths.
     */
    public static final String ROLE_CHILD = "role_102";
    public static final String ROLE_ELDER = "103";


    public static final String VIDOE_NAME_KEY = "name";
    public static final String VIDOE_DATA_KEY = "data";
    public static final String VIDOE_URL_KEY = "playUrl";
    public static final String VIDOE_LOGICNUM_KEY = "logic_num";
    //end

    public static final int DEFAULT_UPDATE_TIME = 7200;
    public static final int COMMON_ANIMATION_TIME = 240;
    /**
     * Key names for the AAA, DS and EPG server URLs, not the URLs themselves.
     */
    public static final String AAA_URL = "AAA_URL";
    public static final String DS_URL = "DS_URL";
    public static final String EPG_URL = "EPG_URL";
    public static final int ERROR_INTERFACE_VALUES = -3;

    public static final String MTA_APP_KEY = "YOUR_MTA_APP_KEY";
    /**
     * Result codes for a data pull: 0 means no upgrade, 1 success, 2 failure.
     */
    public static final int PULL_DATA_NOUPGRADE = 0;
    public static final int PULL_DATA_OK = 1;
    public static final int PULL_DATA_FAIL = 2;

    public static final String DEFAULT_SETTING = "setting";
    public static final String IP = "ip";

    public static final String DY_URL = "dyUrl";
    public static final String DY_KEY = "dyKey";

    public static final int DATABASE_VERSION = 1;
    public static final String COUNTY_FILENAME = "county";
    public static final String COUNTY_KEY = "area";

    public static final String DEFAULT_AREACODE = "1";
    public static final String DEFAULT_AREANAME = "默认布局";

    public static final int MAX_WAIT_TIME = 30;
    public static final String VIDOE_URL = "url";
    public static final String ON_CLICK = "on_click";
    public static final String PROP_DETAIL = "detail";
    public static final String TAB_POSITION = "position";


    /**
     * Selects the video source kind: 0 for media, 1 for live.
     */
    public static final int GET_VIDEO_SOURCE_MEDIA_TYPE = 0;
    public static final int GET_VIDEO_SOURCE_LIVE_TYPE = 1;

    /**
     * Not final, so other code can reassign this default at runtime.
     */
    public static String DEFAULT_LOGIC_NUM = "999";
    /**
     * Cache for getDefalutRadius; 0 means it has not been computed yet.
     */
    private static float mRadius;

    // 模块Tags
    public final static String MODULE_UI = "[module_ui]";
    public final static String MODULE_DS = "[module_ds]";
    public final static String MODULE_AD = "[module_ad]";
    public final static String MODULE_ACS = "[module_acs]";
    public final static String MODULE_AUTH = "[module_auth]";
    public final static String MODULE_SCROLL = "[module_scroll]";
    public final static String MODULE_PLAY = "[module_play]";

    public static final String PLAN_TYPE_PIEXL = "1";

    /**
     * Computed lazily from Resources.getSystem(), which uses system display metrics rather than an
     * activity's own. For example, density 2.0 gives 4 × 2.0 = 8.0 px, and later calls return the
     * cached 8.0.
     */
    public static float getDefalutRadius() {
        if (0 == mRadius) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            mRadius = 4 * density;
        }
        return mRadius;
    }

    /**
     * Message codes for Handler messages, numbered one after another from 300 to 315, so each
     * value is distinct.
     */
    public interface MsgEvent {
        int HEAD_LINE_POST_WHAT = 300;
        int HEAD_LINE_INFO_WHAT = 301;
        int VSCROLL_LAYOUT_SCROLL_END_WHAT = 302;
        int HOME_OPERATION_DATA_REQUEST_WHAT = 303;
        int HOME_OPERATION_DATA_WHAT = 304;
        int HOME_LIVE_TAB_REQUEST_WHAT = 305;
        int HOME_LIVE_TAB_URL_GET_WHAT = 306;
        int HOME_MOVIE_FOCUS_NORMAL_BG_CHANGE_WHAT = 307;
        int HOME_MOVIE_FOCUS_IMG_BG_CHANGE_WHAT = 308;
        int HOME_MOVIE_FOCUS_VIDEO_BG_CHANGE_WHAT = 309;
        int HOME_WEATHER_REQUEST_WHAT = 310;
        int HOME_WEATHER_REQUEST_INFO_WHAT = 311;
        int HOME_LIVE_PLAYER_STOP_WHAT = 312;
        int EXIT_APP_WHAT = 313;
        int HOME_MEDIA_INFO_REQUEST_WHAT = 314;
        int HOME_MEDIA_INFO_RESPONSE_WHAT = 315;
    }

    /**
     * Groups the download preference file name with status strings for image downloads that
     * succeeded or failed.
     */
    public final static class DOWNLOAD {

        public final static String SP_NAME = "download_sp";

        public class OK {
            public final static String IMAGE = "downloadImg ok";
            public final static String EXSIT_IMAGE = "existImage";
        }

        public class Erro {
            public final static String PARAMS = "downloadImg paramErro";
            public final static String IMAGE = "downloadImg erro";
            public final static String TEST_IMAGE = "[test model]downloadImg erro";
            public final static String EXSIT_IMAGE = "existImage copyError";
        }
    }

    /**
     * Intent action strings for the broadcasts this app sends or listens for, plus the extra key
     * that carries a key event.
     */
    public static final class BroadCast {
        public final static String ACTION_STATR_TEST_MODE = "com.cw.launcher.testmode";
        public final static String ACTION_USER_AUTH_OVER_MODE = "com.cw.user.authover";
        //    广播定位模式切换tab
        public final static String ACTION_SWITCH_TAB_MODE = "com.cw.launcher.switchTab";

        //点击选中的tab之后的语音广播
        public final static String ACTION_SHOW_ITEM_TAB = "cn.ccdt.SHOW_ITEM_VOICE_INFO";
        public final static String ACTION_VOICE_TAB = "com.cw.launcher.voice.tab";
        public final static String ACTION_VOICE_TAB_CONTENT = "com.cw.launcher.voice.tab.content";
        public final static String ACTION_SHOW_DIALOG = "com.action.show.ad";
        public final static String ACTION_CLOSE_DIALOG = "com.action.close.ad";
        public final static String ACTION_CHANGEBATCH = "com.action.changeBatch";
        public final static String ACTION_DEBUG_UPDATE = "com.welrovan.debug.update";

        //按键广播
        public final static String ACTION_KEY_EVENT = "com.ixroria.KEYEVENT";
        public final static String EXTRA_KEY_EVENT = "keyevent";

        public final static String NET_STATE = "android.net.conn.CONNECTIVITY_CHANGE";
    }


    final public static String sNOTE_NO_SIGNAL = "1001 对不起，信号暂时中断请检查室内线路或拨打客服热线：90000";

    public static DyHistoryBean getDynamicHistory() {
        String data = readAssetsTxt("child_history");
        // The text comes from readAssetsTxt, so if the asset is missing Gson receives the fixed
        // error message instead of JSON.
        DyHistoryBean bean = new Gson().fromJson(data, DyHistoryBean.class);
        LogUtils.i(TAG, "getDynamicHistory = " + bean);
        return bean;
    }

    public static Marquee getMarqueeDatas() {
        String data = readAssetsTxt("marquee");
        Marquee retBean = new Gson().fromJson(data, Marquee.class);
        // Reads the version from the parsed object, so the log line needs fromJson to have
        // produced one.
        LogUtils.i(TAG, "getMarqueeDatas version = " + retBean.getMarqueeVersion());
        return retBean;
    }

    public static RecommondLive getRecommondDatas() {
        String data = readAssetsTxt("recommond");
        RecommondLive retInfo = new Gson().fromJson(data, RecommondLive.class);
        LogUtils.i(TAG, "getRecommondDatas retInfo = " + retInfo.getRetInfo());
        return retInfo;
    }

    public static String readAssetsTxt(String fileName) {
        InputStream is = null;
        try {
            is = MyApplication.getApplication().getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call. The bytes are
            // then decoded as UTF-8.
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            // Returning from inside the try still runs the finally block, so the stream is closed
            // on success and on failure.
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // Reached only after an IOException. It returns a fixed Chinese message asking the caller
        // to check the file name.
        return "读取错误，请检查文件名";
    }

    /**
     * Each read helper below passes one asset file name to readAssetsTxt and returns the raw text
     * without parsing it.
     */
    public static String readEveryBodyWatching() {
        return readAssetsTxt("everybody_watching");
    }

    public static String readUserLogin() {
        return readAssetsTxt("aaa_user_login");
    }

    public static String readVideoAd() {
        return readAssetsTxt("video_ad");
    }

    public static String readPortalSort() {
        return readAssetsTxt("portal_sort");
    }

    public static String readRTSP() {
        return readAssetsTxt("get_rtsp");
    }

    public static String readProductOrder() {
        return readAssetsTxt("product_order");
    }

    public static String readOpenStrategy() {
        return readAssetsTxt("open_strategy");
    }

    public static String readCommunity() {
        return readAssetsTxt("com");
    }

    public static String readBootJumpUrl() {
        return readAssetsTxt("boot_jump_url");
    }

    public static String readElderCollect() {
        return readAssetsTxt("elder_collect");
    }

    public static String readOpenInfo() {
        return readAssetsTxt("open_info");
    }

    public static String getMails() {
        return readAssetsTxt("mails");
    }

    public static String readReturnChannels() {
        return readAssetsTxt("return_channel");
    }

    public static String getSportsAssetsUrl() {
        return "file:///android_asset/qh.html";
    }
}
