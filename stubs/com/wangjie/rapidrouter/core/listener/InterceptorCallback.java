// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): how an interceptor settles a route.
package com.wangjie.rapidrouter.core.listener;

import com.wangjie.rapidrouter.core.RouterStuff;

public interface InterceptorCallback {
    void onContinue(RouterStuff routerStuff);

    void onInterrupt(Throwable throwable);
}
