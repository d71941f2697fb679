/*
 * Resolves highlight clips to play addresses and tracks which clip is current.
 * requestWonderfulListPlayUrl records the position, looks up the WatchEntity and requests
 * protocols by its import id. Results reach the viewer, held only weakly, on the main thread
 * through onGetPlayUrl together with the stored type and position. requestPlayNextWonderFulVideo
 * takes the type and list from the bean being played and advances one step, until the end of the
 * list, where the viewer is told there is no next clip.
 */
package com.welrovan.cabletv.detail.business.ui.detail;

import android.util.Log;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.welrovan.cabletv.base.presenter.RxBasePresenter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.TwoData;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.error.NoVideoErrorException;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class WonderfulPointPresenter extends RxBasePresenter implements WonderFulContract.IWonderFulPresenter {
    private static final String TAG = "DetailPresenter";

    /**
     * Stays -1 until a request with a non-negative position arrives; the activity returns this
     * value as its result.
     */
    private int mCurrentWonderfulPosition = -1;
    private ItemWonderful mItemWonderful;
    /**
     * Changed only by setType from a played bean, so it is still 0 for the first request.
     */
    private int detailType = 0;
    /**
     * The viewer is held weakly so the presenter does not keep the activity alive by itself.
     */
    private final WeakReference<WonderFulContract.IWonderFulViewer> viewRef;

    public WonderfulPointPresenter(WonderFulContract.IWonderFulViewer view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public int getCurrentWonderfulPosition() {
        return mCurrentWonderfulPosition;
    }

    @Override
    public int getCurrentType() {
        return detailType;
    }

    @Override
    public ItemWonderful getItemWonderful() {
        return mItemWonderful;
    }

    @Override
    public void requestPlayNextWonderFulVideo(VideoInfoBean videoInfoBean) {
        setType(videoInfoBean);
        mItemWonderful = videoInfoBean.getItemWonderful();
        List<WatchEntity> watchList = mItemWonderful.getWatchList();
        if (watchList != null && !watchList.isEmpty()) {
            // Example: with 5 clips and current position 3, 3 < 4, so the position becomes 4 and
            // is requested; at position 4 the viewer gets onRequestNoNextVideo instead.
            if (mCurrentWonderfulPosition < watchList.size() - 1) {
                requestWonderfulListPlayUrl(++mCurrentWonderfulPosition, watchList);
            } else {
                viewRef.get().onRequestNoNextVideo();
            }
        } else {
            viewRef.get().onRequestNoNextVideo();
        }
    }

    /**
     * 设置播放类型
     *
     * @param videoInfoBean
     */
    private void setType(VideoInfoBean videoInfoBean) {
        // Types 0 and 2 are kept as they are; any other value, such as 1 or 5, becomes 1.
        if (videoInfoBean.getType() == 0) {
            detailType = 0;
        } else if (videoInfoBean.getType() == 2) {
            detailType = 2;
        } else {
            detailType = 1;
        }
    }

    /**
     * 请求精彩看点获取播放地址
     *
     * @param position 精彩片段
     * @param list     当前视频列表
     */
    public void requestWonderfulListPlayUrl(int position, List<WatchEntity> list) {
        // Both DefinitionUtil calls run on every call, even when the position is negative and
        // nothing else happens.
        DefinitionUtil.getInstance().switchChannel();
        DefinitionUtil.getInstance().setOperateTheSameResource(false);
        // A negative position changes no state and sends no viewer callback.
        if (position >= 0) {
            Log.i("5566610215452", "requestPlayUrl 请求精彩看点");
            mCurrentWonderfulPosition = position;
            // Example: with 3 clips, position 3 yields null and onRequestPlayFailed, but
            // mCurrentWonderfulPosition has already become 3.
            WatchEntity watchEntity = CollectionUtil.getSafe(list, position, null);
            if (watchEntity != null) {
                requestPlayWonderfulUrl(watchEntity.getImport_id());
            } else {
                viewRef.get().onRequestPlayFailed();
            }
        }
    }

    /**
     * 精彩看这获取播放地址
     *
     * @param importId 视频id
     */
    private void requestPlayWonderfulUrl(String importId) {
        Log.i(TAG, "requestPlayUrl:id=" + importId);

        // The false seed becomes the isVip flag of every TwoData; only the first returned protocol
        // is kept.
        Observable.just(false)
                .flatMap(isVip -> ModelManager.getInstance().getHttpInterface().playInteractor()
                        .requestPlayUrl(importId, importId, false)
                        .map(protocols -> {
                            TwoData data = new TwoData();
                            data.setProtocol(protocols.get(0));
                            data.setVip(isVip);
                            return data;
                        }))
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<TwoData>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // A NoVideoErrorException also shows the error dialog, with the hint
                        // enabled only when detailType is 0. Every error then still reaches
                        // onGetPlayUrl with a TwoData holding just the error code, so the viewer
                        // starts the player with an empty path.
                        if (e instanceof NoVideoErrorException) {
                            viewRef.get().showErrorDialog(e.getCode(), e.getMessage(), detailType == 0);
                        }
                        TwoData twoData = new TwoData();
                        twoData.setErrorType(e.getCode());
                        Log.i("xqy11111", "92");
                        viewRef.get().onGetPlayUrl(detailType, twoData, true, mCurrentWonderfulPosition);

                    }

                    @Override
                    public void onNextCompat(TwoData twoData) {
                        Log.i("xqy11111", "detailType===" + detailType);
                        // On success the TwoData goes to the viewer unchanged, with the same type
                        // and position as on the error path.
                        viewRef.get().onGetPlayUrl(detailType, twoData, true, mCurrentWonderfulPosition);
                    }

                });
    }
}
