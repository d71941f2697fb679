/*
 * Callback pair reporting whether a recommend-list request succeeded or failed.
 */
package com.welrovan.cabletv.list_business;

public interface OnRequestRecommendListListener {
    void requestSuccess();
    void requestFailed();
}
