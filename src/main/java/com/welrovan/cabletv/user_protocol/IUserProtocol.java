/*
 * Declares the user module's entry points for other modules: the login check and login screens,
 * VIP purchase screens in several variants, and the collection, history and "my" pages. It also
 * covers token refresh and VIP state refresh, which returns an Observable for live or on-demand
 * playback. The KEY_ constants are distinct integer codes from 1 to 5 for VIP state outcomes.
 */
package com.welrovan.cabletv.user_protocol;

import android.content.Context;

import com.welrovan.cabletv.bridgemanager.IBaseProtocol;

import io.reactivex.Observable;

public interface IUserProtocol extends IBaseProtocol {
    //vip状态
    int KEY_IS_VIP = 1;
    int KEY_IS_OUT = 2;
    int KEY_NO_VIP = 3;
    int KEY_ERROR_NET = 4;
    int KEY_TOKEN_INVALID = 5;

    boolean isLogin();

    void startLoginWithPrice(Context context, ILoginListener loginListener);

    void startLogin(Context context, ILoginListener loginListener);

    void startDebugLogin(Context context);

    void startLogin(Context context);

    void startVip(Context context, IVipListener vipListener);

    void startVipHasReturn(Context context, boolean dibbling, IVipListener vipListener);

    void startCollect(Context context);

    void startHistory(Context context);

    /**
     * @param pageTag 页面标记
     */
    void startMy(Context context, String pageTag);


    void startVip(Context context);

    void startVip(Context context, boolean isDiabling, IVipListener vipListener);

    void startVip(Context context, boolean isDiabling, boolean hasReturn, IVipListener vipListener);

    //刷新token
    void refreshTokenOnly();

    //刷新token和用户信息
    Observable<String> refreshTokenAndUserInfo();

    //刷新用户状态，直播
    Observable<Integer> refreshUserVipStateByLive();

    //刷新用户状态，点播
    Observable<Integer> refreshUserVipStateByDibbling();
}
