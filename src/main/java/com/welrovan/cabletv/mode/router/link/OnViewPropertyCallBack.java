/*
 * Callback a LinkBuilder can carry, supplying views, a layout id and animation hooks.
 */
package com.welrovan.cabletv.mode.router.link;

import android.view.View;

public interface OnViewPropertyCallBack {

    void callBack(View view);

    int originActivityLayoutResourceId();

    View[] getViewAnim();

    void onAnimatorEnd();

    void onAnimatorStart();
}
