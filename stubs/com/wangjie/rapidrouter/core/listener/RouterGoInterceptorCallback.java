// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): told when an interceptor stops a route.
package com.wangjie.rapidrouter.core.listener;

import com.wangjie.rapidrouter.core.RouterStuff;

public interface RouterGoInterceptorCallback {
    void onInterrupt(RouterStuff routerStuff, Throwable throwable);
}
