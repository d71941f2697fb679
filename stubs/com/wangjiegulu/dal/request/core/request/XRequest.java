// Stand-in for the dal HTTP library (com.wangjiegulu.dal), which no registry serves: one HTTP request,
// built fluently, sent with OkHttp when the Observable from observable() is subscribed (cold; the
// request runs on the subscribing thread). Parameters go out as the query string of a GET, as a
// form body of a POST, as form parts beside files (multipart; a file goes out as it stands when the
// request is built, so one that still grows uploads whole), or, when a JSON body is set, as the
// query string beside it. A failure is retried as the retry interceptor decides (at most
// retryCount times when none is set); an answer that comes faster than the minimum request time
// is held back until that time has passed.
package com.wangjiegulu.dal.request.core.request;

import android.util.Log;

import com.wangjiegulu.dal.request.XHttpManager;
import com.wangjiegulu.dal.request.core.converter.ResponseConverter;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;
import com.wangjiegulu.dal.request.gson.DefaultGsonResponseConverter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XRequest {
    private static final String TAG = "XRequest";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private String method = "GET";
    private int retryCount;
    private long minRequestTime;
    private long timeoutSeconds;
    private final TreeMap<String, String> parameters = new TreeMap<>();
    private final TreeMap<String, String> headers = new TreeMap<>();
    private TreeMap<String, String> submitParameters;
    private final List<FilePart> files = new ArrayList<>();
    private String jsonParameter;
    private ResponseConverter responseConverter;

    private static class FilePart {
        final String name;
        final String filename;
        final String mediaType;
        final File file;

        FilePart(String name, String filename, String mediaType, File file) {
            this.name = name;
            this.filename = filename;
            this.mediaType = mediaType;
            this.file = file;
        }
    }

    private XRequest(String url) {
        this.url = url;
    }

    public static XRequest create(String url) {
        return new XRequest(url);
    }

    public XRequest get() {
        method = "GET";
        return this;
    }

    public XRequest post() {
        method = "POST";
        return this;
    }

    public XRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Milliseconds. */
    public XRequest setMinRequestTime(int minRequestTime) {
        this.minRequestTime = minRequestTime;
        return this;
    }

    public XRequest setTimeoutSeconds(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    /** The value goes out as its text; a null value is left out. */
    public XRequest addParameter(String key, Object value) {
        if (value != null) {
            parameters.put(key, String.valueOf(value));
        }
        return this;
    }

    public XRequest addHeader(String key, Object value) {
        if (value != null) {
            headers.put(key, String.valueOf(value));
        }
        return this;
    }

    public XRequest addFileParameter(String name, String filename, String mediaType, File file) {
        files.add(new FilePart(name, filename, mediaType, file));
        return this;
    }

    public XRequest setJsonParameter(String json) {
        this.jsonParameter = json;
        return this;
    }

    public XRequest setResponseConverter(ResponseConverter responseConverter) {
        this.responseConverter = responseConverter;
        return this;
    }

    public TreeMap<String, String> getParameters() {
        return parameters;
    }

    public TreeMap<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public void setSubmitParameters(TreeMap<String, String> submitParameters) {
        this.submitParameters = submitParameters;
    }

    public <T> Observable<T> observable(Class<T> clazz) {
        XHttpManager manager = XHttpManager.getInstance();
        return Observable.fromCallable(() -> this.<T>execute(manager, clazz))
                .retry((count, error) -> shouldRetry(manager, count, error))
                .doOnError(error -> {
                    if (manager.getOnRequestErrorListener() != null) {
                        manager.getOnRequestErrorListener().onError(this, error);
                    }
                });
    }

    private boolean shouldRetry(XHttpManager manager, int count, Throwable error) throws Exception {
        if (manager.getResponseRetryInterceptor() != null) {
            return manager.getResponseRetryInterceptor().onResponseRetryIntercept(this, count, error);
        }
        return count <= retryCount;
    }

    private <T> T execute(XHttpManager manager, Type type) throws Exception {
        long start = System.currentTimeMillis();
        try {
            for (IRequestInterceptor interceptor : manager.getRequestHeadInterceptors()) {
                interceptor.onRequestIntercept(this);
            }
            for (IRequestInterceptor interceptor : manager.getRequestParamsInterceptors()) {
                interceptor.onRequestIntercept(this);
            }
            if (manager.getRequestSubmitParamsInterceptor() != null) {
                manager.getRequestSubmitParamsInterceptor().onRequestIntercept(this);
            } else {
                submitParameters = new TreeMap<>(parameters);
            }
            byte[] bytes = send(manager);
            if (manager.getOriginResponseInterceptor() != null) {
                bytes = manager.getOriginResponseInterceptor().onOriginResponseIntercept(this, bytes);
            }
            ResponseConverter converter = responseConverter != null ? responseConverter
                    : manager.getResponseConverter() != null ? manager.getResponseConverter()
                    : DefaultGsonResponseConverter.create(DalGsonHelper.getOriginalGson());
            T response = converter.convert(this, bytes, type);
            for (IResponseInterceptor interceptor : manager.getResponseInterceptors()) {
                interceptor.onResponseIntercept(this, response);
            }
            long left = minRequestTime - (System.currentTimeMillis() - start);
            if (left > 0) {
                Thread.sleep(left);
            }
            return response;
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private byte[] send(XHttpManager manager) throws IOException {
        HttpUrl target = HttpUrl.get(url);
        String redirect = System.getProperty(XHttpManager.REDIRECT_PROPERTY, "");
        HttpUrl.Builder urlBuilder = target.newBuilder();
        Request.Builder builder = new Request.Builder();
        if (!redirect.isEmpty()) {
            HttpUrl base = HttpUrl.get(redirect);
            urlBuilder.scheme(base.scheme()).host(base.host()).port(base.port());
            builder.header("X-Dal-Original-Host", target.host() + ":" + target.port());
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        TreeMap<String, String> submit = submitParameters != null ? submitParameters : new TreeMap<>();
        if ("GET".equals(method) || jsonParameter != null) {
            for (Map.Entry<String, String> parameter : submit.entrySet()) {
                urlBuilder.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        if ("GET".equals(method)) {
            builder.get();
        } else if (jsonParameter != null) {
            builder.post(RequestBody.create(JSON, jsonParameter));
        } else if (!files.isEmpty()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> parameter : submit.entrySet()) {
                body.addFormDataPart(parameter.getKey(), parameter.getValue());
            }
            for (FilePart part : files) {
                body.addFormDataPart(part.name, part.filename, RequestBody.create(MediaType.parse(part.mediaType), Files.readAllBytes(part.file.toPath())));
            }
            builder.post(body.build());
        } else {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> parameter : submit.entrySet()) {
                body.add(parameter.getKey(), parameter.getValue());
            }
            builder.post(body.build());
        }
        HttpUrl sent = urlBuilder.build();
        builder.url(sent);
        OkHttpClient client = manager.getClient();
        if (timeoutSeconds > 0) {
            client = client.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        }
        if (manager.isDebug()) {
            Log.d(TAG, method + " " + url + " -> " + sent + " headers=" + headers + " json=" + jsonParameter);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            if (manager.isDebug()) {
                Log.d(TAG, response.code() + " " + url + " <- " + new String(bytes));
            }
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " " + url);
            }
            return bytes;
        }
    }
}
