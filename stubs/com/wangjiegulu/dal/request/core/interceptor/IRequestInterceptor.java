// Stand-in for the dal HTTP library (com.wangjiegulu.dal), which no registry serves: a hook run on
// each request before it is sent.
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

public interface IRequestInterceptor {
    void onRequestIntercept(XRequest request) throws Throwable;
}
