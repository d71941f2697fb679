/*
 * Callback that reports whether the user is logged in after a login flow.
 */
package com.welrovan.cabletv.user_protocol;

public interface ILoginListener {
    void returnToLoginStatus(boolean isLogin);
}
