/*
 * Pairs the VIP page view, which receives a refresh outcome, with a presenter that refreshes VIP
 * info.
 */
package com.welrovan.cabletv.user.ui.vip;

import com.ant.mvparchitecture.presenter.Presenter;

public interface VipContract {
    interface IView {
        void onRequestResult(boolean updateResult);
    }

    interface IPresenter extends Presenter {
        void updateUserVipInfo();
    }
}
