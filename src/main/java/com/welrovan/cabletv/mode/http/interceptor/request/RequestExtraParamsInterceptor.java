package com.welrovan.cabletv.mode.http.interceptor.request;

import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * Request signature and parameter encryption
 * 
 * Dependent on the specific business implementation of the specific project, the encryption and signature of the request should be implemented in accordance with the specifications of the project.
 * 
 */

public class RequestExtraParamsInterceptor implements IRequestInterceptor {
    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
    }
}
