/*
 * Carries all the inputs for one jump through the handler chain, and links read its public fields
 * directly. builder(context) is the only way to create one. Most setters return this for chaining,
 * but the interceptor-callback and skip-interceptor setters return void.
 */
package com.welrovan.cabletv.mode.router.link;

import android.content.Context;
import android.content.Intent;

import com.welrovan.cable.activityback.ActivityResultRequest;
import com.welrovan.cabletv.mode.router.JumpConfig;

public class LinkBuilder {
    /**
     * When set, ActivityLinkRouter takes the start-for-result path and reports interceptor codes
     * here.
     */
    public ActivityResultRequest.Callback activityResultRequest;
    public Intent intent;
    /**
     * Fixed at creation; a null context makes AbstractLink drop the request without any message.
     */
    public Context context;
    public JumpConfig jumpConfig;
    public OnViewPropertyCallBack onViewPropertyCallBack;
    public RouterGoAfterCallback mRouterGoAfterCallback;
    public RouterGoInterceptorCallback mRouterGoInterceptorCallback;

    public boolean isSkipInterceptor() {
        return skipInterceptor;
    }

    public void setSkipInterceptor(boolean skipInterceptor) {
        this.skipInterceptor = skipInterceptor;
    }

    /**
     * When true, ActivityLinkRouter calls greenChannel on the RapidRouter request.
     */
    public boolean skipInterceptor;

    private LinkBuilder(Context context) {
        this.context = context;
    }

    public LinkBuilder setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
        return this;
    }

    public LinkBuilder setActivityResultRequest(ActivityResultRequest.Callback activityResultRequest) {
        this.activityResultRequest = activityResultRequest;
        return this;
    }

    public LinkBuilder setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public LinkBuilder setOnViewPropertyCallBack(OnViewPropertyCallBack onViewPropertyCallBack) {
        this.onViewPropertyCallBack = onViewPropertyCallBack;
        return this;
    }

    public LinkBuilder setRouterGoAfterCallback(RouterGoAfterCallback routerGoAfterCallback) {
        this.mRouterGoAfterCallback = routerGoAfterCallback;
        return this;
    }

    public RouterGoInterceptorCallback getRouterGoInterceptorCallback() {
        return mRouterGoInterceptorCallback;
    }

    public void setRouterGoInterceptorCallback(RouterGoInterceptorCallback routerGoInterceptorCallback) {
        this.mRouterGoInterceptorCallback = routerGoInterceptorCallback;
    }

    public static LinkBuilder builder(Context context) {
        return new LinkBuilder(context);
    }

}
