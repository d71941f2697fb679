package com.welrovan.cabletv.base.baseview.ext.fuctionclick;

import android.view.View;

/**
 * 按键或触摸弹起时的回调
 */
public interface OnUpClickListener {

    /**
     * 点击事件
     * @param view 当前点击的View
     */
    void onUpClickListener(View view);

}
