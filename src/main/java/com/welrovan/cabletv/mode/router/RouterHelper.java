package com.welrovan.cabletv.mode.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welrovan.cable.activityback.ActivityResultRequest;
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager;
import com.welrovan.cabletv.mode.ProviderApplicationInfo;
import com.welrovan.cabletv.mode.router.link.LinkBuilder;
import com.welrovan.cabletv.mode.router.link.LinkType;
import com.welrovan.cabletv.mode.router.link.OnReturnToDetailActivityCallBack;
import com.welrovan.cabletv.user_protocol.IUserProtocol;
import com.welrovan.cabletv.utils.ActivityUtils;
import com.welrovan.cabletv.utils.TextUtil;

import java.net.URISyntaxException;

public class RouterHelper {

    private static final String TAG = "RouterHelper";

    public static void startActivityForResult(Context context, JumpConfig jumpConfig, ActivityResultRequest.Callback callback) {
        RouterConfig.gotoRouter(LinkBuilder.builder(context).setJumpConfig(jumpConfig).setActivityResultRequest(callback));
    }

    public static void startActivity(Context context, JumpConfig jumpConfig) {
        RouterConfig.gotoRouter(context, jumpConfig);
    }

    public static void startActivity(LinkBuilder linkBuilder) {
        RouterConfig.gotoRouter(linkBuilder);
    }

    /**
     * 适配函数：把 Intent URI 字符串转换后进行跳转
     */
    public static void startActivityByAdapterIntent(Context context, String intentUri) {
        startActivityByAdapterIntentWithCallBack(context, intentUri, null);
    }

    /**
     * 适配函数：把 Intent URI 字符串转换后进行跳转，带回调
     */
    public static void startActivityByAdapterIntentWithCallBack(Context context, String intentUri, OnReturnToDetailActivityCallBack onReturnToDetailActivityCallBack) {
        // No jump is made when the string is empty, lacks the #Intent prefix or fails to parse.
        Intent intent = convertedIntent(intentUri);
        if (intent == null) return;
        final String packageName = intent.getStringExtra("packageName");
        String myPackageName = ProviderApplicationInfo.getInstance().getAppInfo().getPackageName();
        JumpConfig jumpConfig = new JumpConfig();
        // A packageName extra naming a different app gives an external jump; a missing extra or
        // this app's own package stays in-app.
        if (packageName != null && !TextUtils.equals(packageName, myPackageName)) {
            jumpConfig.setType(LinkType.KEY_JUMP_TYPE_EXTERNAL);
            jumpConfig.setPackageName(packageName);
        } else {
            jumpConfig.setType(LinkType.KEY_JUMP_TYPE_LIN);
        }
        jumpConfig.setLink("cable://" + intent.getAction());
        // Checked for null below; without it the login step is skipped and the jump goes straight
        // ahead.
        IUserProtocol userProtocol = ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol.class);
        //vip内页
        if (TextUtil.isEquals(RouterProtocol.Vip.LINK_ACTION_VIP, jumpConfig.getLink())) {
            // VIP jumps carry close set to "true", stored as a string like every parameter.
            jumpConfig.addParameter(RouterProtocol.Parameter.KEY_END_AUTOMATICALLY, String.valueOf(true));
        }
        //vip内页 && 未登录
        if (TextUtil.isEquals(RouterProtocol.Vip.LINK_ACTION_VIP, jumpConfig.getLink()) && userProtocol != null && !userProtocol.isLogin()) {
            // Login opens over the current top activity, and the jump is deferred into its
            // callback.
            userProtocol.startLoginWithPrice(ActivityUtils.getTopActivity(), isLoginOk -> {
                if (isLoginOk) {
                    startActivity(LinkBuilder.builder(context).setJumpConfig(jumpConfig).setActivityResultRequest((requestCode, resultCode, data) -> {
                        if (onReturnToDetailActivityCallBack != null) {
                            onReturnToDetailActivityCallBack.returnToDetailActivity();
                        }
                    }).setIntent(intent));
                } else {
                    // A failed or declined login makes no jump but still runs the return callback.
                    if (onReturnToDetailActivityCallBack != null) {
                        onReturnToDetailActivityCallBack.returnToDetailActivity();
                    }
                }
            });
        } else {
            startActivity(LinkBuilder.builder(context).setJumpConfig(jumpConfig).setIntent(intent).setActivityResultRequest((requestCode, resultCode, data) -> {
                if (onReturnToDetailActivityCallBack != null) {
                    onReturnToDetailActivityCallBack.returnToDetailActivity();
                }
            }));
        }
    }

    private static Intent convertedIntent(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) return null;
        if (TextUtils.isEmpty(jumpUrl)) return null;
        Intent intent = null;
        // Any Intent.parseUri error is printed and leaves the result null.
        if (jumpUrl.startsWith("#Intent")) {
            try {
                intent = Intent.parseUri(jumpUrl, 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

}
