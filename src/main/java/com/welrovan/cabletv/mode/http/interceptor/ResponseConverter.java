/*
 * Converts raw response bytes into the type a request asks for. A String target gets the bytes
 * decoded with the platform default charset. Any other type is parsed as JSON by the held Gson,
 * which is the library's base instance unless one is passed to create(Gson).
 */
package com.welrovan.cabletv.mode.http.interceptor;

import com.google.gson.Gson;
import com.wangjiegulu.dal.request.core.request.XRequest;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;
import com.wangjiegulu.dal.request.util.XIOUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * Response converter
 *
 *Json conversion
 */

public class ResponseConverter implements com.wangjiegulu.dal.request.core.converter.ResponseConverter {

    private Gson gson;

    public static ResponseConverter create() {
        return new ResponseConverter(DalGsonHelper.getOriginalGson());
    }

    public static ResponseConverter create(Gson gson) {
        return new ResponseConverter(gson);
    }

    private ResponseConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T convert(XRequest request, byte[] responseBytes, Type targetClass) {
        if (targetClass == String.class) {
            return (T) new String(responseBytes);
        }
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new ByteArrayInputStream(responseBytes));
            Type finalType = targetClass;
            return gson.fromJson(inputStreamReader, finalType);
        } finally {
            XIOUtil.closeIO(inputStreamReader);
        }
    }
}
