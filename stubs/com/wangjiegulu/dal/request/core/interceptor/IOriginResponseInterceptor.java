// Stand-in for the dal HTTP library (com.wangjiegulu.dal): a hook on the raw response bytes before
// they are converted.
package com.wangjiegulu.dal.request.core.interceptor;

import com.wangjiegulu.dal.request.core.request.XRequest;

public interface IOriginResponseInterceptor {
    byte[] onOriginResponseIntercept(XRequest request, byte[] originResponse) throws Throwable;
}
