// Stand-in for the dal HTTP library's Gson part (com.wangjiegulu.dal.request.gson): the shared
// plain Gson instance.
package com.wangjiegulu.dal.request.gson;

import com.google.gson.Gson;

public class DalGsonHelper {
    private static final Gson ORIGINAL_GSON = new Gson();

    public static Gson getOriginalGson() {
        return ORIGINAL_GSON;
    }
}
