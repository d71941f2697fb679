/*
 * Request interceptor whose hook does nothing, so requests pass through unchanged; play signing
 * happens in RequestSignAndEncryptInterceptor.
 */
package com.welrovan.cabletv.mode.http.interceptor.request;

import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * Request signature and parameter encryption
 */

public class RequestPlaySignAndEncryptInterceptor implements IRequestInterceptor {
    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
    }
}
