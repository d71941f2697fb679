/*
 * Allows a retry only for network errors, and only while the current count has not passed the
 * request's configured retry count.
 */
package com.welrovan.cabletv.mode.http.interceptor.response;

import com.wangjiegulu.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;
import com.wangjiegulu.dal.request.util.ExceptionUtil;

public class RequestRetryResponseInterceptor implements IResponseRetryInterceptor {
    @Override
    public boolean onResponseRetryIntercept(XRequest request, Integer currentRetryCount, Throwable e) throws Exception {
        boolean isNetworkError = ExceptionUtil.isNetworkError(e);
        // Example: with getRetryCount() of 2, a count of 2 still retries and a count of 3 stops.
        return currentRetryCount <= request.getRetryCount() && isNetworkError;
    }
}
