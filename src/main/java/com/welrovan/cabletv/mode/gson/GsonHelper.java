package com.welrovan.cabletv.mode.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrovan.cabletv.mode.http.bean.login.LoginLoginHttpResponse;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

/**
 * getGson() reads login answers through JsonLoginFormatParser (their "result" comes in several
 * shapes); getOriginalGson() is the plain one of the HTTP library.
 */
public final class GsonHelper {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(LoginLoginHttpResponse.class, new JsonLoginFormatParser())
            .create();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getOriginalGson() {
        return DalGsonHelper.getOriginalGson();
    }
}
