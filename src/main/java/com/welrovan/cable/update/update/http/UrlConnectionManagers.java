package com.welrovan.cable.update.update.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrovan.cable.update.update.http.parsers.DataBeanParser;
import com.welrovan.cable.update.update.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The update module's HTTP client. request() POSTs the parameters as a form on a worker thread;
 * the server answers {"code": 0, "msg": "...", "data": {...}}. The callback runs on the main
 * thread: onResponse with the raw answer, then onSuccess with the parsed data (null when there is
 * none) for code 0, onFail with the server's msg for any other code, and onErr when the request
 * itself fails (network, HTTP status, unreadable answer).
 */
public class UrlConnectionManagers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface Callback {
        <T> void onSuccess(T result);

        void onFail(String err);

        void onErr(String err);

        void onResponse(String response);
    }

    public static void request(String url, Map<String, String> params, Callback callback, DataBeanParser parser) {
        EXECUTOR.execute(() -> {
            String response;
            try {
                response = post(url, params);
            } catch (IOException e) {
                MAIN.post(() -> callback.onErr(e.toString()));
                return;
            }
            MAIN.post(() -> {
                callback.onResponse(response);
                JsonObject answer;
                try {
                    answer = JsonParser.parseString(response).getAsJsonObject();
                } catch (RuntimeException e) {
                    callback.onErr(e.toString());
                    return;
                }
                JsonElement code = answer.get("code");
                if (code == null || code.getAsInt() != 0) {
                    JsonElement msg = answer.get("msg");
                    callback.onFail(msg == null ? response : msg.getAsString());
                    return;
                }
                JsonElement data = answer.get("data");
                Object result;
                try {
                    result = data == null || data.isJsonNull() ? null : parser.parse(data.toString());
                } catch (RuntimeException e) {
                    callback.onErr(e.toString());
                    return;
                }
                callback.onSuccess(result);
            });
        });
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        LogUtil.i("request " + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(10_000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
