/*
 * Turns relative API paths into full URLs by prefixing a host fixed in this class. Four formatters
 * (formatHttpWebApi, formatHomeWebApi, formatHomeWatchFocusWebApi, ExitDialogWebApi) prefix only
 * when the URL does not already contain their host anywhere, so a full URL comes back unchanged.
 * These four throw NullPointerException on a null url. The other formatters prefix
 * unconditionally, so they expect a bare path.
 */
package com.welrovan.cabletv.mode.http.constants;

/**
 * Constants common variable
 */

public final class WebApiConstants {

    /**
     * 需要鉴权的API
     * 域名区分
     */
    private static final String HOST_STUFF = "https://epg.operator.example";

    /**
     * Authentication API
     */
    public static String formatHttpWebApi(String url) {
        String host = getHttpHost();
        // Example: "/ccn/Portal" gets the host prefixed, while a URL that already holds the host
        // is returned as is.
        if (!url.contains(host)){
            url = host + url ;
        }
        return url;
    }

    /**
     * 首页OCN接口，ODS中转接口添加域名
     */
    public static String formatHomeWebApi(String url) {
        if (!url.contains(HOST_TAG)){
            url = HOST_TAG + url ;
        }
        return url;
    }
    
    /**
     * 首页观看关注弹窗接口域名、dock推荐
     */
    public static String formatHomeWatchFocusWebApi(String url) {
        if (!url.contains(HOST_STUFF)){
            url = HOST_STUFF + url ;
        }
        return url;
    }

    /**
     * 客户端首页退出弹窗数据信息API 内容&播放&视频详情
     */
    public static String ExitDialogWebApi(String url) {
        if (!url.contains(HOST_TAG)){
            url = HOST_TAG + url ;
        }
        return url;
    }

    /**
     * Declared after the methods that read it, but as a static final constant it is set before any
     * of them can run.
     */
    private static final String HOST_TAG = "https://ds.operator.example";

    /**
     * 直播/回看播放地址接口(UrlBean->PlayUrlBean)
     */
    public static String formatPlayHttpWebApi(String url) {
        // No contains check here, so a full URL passed in ends up with a second host in front.
        return "http://portal.network.example:80" + url;
    }

    /**
     * Authentication API
     */
    public static String formatAddressWebApi(String url) {
        return "https://login.operator.example:5443" + url;
    }

    /**
     * Authentication API
     */
    public static String formatMyHttpWebApi(String url) {
        return "https://ds.operator.example" + url;
    }

    /**
     * 天气 API
     */
    public static String formatWeatherWebApi(String url) {
        return "http://weather.operator.example" + url;
    }

    public static String getHttpHost(){
        return HOST_STUFF;
    }

}
