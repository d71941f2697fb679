// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): when set on a route, it is handed the
// built Intent and starts it itself, in place of the router.
package com.wangjie.rapidrouter.core.listener;

import android.content.Intent;

import com.wangjie.rapidrouter.core.RouterStuff;

public interface RouterGoCallback {
    void onGo(RouterStuff routerStuff, Intent intent);
}
