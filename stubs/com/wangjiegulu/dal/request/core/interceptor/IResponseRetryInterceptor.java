// Stand-in for the dal HTTP library (com.wangjiegulu.dal): decides whether a failed request is
// sent again; currentRetryCount is 1 for the first retry.
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

public interface IResponseRetryInterceptor {
    boolean onResponseRetryIntercept(XRequest request, Integer currentRetryCount, Throwable e) throws Exception;
}
