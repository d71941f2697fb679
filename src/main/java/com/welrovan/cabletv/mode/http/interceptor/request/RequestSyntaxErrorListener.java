package com.welrovan.cabletv.mode.http.interceptor.request;

import com.wangjiegulu.dal.request.core.listener.IOnRequestErrorListener;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * Event when a syntax error occurs
 *
 * Uniform processing single request exception
 *
 */
public class RequestSyntaxErrorListener implements IOnRequestErrorListener {
    @Override
    public void onError(XRequest request, Throwable error) {
    }
}
