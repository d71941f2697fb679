/*
 * Refreshes the user's VIP state after a payment and reports the outcome to the VIP view.
 * updateUserVipInfo subscribes to UserModelManager's refresh in live or on-demand mode and
 * delivers results on the main scheduler. State 1 marks the current user as VIP, and
 * onRequestResult gets true only for state 1. An error reports false.
 */
package com.welrovan.cabletv.user.ui.vip;

import com.welrovan.cabletv.base.presenter.RxBasePresenter;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.cabletv.user.ui.UserModelManager;
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class VipPresenter extends RxBasePresenter implements VipContract.IPresenter {

    /**
     * Held weakly so the presenter does not keep the view alive; each callback is skipped once the
     * view has been collected.
     */
    WeakReference<VipContract.IView> viewer;

    /**
     * Fixed at construction; it selects on-demand rather than live refresh.
     */
    private final boolean dibbling;

    public VipPresenter(VipContract.IView view) {
        // Uses live mode.
        this(view, false);
    }

    public VipPresenter(VipContract.IView view, boolean dibbling) {
        viewer = new WeakReference<>(view);
        this.dibbling = dibbling;
    }

    @Override
    public void updateUserVipInfo() {
        UserModelManager.INSTANCE.refreshUserVipState(dibbling)
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to the base presenter.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer state) {
                        if (state == 1) {
                            UserBean currentUser = UserManager.getInstance().getCurrentUser();
                            currentUser.setVip(true);
                            UserManager.switchUser(currentUser);
                        }
                        if (viewer.get() != null) {
                            viewer.get().onRequestResult(state == 1);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rce) {
                        super.onErrorCompat(rce);
                        if (viewer.get() != null) {
                            viewer.get().onRequestResult(false);
                        }
                    }
                });
    }

}
