/*
 * Response interceptor whose hook is empty, so each parsed response passes on unchanged and the
 * hook never throws.
 */
package com.welrovan.cabletv.mode.http.interceptor.response;

import com.wangjiegulu.dal.request.core.interceptor.IResponseInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

public class ResponseTokenExpiresInterceptor implements IResponseInterceptor {
    private static final String TAG = ResponseTokenExpiresInterceptor.class.getSimpleName();

    @Override
    public void onResponseIntercept(XRequest request, Object response) throws Throwable {
    }
}
