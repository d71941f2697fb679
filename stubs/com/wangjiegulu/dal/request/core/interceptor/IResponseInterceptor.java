// Stand-in for the dal HTTP library (com.wangjiegulu.dal): a hook on each converted response.
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

public interface IResponseInterceptor {
    void onResponseIntercept(XRequest request, Object response) throws Throwable;
}
