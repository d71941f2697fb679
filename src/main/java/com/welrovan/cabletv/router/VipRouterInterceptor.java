/*
 * Router interceptor that acts only on the VIP purchase URI. For that URI, the route's context
 * must resolve to an Activity, or the route is interrupted with a ClassCastException. Otherwise
 * the route continues on the UI thread. Every other URI continues at once. needToIntercept returns
 * true, so every VIP URI goes through the Activity check.
 */
package com.welrovan.cabletv.router;

import android.app.Activity;
import android.text.TextUtils;

import com.welrovan.cabletv.mode.router.BaseIInterceptor;
import com.welrovan.cabletv.utils.ActivityUtils;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.rapidrouter.core.RouterStuff;
import com.wangjie.rapidrouter.core.listener.IInterceptor;
import com.wangjie.rapidrouter.core.listener.InterceptorCallback;

public class VipRouterInterceptor extends BaseIInterceptor implements IInterceptor {

    @Override
    public void process(RouterStuff postcard, InterceptorCallback callback) {
        gotoVip(postcard, callback);
    }

    private void gotoVip(final RouterStuff postcard, final InterceptorCallback callback) {
        String leftRouter = postcard.uriAsString();
        if (isVipRouter(leftRouter)) {
            if (needToIntercept(postcard)) {
                Activity context = ViewUtil.getActivityFromContext(postcard.context());
                if (context == null) {
                    callback.onInterrupt(new ClassCastException("context 必须为 activity"));
                    return;
                } else {
                    // A finishing activity is swapped for the top activity before continuing.
                    if (context.isFinishing()) {
                        context = ActivityUtils.getTopActivity();
                    }
                    final Activity finalActivity = context;
                    // The continue call runs directly on the main thread and is posted there from
                    // any other thread.
                    if (HandlerUtil.isMainThread()) {
                        gotodo(finalActivity, postcard, callback);
                    } else {
                        HandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gotodo(finalActivity, postcard, callback);
                            }
                        });
                    }
                }
                // Return here so the onContinue below is not called a second time for the same
                // route.
                return;
            }
        }
        callback.onContinue(postcard);
    }

    private boolean isVipRouter(String context) {
        String router = context;
        int i = context.indexOf("?");
        if (i != -1) {
            router = context.substring(0, i);
        }
        if (TextUtils.equals(router, "cable://com.cable.tv.vip")) {
            return true;
        }
        return false;
    }

    private void gotodo(Activity context, RouterStuff postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }


    private boolean needToIntercept(RouterStuff postcard) {
        return true;
    }


}
