/*
 * Implements the user protocol as one shared object. It opens the login, VIP, collection, history
 * and personal pages by routing custom-scheme URIs through RouterHelper, and passes token and
 * VIP-state refreshes on to UserModelManager. The navigations that expect a result wait for the
 * opened page to finish. They then report login or VIP status to the caller's listener, reading
 * the current state from UserManager whenever the result code does not settle it. onCreateProtocol
 * hands back the object itself, so the base config exposes this class as its own protocol.
 */
package com.welrovan.cabletv.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrovan.cable.activityback.ActivityResultRequest;
import com.welrovan.cabletv.bridgemanager.BaseProviderApplicationConfig;
import com.welrovan.cabletv.bridgemanager.IBaseProtocol;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.ui.login.DebugLoginActivity;
import com.welrovan.cabletv.user.ui.login.LoginActivity;
import com.welrovan.cabletv.user_protocol.ILoginListener;
import com.welrovan.cabletv.user_protocol.IUserProtocol;
import com.welrovan.cabletv.user_protocol.IVipListener;
import com.welrovan.cabletv.utils.HandlerUtil;

import io.reactivex.Observable;

public class UserApplicationConfig extends BaseProviderApplicationConfig implements IUserProtocol {
    /**
     * Single shared instance with no other fields, so every protocol call goes through this one
     * stateless object.
     */
    public static final UserApplicationConfig INSTANCE = new UserApplicationConfig();

    @Override
    public void startLogin(Context context) {
        LoginActivity.Companion.start(context);
    }

    @Override
    public void startDebugLogin(Context context) {
        DebugLoginActivity.Companion.start(context);
    }

    @Override
    public void startLogin(Context context, ILoginListener loginListener) {
        // Routes to the login URI and registers a callback that runs once that page finishes.
        RouterHelper.startActivityForResult(context, new JumpConfig("cable://com.cable.tv.login"), new ActivityResultRequest.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // A cancel or result code 12 reports false, and code 11 reports true. Each branch
                // checks loginListener for null, so passing null only launches the page.
                if (resultCode == Activity.RESULT_CANCELED || resultCode == 12) {
                    if (loginListener != null) {
                        loginListener.returnToLoginStatus(false);
                    }
                } else if (resultCode == 11) {
                    if (loginListener != null) {
                        loginListener.returnToLoginStatus(true);
                    }
                } else {
                    if (loginListener != null) {
                        // Example: RESULT_OK, which is -1 on Android, matches neither branch above
                        // and lands here, so the answer comes from the stored login state rather
                        // than from the code.
                        loginListener.returnToLoginStatus(UserManager.getInstance().isLogin());
                    }
                }
            }
        });
    }


    /**
     * @param context       上下文
     * @param loginListener 回调
     */
    @Override
    public void startLoginWithPrice(Context context, ILoginListener loginListener) {
        // Uses the same result-code mapping as the listener overload of startLogin, but targets
        // the login2 URI.
        RouterHelper.startActivityForResult(context, new JumpConfig("cable://com.cable.tv.login2"), new ActivityResultRequest.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED || resultCode == 12) {
                    if (loginListener != null) {
                        loginListener.returnToLoginStatus(false);
                    }
                } else if (resultCode == 11) {
                    if (loginListener != null) {
                        loginListener.returnToLoginStatus(true);
                    }
                } else {
                    if (loginListener != null) {
                        loginListener.returnToLoginStatus(UserManager.getInstance().isLogin());
                    }
                }
            }
        });
    }

    @Override
    public void startCollect(Context context) {
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.collect"));
    }

    @Override
    public void startHistory(Context context) {
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.history"));
    }

    @Override
    public void startMy(Context context, String pageSource) {
        // pageSource goes straight to addParameter as the page_source value.
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.my").addParameter("page_source", pageSource));
    }

    @Override
    public void startVipHasReturn(Context context, boolean close, IVipListener vipListener) {
        // Always tags the VIP page with hasReturn=1 and source_dibbling, and passes close as the
        // text "true" or "false". The result code and data are ignored, and the listener receives
        // UserManager's current VIP flag instead.
        RouterHelper.startActivityForResult(context, new JumpConfig("cable://com.cable.tv.vip").addParameter("hasReturn", "1")
                .addParameter("source", "source_dibbling")
                .addParameter("close", String.valueOf(close)), (requestCode, resultCode, data) -> {
            // The listener is called on the main thread. It runs directly if the callback is
            // already there; otherwise it is posted through HandlerUtil, and the VIP flag is read
            // only when the posted task runs.
            if (HandlerUtil.isMainThread()) {
                if (vipListener != null) {
                    vipListener.returnToVipStatus(UserManager.getInstance().isVip());
                }
            } else {
                HandlerUtil.runOnUiThread(() -> {
                    if (vipListener != null) {
                        vipListener.returnToVipStatus(UserManager.getInstance().isVip());
                    }
                });
            }
        });
    }

    @Override
    public void startVip(Context context) {
        // Plain launch with no parameters and no result callback, so nothing reports VIP status
        // afterwards.
        RouterHelper.startActivity(context, new JumpConfig("cable://com.cable.tv.vip"));
    }

    @Override
    public void startVip(Context context, IVipListener vipListener) {
        // Defaults close to true and falls through the overload chain below.
        startVip(context, true, vipListener);
    }

    @Override
    public void startVip(Context context, boolean close, IVipListener vipListener) {
        // Defaults vipIsDibbling to false, so no source parameter is added.
        startVip(context, close, false, vipListener);
    }

    @Override
    public void startVip(Context context, boolean close, boolean vipIsDibbling, IVipListener vipListener) {
        JumpConfig jumpConfig = new JumpConfig("cable://com.cable.tv.vip");
        // Only the dibbling case adds source=source_dibbling, while close is always appended
        // below.
        if (vipIsDibbling) {
            jumpConfig.addParameter("source", "source_dibbling");
        }
        // As in startVipHasReturn, the outcome is UserManager.isVip() regardless of resultCode,
        // and it is delivered on the main thread.
        RouterHelper.startActivityForResult(context, jumpConfig.addParameter("close", String.valueOf(close)), (requestCode, resultCode, data) -> {
            if (HandlerUtil.isMainThread()) {
                if (vipListener != null) {
                    vipListener.returnToVipStatus(UserManager.getInstance().isVip());
                }
            } else {
                HandlerUtil.runOnUiThread(() -> {
                    if (vipListener != null) {
                        vipListener.returnToVipStatus(UserManager.getInstance().isVip());
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> refreshTokenAndUserInfo() {
        return UserModelManager.INSTANCE.refreshTokenAndUserInfo();
    }

    @Override
    public void refreshTokenOnly() {
        // Unlike refreshTokenAndUserInfo, this returns nothing, so callers cannot observe when or
        // whether the refresh finishes.
        UserModelManager.INSTANCE.refreshTokenOnly();
    }

    @Override
    public Observable<Integer> refreshUserVipStateByLive() {
        // false selects the live refresh; refreshUserVipStateByDibbling differs only by passing
        // true.
        return UserModelManager.INSTANCE.refreshUserVipState(false);
    }

    @Override
    public Observable<Integer> refreshUserVipStateByDibbling() {
        return UserModelManager.INSTANCE.refreshUserVipState(true);
    }

    @Override
    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    @Override
    protected IBaseProtocol onCreateProtocol() {
        return this;
    }
}
