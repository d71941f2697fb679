package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.login.LoginResult;

import io.reactivex.Observable;

/**
 * Login flow calls. Every method emits its result through an Observable, as LoginResult for login
 * and refresh and as a raw String otherwise.
 */
public interface LoginInteractor {
    /**
     * 请求验证码
     *
     * @param phoneNum
     * @return
     */
    Observable<String> requestPostCode(String phoneNum);

    /**
     * 注册
     *
     * @param phoneNum
     * @return
     */
    Observable<String> requestRegister(String phoneNum);

    /**
     * 注册成功后登录
     *
     * @param phoneNum
     * @param code
     * @param type     登陆方式
     * @return
     */
    Observable<LoginResult> requestPhoneLogin(String phoneNum, String code, int type);

    /**
     * 根据 refresh token 刷新登录状态
     *
     * @param currentAvailableRefreshToken
     * @return
     */
    Observable<LoginResult> requestRefreshLoginToken(String currentAvailableRefreshToken);

    /**
     * 引导创建账套请求
     *
     * @return
     */
    Observable<String> requestRegisterToken();

    /**
     * 退出时，查询是否打开了关联策略
     *
     * @param uid
     * @param strategyId
     * @return
     */
    Observable<String> requestOpenStrategy( String uid,String strategyId);

    /**
     * @param uid
     * @param token
     * @return
     */
    Observable<String> requestLogout(String uid, String token);

    /**
     * Takes the same uid and token pair as requestLogout and emits the raw String response.
     */
    Observable<String> requestVipDuration(String uid, String token);
}
