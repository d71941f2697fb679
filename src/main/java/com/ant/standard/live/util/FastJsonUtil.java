/*
 * Lazily created singleton that writes objects as JSON with fastjson and parses JSON back with the
 * Gson instance from DalGsonHelper, so the two directions use different libraries.
 */
package com.ant.standard.live.util;

import com.alibaba.fastjson.JSON;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

public class FastJsonUtil{

    private static volatile FastJsonUtil instance;

    private FastJsonUtil() {

    }

    public static FastJsonUtil getInstance() {
        // Double-checked locking: the volatile field stops other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (FastJsonUtil.class) {
                if (instance == null) {
                    instance = new FastJsonUtil();
                }
            }
        }
        return instance;
    }


    public String toJson(Object o) {
        return JSON.toJSONString(o);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return DalGsonHelper.getOriginalGson().fromJson(json, clazz);
    }

}
