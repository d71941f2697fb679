/*
 * Routes navigation requests through one shared chain of link routers, built from activity, web
 * and app routers on first use. Every gotoRouter overload wraps its arguments in a LinkBuilder and
 * hands it to the chain through inspectionRouter. Separately, appendParams builds a URL with a
 * query string from a map.
 */
package com.welrovan.cabletv.mode.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.welrovan.cabletv.mode.router.link.AbstractLink;
import com.welrovan.cabletv.mode.router.link.ActivityLinkRouter;
import com.welrovan.cabletv.mode.router.link.AppLinkRouter;
import com.welrovan.cabletv.mode.router.link.LinkBuilder;
import com.welrovan.cabletv.mode.router.link.RouterGoAfterCallback;
import com.welrovan.cabletv.mode.router.link.WebLinRouter;

import java.net.URLEncoder;
import java.util.Map;

public class RouterConfig {

    private static AbstractLink abstractLink;

    /**
     * Built on the first call and reused by every later call.
     */
    private static AbstractLink getAbstractLink() {
        if (abstractLink == null) {
            abstractLink = new ActivityLinkRouter().setNextLink(new WebLinRouter().setNextLink(new AppLinkRouter()));
        }
        return abstractLink;
    }

    public static ArrayMap<String, Class> mNeedAnimRouterActivity = new ArrayMap<>();

    private RouterConfig() {

    }

    public static void init() {

    }

    public static void gotoRouter(Context context, JumpConfig jumpConfig) {
        getAbstractLink().inspectionRouter(LinkBuilder.builder(context).setJumpConfig(jumpConfig));
    }

    public static void gotoRouter(Context context, RouterGoAfterCallback routerGoAfterCallback, JumpConfig jumpConfig) {
        getAbstractLink().inspectionRouter(LinkBuilder.builder(context).setRouterGoAfterCallback(routerGoAfterCallback).setJumpConfig(jumpConfig));
    }

    public static void gotoRouter(LinkBuilder linkBuilder) {
        getAbstractLink().inspectionRouter(linkBuilder);
    }

    /**
     * 拼接字符串
     *
     * @param url    接口
     * @param params 参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        // A null map returns the URL untouched; any other map needs a non-null URL.
        if (params == null) {
            return url;
        }
        final String startSymbol = "?";
        String symbol;
        // Joins with & when the URL already has a query; otherwise it starts one with ?.
        if (url.contains(startSymbol)) {
            symbol = "&";
        } else {
            symbol = startSymbol;
        }
        StringBuilder sb = new StringBuilder(url + symbol);
        if (!params.isEmpty()) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    // For the md5 key, the raw value alone is appended, with no key= and no
                    // encoding.
                    if (key.equals("md5")) {
                        sb.append(params.get(key)).append("&");
                    } else {
                        sb.append(key).append("=").append(URLEncoder.encode(value)).append("&");
                    }
                }
            }
        }
        // Drops the last separator, which is the trailing & or, if nothing was added, the ? or &
        // itself. Example: a?x=1 with {b: "c d"} gives a?x=1&b=c+d, and an empty map gives a?x=1
        // back.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

}
