/*
 * Callback that reports whether the user is a VIP after a VIP flow.
 */
package com.welrovan.cabletv.user_protocol;

public interface IVipListener {
    void returnToVipStatus(boolean isVip);
}
