/*
 * Fetches media asset pages and play URLs through the model layer's interactors and passes the
 * results to the view. Each stream is observed on the main scheduler, and its subscription is
 * handed to the base presenter through attachDisposable. Only the first-page request drives the
 * load state (loading, content, empty or error). Later pages report either data or the end of
 * paging, and play-URL requests report success or error.
 */
package com.welrovan.cabletv.list_business.topic4;

import com.drake.statelayout.Status;
import com.welrovan.cabletv.base.presenter.RxBasePresenter;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsListHttpResponse;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.mode.http.business.MediaAssetsInteractor;
import com.welrovan.cabletv.mode.http.business.PlayInteractor;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class Topic4Presenter extends RxBasePresenter implements Topic4Contract.IPresenter {

    /**
     * The view is held weakly so that a pending request does not keep the activity alive.
     */
    private WeakReference<Topic4Contract.IViewer>  viewRef;

    private MediaAssetsInteractor mMediaAssetsInteractor;
    private PlayInteractor mPlayInteractor;

    public Topic4Presenter(Topic4Contract.IViewer viewer) {
        this.viewRef = new WeakReference<>(viewer);
        mMediaAssetsInteractor = ModelManager.getInstance().getHttpInterface().MediaAssetsInteractor();
        mPlayInteractor = ModelManager.getInstance().getHttpInterface().playInteractor();
        bind(viewer);
    }

    @Override
    public void requestMediaAssetList(String id) {
        // Shows the loading state before the request starts, so the state layout covers the screen
        // until a result or error arrives.
        viewRef.get().onRequestViewerState(Status.LOADING);
        // The first page is always page 0, and the view starts its load-more counter from this
        // page.
        mMediaAssetsInteractor.requestMediaAssetList(id, 0)
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<MediaAssetsListHttpResponse>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewRef.get().onRequestViewerState(Status.ERROR);
                    }

                    @Override
                    public void onNextCompat(MediaAssetsListHttpResponse response) {
                        // A missing list or an empty page shows the empty state. Only a non-empty
                        // first page is delivered to the view.
                        if (response.getList() != null && !response.getList().getMediaAssetsInfoList().isEmpty()) {
                            viewRef.get().onRequestViewerState(Status.CONTENT);
                            viewRef.get().onRequestMediaAssetListSuccess(response.getList().getMediaAssetsInfoList());
                        } else {
                            viewRef.get().onRequestViewerState(Status.EMPTY);
                        }
                    }
                });
    }

    @Override
    public void requestMediaAssetListMore(String id, int page) {
        // A load-more request leaves the state layout unchanged, so the items already shown stay
        // visible.
        mMediaAssetsInteractor.requestMediaAssetList(id, page)
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<MediaAssetsListHttpResponse>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // A failed later page is only passed to the base handling, and the view is
                        // not told.
                        super.onErrorCompat(e);
                    }

                    @Override
                    public void onNextCompat(MediaAssetsListHttpResponse response) {
                        // An empty or missing page ends paging on the view side.
                        if (response.getList() != null && !response.getList().getMediaAssetsInfoList().isEmpty()) {
                            viewRef.get().onRequestMediaAssetListSuccessMore(response.getList().getMediaAssetsInfoList());
                        } else {
                            viewRef.get().onRequestMediaAssetListNoMore();
                        }
                    }
                });
    }

    @Override
    public void requestPlayUrl(String arrimportId) {
        // Requests play protocols by asset import id. The first argument is an empty string and
        // the last is false.
        mPlayInteractor.requestPlayUrl("", arrimportId, false)
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<List<Protocol>>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewRef.get().onRequestPlayUrlError(e);
                    }

                    @Override
                    public void onNextCompat(List<Protocol> protocolList) {
                        // The whole protocol list is passed on, and the view picks the first
                        // entry.
                        viewRef.get().onRequestPlayUrlSuccess(protocolList);
                    }
                });
    }
}
