/*
 * Carries a user object together with a login state for whoever receives it; the state is meant to
 * be one of the two constants below, though nothing here checks that.
 */
package com.ant.standard.live.event.user;

import com.ant.standard.live.bean.UserInfoBean;

public class UserInfoChangeEvent {
    public static final int USER_OUT_LOGIN = 7;//用户登出
    public static final int USER_INT_LOGIN = 8;//用户登入

    private int loginState;//登入状态
    private UserInfoBean userInfoBean;//用户对象

    public UserInfoChangeEvent(int loginState, UserInfoBean userInfoBean) {
        this.loginState = loginState;
        this.userInfoBean = userInfoBean;
    }

    /**
     * Leaves loginState at 0, which matches neither USER_OUT_LOGIN (7) nor USER_INT_LOGIN (8), so
     * a receiver sees neither a login nor a logout.
     */
    public UserInfoChangeEvent(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }
}
