// Stand-in for the dal HTTP library (com.wangjiegulu.dal): told of each request that finally fails.
package com.wangjiegulu.dal.request.core.listener;

import com.wangjiegulu.dal.request.core.request.XRequest;

public interface IOnRequestErrorListener {
    void onError(XRequest request, Throwable error);
}
