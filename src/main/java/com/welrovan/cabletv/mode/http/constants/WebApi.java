/*
 * Collects hosts, complete service URLs and host-less API paths as string constants, grouped into
 * nested classes by feature. WebApiConstants prepends a host to the relative paths before they are
 * requested. RequestSignAndEncryptInterceptor tests request URLs against its own literals, which
 * equal the IP-section URLs, the play paths and the login path here. Editing one of those values
 * here without matching it there changes which requests get signed.
 */
package com.welrovan.cabletv.mode.http.constants;

public final class WebApi {

    /**
     * Request protocol
     */
    public static final String SCHEME_HTTP = "http";
    /**
     * Both scheme constants are bare names without "://", so anyone building a URL from them must
     * add the separator.
     */
    public static final String SCHEME_HTTPS = "https";

    /**
     * Service domain names, primary and backup
     */

    public static final String HOST = "epg.operator.example";
    public static final String AODS_HOST = "ds.operator.example";
    public static final String HOST_BACKUP = "epg.operator.example";

    /**
     * Unlike the other register hosts, this one uses plain http and carries no port.
     */
    public static final String REGISTER_HOST = "http://172.16.208.10";
    public static final String REGISTER_HOST_OTT_OUT_DEBUG = "https://203.0.113.10:443";
    public static final String REGISTER_HOST_OTT_IN_DEBUG = "https://203.0.113.10:443";

    /**
     * Each OTT_OUT and OTT_IN pair holds equal values, so a choice between them by
     * ModelConstant.Web.isOTTOut() only changes the result once the two differ.
     */
    public static final String REGISTER_HOST_OTT_OUT_FORMAL = "https://ubms.operator.example";
    public static final String REGISTER_HOST_OTT_IN_FORMAL = "https://ubms.operator.example";

    /**
     * Despite HTTP in their names, these debug hosts share one address and port, and the formal
     * ones below use https on the same port as the HTTPS formal hosts.
     */
    public static final String LOGIN_HOST_HTTP_OTT_OUT_DEBUG = "http://203.0.113.30:18082";
    public static final String LOGIN_HOST_HTTP_OTT_IN_DEBUG = "http://203.0.113.30:18082";

    public static final String LOGIN_HOST_HTTP_OTT_OUT_FORMAL = "https://login.operator.example:5443";
    public static final String LOGIN_HOST_HTTP_OTT_IN_FORMAL = "https://login.operator.example:5443";

    public static final String LOGIN_HOST_HTTPS_OTT_OUT_FORMAL = "https://login.operator.example:5443";
    public static final String LOGIN_HOST_HTTPS_OTT_IN_FORMAL = "https://login.operator.example:5443";
    public static final String LOGIN_HOST_HTTPS_OTT_OUT_DEBUG = "https://203.0.113.30:4443";
    public static final String LOGIN_HOST_HTTPS_OTT_IN_DEBUG = "https://203.0.113.30:4443";
    /**
     * Differs from LOGIN_HOST_HTTPS_OTT_IN_FORMAL only in its port.
     */
    public static final String LOGIN_HOST_HTTPS_OTT_IN_FORMAL2 = "https://login.operator.example:5442";


    /**
     * The debug and formal IP-section URLs differ only in port. RequestSignAndEncryptInterceptor
     * signs a request whose URL equals either of these strings exactly.
     */
    public static final String GET_IP_DEBUG = "http://portal.network.example:81/live/channel/internet/ipSection";
    public static final String GET_IP_FORMAL = "http://portal.network.example:80/live/channel/internet/ipSection";

    /**
     * These two are complete URLs with host and port, unlike the relative paths in the nested
     * classes.
     */
    public static final String GET_LOG_PATH  = "http://203.0.113.20:8081/api/log/uploadLogs";
    public static final String POST_LOGS  = "http://203.0.113.20:8081/api/log/postlogs";


    /**
     * Home page related
     */
    public static class Home {

        public static final String HOME_TAB_INFO_URL = "/ccn/PortalIndex/get_layout_menu_content_list_v2";
        /**
         * Recommended position API
         */
        public static final String HOME_OPERATION_LIST_URL = "/ccn/Portal/get_dy_list";
        /**
         * Exit dialog recommendation
         */
        public static final String HOME_EXIT_DIALOG_DATA_INFO = "/ccn/Portal/get_recommend_data_list";
        /**
         * The address of the homepage navigation menu API
         */
        public static final String HOME_TABS_URL = "/ccn/PortalIndex/get_layout_menu_list_v2";
        /**
         * The address of the top news API on the homepage
         */
        public static final String HOME_HEADLINE_URL = "/ccn/EPGV2";

        /**
         * Homepage start vip API
         */
        public static final String HOME_OPEN_VIP_FOCUS_STATE_URL = "/ccn/MetaDataIndex";

        /**
         * 首页获取导演推荐的影视
         */
        public static final String HOME_REQUEST_DIRECTOR_INFO = "/ccn/PortalIndex";

        /**
         * Query whether tracking dialog and the latest update Episode type for drama and variety shows
         */
        public static final String HOME_FOCUS_WATCHER_AND_UPDATE_EPISODE_URL = "/ccn/SearchVod";
        /**
         * Weather typeAPI
         */
        public static final String HOME_WEATHER_INFO_URL = "/weather/getWeatherByAdcode";


    }

    /**
     * User information related
     */
    public static class User {

        public static final String USER_URL = "/ccn/UserIndex";

        public static final String USER_Portal = "/ccn/Portal";


    }

    /**
     * Video playback
     */
    public static class Play {

        /**
         * A request whose URL contains PLAY_URL, GET_EPG_LIST or GET_CHANNEL_DETAIL and has
         * non-null parameters gets signature headers. GET_ADDRESS_INFO is not in that check.
         */
        public static final String PLAY_URL = "/others/common/playUrlNoAuth";

        public static final String GET_ADDRESS_INFO = "/rest/aaa/auth";

        public static final String GET_EPG_LIST = "/live/epg/list";

        public static final String GET_CHANNEL_DETAIL = "/live/channel/live/list";

    }

    public static class Login {
        /**
         * doYouNeedLoginEncrypt in RequestSignAndEncryptInterceptor tests request URLs for this
         * path as a substring.
         */
        public static final String LOGIN_URL = "/oc_ottNewAccount";
    }
    public static class Vip {
        public static final String VIP_URL = "/ccn-ubms-external/html/order.html";
    }

    /**
     * Detail related
     */
    public static class Detail {

        /**
         * The same path value appears in Search, Type and Home. Each constant is separate, so
         * editing one leaves the others unchanged.
         */
        public static final String DETAIL_URL = "/ccn/SearchVod";

        public static final String RECOMMEND_URL = "/ccn/Recommend";

    }

    /**
     * Search related
     */
    public static class Search {

        public static final String Search_URL = "/ccn/SearchVod";
    }

    /**
     * Catalog homepage
     * The media asset information of the directory home page
     */
    public static class Type {

        public static final String MEDIA_ASSETS_TYPE = "/ccn/EPGV2";

        public static final String MEDIA_ASSETS_SEARCH_VOD = "/ccn/SearchVod";

    }

}
