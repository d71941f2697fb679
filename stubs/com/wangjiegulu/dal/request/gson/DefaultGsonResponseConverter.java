// Stand-in for the dal HTTP library's Gson part (com.wangjiegulu.dal.request.gson): a converter
// that reads the response as JSON with the given Gson.
package com.wangjiegulu.dal.request.gson;

import com.google.gson.Gson;
import com.wangjiegulu.dal.request.core.converter.ResponseConverter;
import com.wangjiegulu.dal.request.core.request.XRequest;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class DefaultGsonResponseConverter implements ResponseConverter {
    private final Gson gson;

    private DefaultGsonResponseConverter(Gson gson) {
        this.gson = gson;
    }

    public static DefaultGsonResponseConverter create(Gson gson) {
        return new DefaultGsonResponseConverter(gson);
    }

    @Override
    public <T> T convert(XRequest request, byte[] responseBytes, Type targetClass) {
        return gson.fromJson(new String(responseBytes, StandardCharsets.UTF_8), targetClass);
    }
}
