// Stand-in for the dal HTTP library (com.wangjiegulu.dal), which no registry serves: the global set-up
// of every XRequest (interceptors, converter, error listener, debug logging) and the OkHttp client
// that sends them.
//
// Setting: when the system property "dal.redirect" holds a base URL (e.g. http://127.0.0.1:8080),
// every request goes there instead of to the scheme, host and port it names; the host it named is
// sent in the header X-Dal-Original-Host. This is how runs and tests reach the local server.
package com.wangjiegulu.dal.request;

import android.app.Application;

import com.wangjiegulu.dal.request.core.converter.ResponseConverter;
import com.wangjiegulu.dal.request.core.interceptor.IOriginResponseInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.wangjiegulu.dal.request.core.listener.IOnRequestErrorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class XHttpManager {
    public static final String REDIRECT_PROPERTY = "dal.redirect";
    static final long DEFAULT_TIMEOUT_SECONDS = 15;

    private static final XHttpManager INSTANCE = new XHttpManager();

    private Application application;
    private final List<IRequestInterceptor> requestHeadInterceptors = new CopyOnWriteArrayList<>();
    private final List<IRequestInterceptor> requestParamsInterceptors = new CopyOnWriteArrayList<>();
    private IRequestInterceptor requestSubmitParamsInterceptor;
    private IOnRequestErrorListener onRequestErrorListener;
    private IOriginResponseInterceptor originResponseInterceptor;
    private final List<IResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();
    private IResponseRetryInterceptor responseRetryInterceptor;
    private ResponseConverter responseConverter;
    private boolean debug;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    public static XHttpManager getInstance() {
        return INSTANCE;
    }

    public XHttpManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public XHttpManager addRequestHeadInterceptor(IRequestInterceptor interceptor) {
        requestHeadInterceptors.add(interceptor);
        return this;
    }

    public XHttpManager addRequestParamsInterceptor(IRequestInterceptor interceptor) {
        requestParamsInterceptors.add(interceptor);
        return this;
    }

    public XHttpManager setRequestSubmitParamsInterceptor(IRequestInterceptor interceptor) {
        this.requestSubmitParamsInterceptor = interceptor;
        return this;
    }

    public XHttpManager setOnRequestErrorListener(IOnRequestErrorListener listener) {
        this.onRequestErrorListener = listener;
        return this;
    }

    public XHttpManager setOriginResponseInterceptor(IOriginResponseInterceptor interceptor) {
        this.originResponseInterceptor = interceptor;
        return this;
    }

    public XHttpManager addResponseInterceptor(IResponseInterceptor interceptor) {
        responseInterceptors.add(interceptor);
        return this;
    }

    public XHttpManager setResponseRetryInterceptor(IResponseRetryInterceptor interceptor) {
        this.responseRetryInterceptor = interceptor;
        return this;
    }

    public XHttpManager setResponseConverter(ResponseConverter converter) {
        this.responseConverter = converter;
        return this;
    }

    public XHttpManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    // Read by XRequest when it runs.

    public List<IRequestInterceptor> getRequestHeadInterceptors() {
        return requestHeadInterceptors;
    }

    public List<IRequestInterceptor> getRequestParamsInterceptors() {
        return requestParamsInterceptors;
    }

    public IRequestInterceptor getRequestSubmitParamsInterceptor() {
        return requestSubmitParamsInterceptor;
    }

    public IOnRequestErrorListener getOnRequestErrorListener() {
        return onRequestErrorListener;
    }

    public IOriginResponseInterceptor getOriginResponseInterceptor() {
        return originResponseInterceptor;
    }

    public List<IResponseInterceptor> getResponseInterceptors() {
        return responseInterceptors;
    }

    public IResponseRetryInterceptor getResponseRetryInterceptor() {
        return responseRetryInterceptor;
    }

    public ResponseConverter getResponseConverter() {
        return responseConverter;
    }

    public boolean isDebug() {
        return debug;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
