// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): told after a route has started its
// activity.
package com.wangjie.rapidrouter.core.listener;

import com.wangjie.rapidrouter.core.RouterStuff;

public interface RouterGoAfterCallback {
    void onGoAfter(RouterStuff routerStuff);
}
