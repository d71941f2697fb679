/*
 * Handles in-app (type 1) jumps by turning the config's link and parameters into a URI and sending
 * it through RapidRouter. goRouter first refuses configs whose version code exceeds the installed
 * app's. It then uses startResult when the builder carries a result callback and startDefault
 * otherwise. Both paths copy the builder's intent, go-after callback and skip-interceptor flag
 * onto the RouterStuff, and both turn interceptor codes into onActivityResult calls. startResult
 * also resolves a FragmentActivity so the target can be started for a result.
 */
package com.welrovan.cabletv.mode.router.link;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.cable.activityback.ActivityResultRequest;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterConfig;
import com.welrovan.cabletv.utils.ActivityUtils;
import com.welrovan.cabletv.utils.AppUtils;
import com.welrovan.cabletv.utils.ThreadUtils;
import com.welrovan.cabletv.utils.ToastUtils;
import com.welrovan.cabletv.utils.Utils;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.rapidrouter.core.RouterStuff;

public class ActivityLinkRouter extends AbstractLink {

    /**
     * Installed app's version code, read once at construction; it stays 0 when AppUtils returns no
     * app info, so any config with a positive version code is then refused.
     */
    int versionCode = 0;

    public ActivityLinkRouter() {
        setType(LinkType.KEY_JUMP_TYPE_LIN);
        AppUtils.AppInfo appInfo = AppUtils.getAppInfo();
        if (appInfo != null) versionCode = appInfo.getVersionCode();
    }

    @Override
    protected boolean goRouter(final LinkBuilder linkBuilder) {
        final JumpConfig jumpConfig = linkBuilder.jumpConfig;
        int targetCode = jumpConfig.getVersionCode();
        //判断如果 APP版本号 小于 跳转协议版本号  不支持跳转
        if (targetCode != 0 && targetCode > versionCode) {
            ToastUtils.showShort("当前版本不支持该跳转");
            // Returning true even on refusal stops the chain, so no later handler retries this
            // config.
            return true;
        }
        // startResult returns false only when no context at all can be found, and in that case the
        // plain path below runs instead.
        if (linkBuilder.activityResultRequest != null && startResult(linkBuilder)) {
            return true;
        }
        startDefault(linkBuilder);
        return true;
    }


    private boolean startResult(final LinkBuilder linkBuilder) {
        String uri = RouterConfig.appendParams(linkBuilder.jumpConfig.getLink(), linkBuilder.jumpConfig.getParameter());
        final Activity topActivity = getActivityFromContext(linkBuilder.context);
        // One-element array so the lambda below can replace the context when the original activity
        // is finishing.
        final Context[] context = {topActivity};
        // Fallback order is the activity unwrapped from the builder's context, then the top
        // activity, then the application.
        if (context[0] == null) {
            context[0] = ActivityUtils.getTopActivity();
            if (context[0] == null) {
                context[0] = Utils.getApp();
            }
        }

        if (context[0] == null) {
            return false;
        }

        // goCallBack takes over the actual launch: RapidRouter builds the intent and this callback
        // starts it on the UI thread.
        RouterStuff routerStuff = RapidRouter.with(context[0])
                .uri(uri)
                .goCallBack((routerStuff1, goIntent) -> ThreadUtils.runOnUiThread(() -> {
                    if (context[0] instanceof FragmentActivity) {
                        // A finishing activity cannot host the result request, so the current top
                        // activity is used; if that is not a FragmentActivity, the cast throws
                        // ClassCastException and the catch starts the intent plainly.
                        if (((FragmentActivity) context[0]).isFinishing()) {
                            context[0] = ActivityUtils.getTopActivity();
                        }
                        try {
                            new ActivityResultRequest((FragmentActivity) context[0]).startForResult(goIntent, linkBuilder.activityResultRequest);
                        } catch (NullPointerException | ClassCastException e) {
                            Utils.getApp().startActivity(goIntent);
                        }
                    } else {
                        // Without a FragmentActivity the intent is started from the application
                        // context, so no activity result reaches the callback.
                        Utils.getApp().startActivity(goIntent);
                    }
                })).interceptor(new RouterGoInterceptorCallback() {

                    @Override
                    public void onInterrupt(RouterStuff routerStuff, Throwable throwable) {
                        throwable.printStackTrace();
                        // the interceptor reports its result code as the exception message
                        String message = throwable.getMessage();
                        // Messages 11, 21, 12, 22 and 32 are forwarded as the resultCode with
                        // requestCode 0 and null data; any other message, including null, is only
                        // printed.
                        if (TextUtils.equals(message, String.valueOf(11))) {
                            if (linkBuilder.activityResultRequest != null) {
                                linkBuilder.activityResultRequest.onActivityResult(0, 11, null);
                            }
                        } else if (TextUtils.equals(message, String.valueOf(21))) {
                            if (linkBuilder.activityResultRequest != null) {
                                linkBuilder.activityResultRequest.onActivityResult(0, 21, null);
                            }
                        } else if (TextUtils.equals(message, String.valueOf(12))) {
                            if (linkBuilder.activityResultRequest != null) {
                                linkBuilder.activityResultRequest.onActivityResult(0, 12, null);
                            }
                        } else if (TextUtils.equals(message, String.valueOf(22))) {
                            if (linkBuilder.activityResultRequest != null) {
                                linkBuilder.activityResultRequest.onActivityResult(0, 22, null);
                            }
                        } else if (TextUtils.equals(message, String.valueOf(32))) {
                            if (linkBuilder.activityResultRequest != null) {
                                linkBuilder.activityResultRequest.onActivityResult(0, 32, null);
                            }
                        }
                    }
                });

        if (linkBuilder.intent != null) {
            routerStuff.intent(linkBuilder.intent);
        }

        if (linkBuilder.mRouterGoAfterCallback != null) {
            routerStuff.goAfter(linkBuilder.mRouterGoAfterCallback);
        }


        // greenChannel asks RapidRouter to bypass its interceptors for this request.
        if (linkBuilder.isSkipInterceptor()) {
            routerStuff.greenChannel();
        }


        // Called last so every option set above is applied before routing starts.
        routerStuff.go();

        return true;
    }

    /**
     * Unlike startResult, this uses the builder's context as given and lets RapidRouter start the
     * target itself, so only interceptor codes, not activity results, reach the callback.
     */
    private void startDefault(final LinkBuilder linkBuilder) {
        String uri = RouterConfig.appendParams(linkBuilder.jumpConfig.getLink(), linkBuilder.jumpConfig.getParameter());
        RouterStuff routerStuff = RapidRouter.with(linkBuilder.context).uri(uri).interceptor(new RouterGoInterceptorCallback() {

            @Override
            public void onInterrupt(RouterStuff routerStuff, Throwable throwable) {
                // Same code mapping as startResult, but the message is logged instead of the stack
                // trace being printed.
                String message = throwable.getMessage();
                Log.e("ActivityLinkRouter", "---router------2-->" + message);
                if (TextUtils.equals(message, String.valueOf(11))) {
                    if (linkBuilder.activityResultRequest != null) {
                        linkBuilder.activityResultRequest.onActivityResult(0, 11, null);
                    }
                } else if (TextUtils.equals(message, String.valueOf(21))) {
                    if (linkBuilder.activityResultRequest != null) {
                        linkBuilder.activityResultRequest.onActivityResult(0, 21, null);
                    }
                } else if (TextUtils.equals(message, String.valueOf(12))) {
                    if (linkBuilder.activityResultRequest != null) {
                        linkBuilder.activityResultRequest.onActivityResult(0, 12, null);
                    }
                } else if (TextUtils.equals(message, String.valueOf(22))) {
                    if (linkBuilder.activityResultRequest != null) {
                        linkBuilder.activityResultRequest.onActivityResult(0, 22, null);
                    }
                } else if (TextUtils.equals(message, String.valueOf(32))) {
                    if (linkBuilder.activityResultRequest != null) {
                        linkBuilder.activityResultRequest.onActivityResult(0, 32, null);
                    }
                }
            }
        });
        if (linkBuilder.intent != null) {
            routerStuff.intent(linkBuilder.intent);
        }
        if (linkBuilder.mRouterGoAfterCallback != null) {
            routerStuff.goAfter(linkBuilder.mRouterGoAfterCallback);
        }
        if (linkBuilder.isSkipInterceptor()) {
            routerStuff.greenChannel();
        }

        routerStuff.go();
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. A ContextThemeWrapper around an
     * Activity yields that Activity, while the Application context returns null because its base
     * context is not a ContextWrapper.
     */
    Activity getActivityFromContext(Context context) {
        Context temp = context;
        while (temp instanceof ContextWrapper) {
            if (temp instanceof Activity) {
                return (Activity) temp;
            }
            temp = ((ContextWrapper) temp).getBaseContext();
        }
        return null;
    }
}
