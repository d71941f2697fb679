/*
 * Declares one no-argument callback, returnToDetailActivity, with no return value.
 */
package com.welrovan.cabletv.mode.router.link;

public interface OnReturnToDetailActivityCallBack {
    void returnToDetailActivity();
}
