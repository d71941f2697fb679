/*
 * Router interceptor that puts navigation behind login. process removes the query from the URI and
 * checks whether the route needs login. Login-page routes then continue on the UI thread. Other
 * routes that need login open the user module's login flow and continue or stop based on its
 * result. All remaining routes continue at once. The static URI list and UserManager's login and
 * VIP state decide which routes need login.
 */
package com.welrovan.cabletv.router;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager;
import com.welrovan.cabletv.mode.error.IsVipReturnException;
import com.welrovan.cabletv.mode.error.LoginErrorException;
import com.welrovan.cabletv.mode.router.BaseIInterceptor;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user_protocol.ILoginListener;
import com.welrovan.cabletv.user_protocol.IUserProtocol;
import com.welrovan.cabletv.utils.ActivityUtils;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.rapidrouter.core.RouterStuff;
import com.wangjie.rapidrouter.core.listener.IInterceptor;
import com.wangjie.rapidrouter.core.listener.InterceptorCallback;

import java.util.ArrayList;
import java.util.List;

public class LoginRouterInterceptor extends BaseIInterceptor implements IInterceptor {

    //前部分匹配即可
    private static List<String> mInterceptLogUrl = new ArrayList<String>() {
        {
            add("cable://com.cable.tv.collect");//收藏记录
            add("cable://com.cable.tv.history");//历史记录
            add("cable://com.cable.tv.my");//我的主页
            add("cable://com.cable.tv.vip");//VIP购买
        }
    };

    @Override
    public void process(RouterStuff postcard, InterceptorCallback callback) {
        String leftRouter = postcard.uriAsString();
        if (isNeedLogin(postcard, leftRouter)) {
            gotoLogin(postcard, callback);
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * Gets the Activity from the route's context; if there is none, the route is interrupted with
     * a ClassCastException.
     */
    private void gotoLogin(final RouterStuff postcard, final InterceptorCallback callback) {
        Activity context = ViewUtil.getActivityFromContext(postcard.context());
        if (context == null) {
            callback.onInterrupt(new ClassCastException("context 必须为 activity"));
            Log.e("LoginRouter", "context 必须为 activity");
            return;
        } else {
            // Login-page routes go straight through. A finishing activity is swapped for the top
            // activity, and the continue call is posted to the UI thread when this runs off it.
            if (isLoginRouter(postcard.uriAsString())) {
                if (context.isFinishing()) {
                    context = ActivityUtils.getTopActivity();
                }
                Activity finalActivity = context;
                if (HandlerUtil.isMainThread()) {
                    gotodo(finalActivity, postcard, callback);
                } else {
                    HandlerUtil.runOnUiThread(() ->
                            gotodo(finalActivity, postcard, callback)
                    );
                }
            } else {
                // Other routes that need login open the login UI through the user module protocol,
                // and the listener below later decides whether the route goes on.
                IUserProtocol protocol = ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol.class);
                ILoginListener iLoginListener = new ILoginListener() {
                    @Override
                    public void returnToLoginStatus(boolean isLogin) {
                        if (isLogin) {
                            // 登录成功逻辑:  某些登录后需要操作的放在这里
                            boolean isReturnInfo = TextUtils.equals(postcard.intent().getStringExtra("hasReturn"), "1");// 有hasReturn的,则需要判断VIP
                            // With hasReturn set to 1, a non-VIP user continues to the target and
                            // a VIP user gets IsVipReturnException instead. Without it, any
                            // successful login continues.
                            if (isReturnInfo) {
                                if (UserManager.getInstance().isVip()) {// VIP跳转到其他界面
                                } else {// 非VIP进入VipActivity
                                    callback.onContinue(postcard);
                                    return;
                                }
                                callback.onInterrupt(new IsVipReturnException());
                            } else {
                                callback.onContinue(postcard);
                            }
                        } else {
                            // 登录失败逻辑
                            callback.onInterrupt(new LoginErrorException());
                        }
                    }
                };
                // The VIP purchase URI uses the priced login variant; all other routes use the
                // plain login.
                if (isVipRouter(postcard.uriAsString())) {
                    if (protocol != null) {
                        protocol.startLoginWithPrice(context, iLoginListener);
                    }
                } else {
                    if (protocol != null) {
                        protocol.startLogin(context, iLoginListener);
                    }
                }
            }
        }
    }

    private void gotodo(Activity context, RouterStuff postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }

    /**
     * 是否需要登录
     *
     * @param postcard
     * @param leftRouter
     * @return
     */
    private boolean isNeedLogin(RouterStuff postcard, String leftRouter) {
        int i = leftRouter.indexOf("?");
        if (i != -1) {
            leftRouter = leftRouter.substring(0, i);
        }
        boolean insterString = mInterceptLogUrl.contains(leftRouter);
        if (insterString) {
            if (!UserManager.getInstance().isLogin()) {
                return true;
            }
        }
        // Login-page routes always count as needing login, so they pass through gotoLogin and
        // reach its first branch.
        return isLoginRouter(postcard.uriAsString());

    }

    private boolean isLoginRouter(String loginRouter) {
        int i = loginRouter.indexOf("?");
        if (i != -1) {
            loginRouter = loginRouter.substring(0, i);
        }
        // Both login URIs are compared exactly once the query is removed.
        if (TextUtils.equals(loginRouter, "cable://com.cable.tv.login") ||
                TextUtils.equals(loginRouter, "cable://com.cable.tv.login2")) {
            return true;
        }
        return false;
    }

    private boolean isVipRouter(String context) {
        int i = context.indexOf("?");
        if (i != -1) {
            context = context.substring(0, i);
        }
        return TextUtils.equals(context, "cable://com.cable.tv.vip");
    }
}
