/*
 * Fills each request's submit parameters and adds signature headers to play-related requests.
 * onRequestIntercept first asks doYouNeedPlayEncrypt whether the URL qualifies; if so,
 * playUrlEncrypt adds appId, timestamps and MD5 sign headers. The parameters are then copied into
 * a new sorted map, with every value DES-encoded when no_encrypt equals "0". That map becomes the
 * submit parameters.
 */
package com.welrovan.cabletv.mode.http.interceptor.request;

import android.util.Log;

import com.google.gson.JsonObject;
import com.welrovan.cabletv.mode.utils.DesHelper;
import com.welrovan.cabletv.utils.MD5Util;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature and parameter encryption
 * <p>
 * Dependent on the specific business implementation of the specific project, the encryption and signature of the request should be implemented in accordance with the specifications of the project.
 */

public class RequestSignAndEncryptInterceptor implements IRequestInterceptor {
    private static final String TAG = "SignAndEncrypt";

    /**
     * Set by playUrlEncrypt just before signing and sent as the timestamps header, so the header
     * equals the value inside the signed text.
     */
    private long signTimestamp;
    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
        TreeMap<String, String> parameters = request.getParameters();
        // A fresh map is always set, so a request with null parameters submits an empty map rather
        // than null.
        TreeMap<String, String> submitParameters = new TreeMap<>();
        if (doYouNeedPlayEncrypt(request)) {
            playUrlEncrypt(request, parameters);
        }
        if (parameters != null) {
            String no_encrypt = parameters.get("no_encrypt");
            // Only the exact string "0" triggers encoding; a missing key or any other value
            // submits the values unchanged. The no_encrypt entry itself is submitted too.
            if ("0".equals(no_encrypt)) {
                for (Map.Entry<String, String> entry : parameters.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    DesHelper desHelper = DesHelper.getInstance("");
                    value = desHelper.encode(value).replaceAll(" ", "");
                    submitParameters.put(key, value);
                }
            } else {
                submitParameters.putAll(parameters);
            }
        }

        request.setSubmitParameters(submitParameters);
    }

    private boolean doYouNeedPlayEncrypt(XRequest request) {
        TreeMap<String, String> parameters = request.getParameters();
        String url = request.getUrl();
        // Exact comparison, so the IP-section URLs are signed even without parameters, while play
        // paths match by substring and also need non-null parameters.
        if (url.equals("http://portal.network.example:81/live/channel/internet/ipSection")){
            return true;
        } else if (url.equals("http://portal.network.example:80/live/channel/internet/ipSection")){
                return true;
        }else if (url.contains("/others/common/playUrlNoAuth") || url.contains("/live/epg/list") || url.contains("/live/channel/live/list")) {
            if (parameters != null) {
                return true;
            }
        }
        return false;
    }

    private boolean doYouNeedLoginEncrypt(XRequest request) {
        String url = request.getUrl();
        return url.contains("/oc_ottNewAccount");
    }

    /**
     * 查询用户登录
     * @param request
     */
    private void loginEncrypt(XRequest request) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("access_token", "ACCESS_TOKEN_PLACEHOLDER");
        jsonObject.addProperty("token_type", "client_credentials");
        jsonObject.addProperty("refresh_token", "REFRESH_TOKEN_PLACEHOLDER");
        jsonObject.addProperty("expires_in", "7199");
        jsonObject.addProperty("scope", "all");
    }


    /**
     * Play request signing
     */
    private void playUrlEncrypt(XRequest request, TreeMap<String, String> parameters) {
        signTimestamp = System.currentTimeMillis();
        // Keys sort in natural String order, and because putAll runs afterwards, request
        // parameters named appId or timestamps replace the entries put here.
        TreeMap<String, String> treeMap = new TreeMap<>((o1, o2) -> o1.compareTo(o2));
        treeMap.put("appId", "APP_ID_PLACEHOLDER");
        treeMap.put("timestamps", String.valueOf(signTimestamp));

        if (parameters != null && parameters.size() != 0) {
            treeMap.putAll(parameters);
        }
        StringBuilder tempStr = new StringBuilder();
        tempStr.append("SIGN_SECRET_PLACEHOLDER");
        // The signed text is the secret followed by each key and value, in sorted key order with
        // no separators; entries a=1 and b=2 give the secret then a1b2.
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            String key = entry.getKey();
            String values = entry.getValue();
            tempStr.append(key).append(values);
        }
        String sign = MD5Util.md5(tempStr.toString());
        request.addHeader("appId", "APP_ID_PLACEHOLDER");
        request.addHeader("timestamps", signTimestamp);
        request.addHeader("sign", sign);
        Log.i(TAG, "sign=" + sign);
    }

    private String appendParams(String url, Map<String, String> params) {
        String md5 = "md5";
        StringBuilder sb = new StringBuilder();
        // Starts the query with & when the URL already has one, else ?. An md5 entry contributes
        // only its raw value, while other values are URL-encoded with the platform default
        // charset. The final deleteCharAt drops the trailing &, or the lone separator when params
        // is empty, so ("/a", {x:"1 2"}) gives "/a?x=1+2".
        sb.append(url).append(url.contains("?") ? "&" : "?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                if (key.equals(md5)) {
                    sb.append(params.get(key)).append("&");
                } else {
                    sb.append(key).append("=").append(URLEncoder.encode(params.get(key))).append("&");
                }
            }
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }


}
