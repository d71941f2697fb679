/*
 * Static navigation entry points that hand their arguments straight to RouterConfig.gotoRouter,
 * which feeds them into the shared link-router chain.
 */
package com.welrovan.cabletv.mode.router;

import android.content.Context;

import com.welrovan.cable.activityback.ActivityResultRequest;
import com.welrovan.cabletv.mode.router.link.LinkBuilder;
import com.welrovan.cabletv.mode.router.link.RouterGoAfterCallback;

public class BRouterHelper {

    public static void startActivity(Context context, JumpConfig jumpConfig) {
        RouterConfig.gotoRouter(context, jumpConfig);
    }

    public static void startActivity(LinkBuilder linkBuilder) {
        RouterConfig.gotoRouter(linkBuilder);
    }

    public static void startActivity(Context context, RouterGoAfterCallback routerGoAfterCallback, JumpConfig jumpConfig) {
        RouterConfig.gotoRouter(context, routerGoAfterCallback, jumpConfig);
    }

    /**
     * Wraps the config and the result callback in one LinkBuilder so the callback travels with the
     * jump; this needs the builder overload because gotoRouter has no overload that takes a result
     * callback.
     */
    public static void startActivityForResult(Context context, JumpConfig jumpConfig, ActivityResultRequest.Callback callback) {
        RouterConfig.gotoRouter(LinkBuilder.builder(context).setJumpConfig(jumpConfig).setActivityResultRequest(callback));
    }

}
