/*
 * Gson deserializer that builds a LoginLoginHttpResponse from a login reply. The reply's result
 * field may arrive as an object, an array, null, an empty string, or a JSON object encoded inside
 * a string. Only the object forms become a LoginResult; every other form leaves the result null.
 * retcode and retmsg are then copied as strings.
 */
package com.welrovan.cabletv.mode.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.welrovan.cabletv.mode.http.bean.login.LoginLoginHttpResponse;
import com.welrovan.cabletv.mode.http.bean.login.LoginResult;
import com.wangjie.rapidrouter.core.utils.TextUtils;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

import java.lang.reflect.Type;

public class JsonLoginFormatParser implements JsonDeserializer<LoginLoginHttpResponse> {
    @Override
    public LoginLoginHttpResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Gson throws if the root element is not a JSON object.
        JsonObject obj = json.getAsJsonObject();
        LoginLoginHttpResponse dataBean = new LoginLoginHttpResponse();
        JsonElement result = obj.get("result");
        // toString() yields JSON text, so a string result keeps its surrounding quotes; an empty
        // string therefore reads as two quote characters.
        String resultString = result == null || result.isJsonNull() ? "" : result.toString();
        // A missing, null or empty string result ("") counts as no result.
        if (TextUtils.isEmpty(resultString) || android.text.TextUtils.equals("\"\"", resultString)) {
            dataBean.setResult(null);
        } else if (result.isJsonArray() && !result.isJsonNull()) {
            //null  不返回
            dataBean.setResult(null);
        } else if (result.isJsonObject() && !result.isJsonNull()) {
            dataBean.setResult(fromJsonObject(resultString, LoginResult.class));
        } else if (result.isJsonPrimitive() && !result.isJsonNull()) {
            // Example: the text "{\"id\":1}", including its outer quotes, loses its first and last
            // characters and then every backslash, giving {"id":1}, which is parsed below.
            resultString = resultString.substring(1, resultString.length() - 1).replaceAll("\\\\", "");
            // Unwrapped array text is discarded, the same way a real array is.
            if (resultString.startsWith("[") || resultString.endsWith("]")) {
                dataBean.setResult(null);
            } else if (resultString.startsWith("{") || resultString.endsWith("}")) {
                dataBean.setResult(fromJsonObject(resultString, LoginResult.class));
            } else {
                // Any other string, such as a plain message, gives no result.
                dataBean.setResult(null);
            }

        } else if (result.isJsonNull() || result.getAsString().isEmpty()) {
            dataBean.setResult(fromJsonObject(dataBean.toString(), LoginResult.class));
        }
        // Both fields are read with getAsString whatever branch ran, so they must be present as
        // JSON primitives.
        dataBean.setRetcode(obj.get("retcode").getAsString());
        dataBean.setRetmsg(obj.get("retmsg").getAsString());
        return dataBean;
    }

    private <T> T fromJsonObject(String jsonStr, Class<T> classOfT) {
        return DalGsonHelper.getOriginalGson().fromJson(jsonStr, classOfT);
    }
}
