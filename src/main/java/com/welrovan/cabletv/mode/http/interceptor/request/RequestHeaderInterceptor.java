package com.welrovan.cabletv.mode.http.interceptor.request;

import com.wangjiegulu.dal.request.core.interceptor.IRequestInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

/**
 * Common request headers, run before every request.
 *
 * The signing headers are set where each scheme is known: the play host's appId/timestamps/sign
 * in RequestSignAndEncryptInterceptor (it needs the final parameters), the auth host's
 * format/sp_code/app_code/version/timestamp/serial/sign in LoginInteractorImpl.sign (it needs the
 * JSON body). No header is common to every host, so nothing is added here.
 */
public class RequestHeaderInterceptor implements IRequestInterceptor {
    @Override
    public void onRequestIntercept(XRequest request) throws Throwable {
    }
}
