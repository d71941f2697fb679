/*
 * Handles adding and removing favourites and writing watch history for a detail page. Requests go
 * through the shared DetailInteractor on the network scheduler and deliver results on the Android
 * main thread. Each subscription is attached to the base presenter, and each success is announced
 * through RxBusHelper. A favourite request from a logged-out user opens the login screen first and
 * retries once login succeeds, then restarts or resumes the player.
 */
package com.welrovan.cabletv.detail.business.ui.detail;

import com.welrovan.cabletv.base.presenter.RxBasePresenter;
import com.welrovan.cabletv.detail.business.DetailModelManager;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.event.RxBusHelper;
import com.welrovan.cabletv.mode.http.bean.detail.response.CollectResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.HistoryResponse;
import com.welrovan.cabletv.mode.http.business.DetailInteractor;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.HistoryBean;
import com.welrovan.cabletv.user_protocol.ILoginListener;
import com.welrovan.support.bridge.compat.RxCompatObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class DetailUserOperatePresenter extends RxBasePresenter implements DetailUserOperateContract.IPresenter {
    /**
     * Held weakly so the presenter does not keep a finished screen alive; every get() may return
     * null.
     */
    private WeakReference<DetailUserOperateContract.IViewer> viewer;
    private DetailInteractor interactor;

    public DetailUserOperatePresenter(DetailUserOperateContract.IViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
        // The interactor is fetched once, at construction, and reused for every request.
        this.interactor = ModelManager.getInstance().getHttpInterface().detailInteractor();
    }

    /**
     * When logged in, sends the request and updates the view at once; otherwise routes through
     * login.
     */
    @Override public void requestCollect(final String videoID, final boolean isAdd) {
        if (UserManager.getInstance().isLogin()){
            // The disposable goes to the base presenter's attachDisposable, so the call is tied to
            // the presenter's subscription handling.
            interactor.requestCollect(videoID, getUserID(), isAdd)
                      .subscribeOn(ProviderSchedulers.net())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new RxCompatObserver<CollectResponse>() {
                          @Override public void onSubscribeCompat(Disposable disposable) {
                              attachDisposable(disposable);
                          }

                          @Override public void onNextCompat(CollectResponse collectResponse) {
                              // The RxBus event is posted only when a response arrives, letting
                              // other screens refresh their favourite state.
                              RxBusHelper.postCollectOperate(videoID, isAdd);
                          }
                      });
            // The view is told the new state right after subscribing, without waiting for the
            // server's reply.
            DetailUserOperateContract.IViewer current = viewer.get();
            if (current != null) {
                current.onRequestBreakCollectState(isAdd);
            }
            // Returning here keeps a logged-in user out of the login flow below.
            return;
        }
        // Player and login state are captured before the login screen opens, so the callback can
        // compare them afterwards.
        final boolean isPlaying = VideoPlayerHelper.INSTANCE.isPlaying();
        final boolean isLogin = UserManager.getInstance().isLogin();
        // The login result comes back asynchronously through returnToLoginStatus.
        DetailModelManager.INSTANCE.startLogin(viewer.get().context(), new ILoginListener() {
            @Override
            public void returnToLoginStatus(boolean loginSuccess) {
                if (loginSuccess) {
                    // Login is now done, so this call takes the logged-in branch and sends the
                    // request.
                    requestCollect(videoID, isAdd);
                    DetailUserOperateContract.IViewer current = viewer.get();
                    if (current != null) {
                        current.onRequestBreakCollectState(isAdd);
                    }
                }
                // Restart playback if the user just logged in, otherwise resume if it was playing
                if(!isLogin && UserManager.getInstance().isLogin()) {
                    VideoPlayerHelper.INSTANCE.onHandlerAgainPlay();

                } else if(isPlaying){
                    VideoPlayerHelper.INSTANCE.resume();
                }
            }
        });
    }

    /**
     * Writes history only for a logged-in user; for anyone else the call does nothing.
     */
    @Override public void requestHistory(HistoryBean bean, boolean isAdd) {
        if (UserManager.getInstance().isLogin()){
            // Sends the video ID, the bean's id, position and play time, plus the current user's
            // ID.
            interactor.requestHistory(bean.getVideoID(), bean.getId(), bean.getPosition(),
                    bean.getPlayTime(),getUserID(),isAdd)
                    .subscribeOn(ProviderSchedulers.net())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxCompatObserver<HistoryResponse>() {
                        @Override public void onSubscribeCompat(Disposable disposable) {
                            attachDisposable(disposable);
                        }

                        @Override public void onNextCompat(HistoryResponse historyResponse) {
                            RxBusHelper.postHistoryOperate();
                        }
                    });

        }
    }

    /**
     * Returns an empty string when no user is logged in; both callers check login first, so they
     * receive a real ID.
     */
    private String getUserID() {
        return UserManager.getInstance().isLogin() ? UserManager.getInstance().getCurrentUser().getId() : "";
    }
}
