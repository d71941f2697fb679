// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): a router interceptor; it lets the
// route go on or stops it through the callback, now or later.
package com.wangjie.rapidrouter.core.listener;

import com.wangjie.rapidrouter.core.RouterStuff;

public interface IInterceptor {
    void process(RouterStuff routerStuff, InterceptorCallback callback);
}
