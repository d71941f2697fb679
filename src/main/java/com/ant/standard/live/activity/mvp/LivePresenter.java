/*
 * Presenter for the live screen. Each request is forwarded to a LiveModel with the base
 * presenter's context cast to RxAppCompatActivity, and results are relayed to mView from
 * HttpOnResultObserver callbacks. Most errors are logged or ignored; only the out-of-date time
 * error from the program guide and play-URL failures reach the view. Reservations take two routes:
 * saveToSubscribeList writes through LiveDBCacheUtil and reports conflict, success or
 * cancellation, while checkSubscribe loads stored reservations into a LiveViewModel and starts the
 * model's checker, whose emissions become onSubscribeTimeUp calls.
 */
package com.ant.standard.live.activity.mvp;

import android.util.Log;

import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.CommonCategoryListBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.instance.LiveDataInstance;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.ant.standard.live.util.live.LiveJudgeUtil;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.mvp.BaseMvpPresenter;
import com.welrovan.cabletv.mode.http.bean.live.Result;
import com.welrovan.cabletv.mode.network.basenet.HttpOnResultObserver;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LivePresenter extends BaseMvpPresenter<LiveContract.IVideoViewer> implements LiveContract.IVideoPresenter {
    private final String TAG = LivePresenter.class.getSimpleName();

    /**
     * Created with the presenter and used for all network requests made here.
     */
    private final LiveModel liveModel;

    public LivePresenter() {
        liveModel = new LiveModel();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void requestCateMenuList(boolean isChangKan) {
        // context must be an RxAppCompatActivity or the cast throws ClassCastException; errors are
        // ignored, so the view gets no call on failure.
        liveModel.requestCateList(((RxAppCompatActivity) context), isChangKan, new HttpOnResultObserver<List<CommonCategoryListBean>>() {
            @Override
            protected void onResult(List<CommonCategoryListBean> response) {
                //api 成功 -- 回调UI
                mView.getCateMenuList(response);
            }

            @Override
            protected void onErrorCompat2(RxCompatException e) {

            }
        });
    }

    @Override
    public void requestChannelListByCateId(boolean isLoadLocal, final String cateId, List<Result> allChannelLiveInfo) {
        Log.d(TAG, "开始请求频道列表 cateId=== " + cateId + "  isChangKan== " + isLoadLocal);
        // cateId is final so the callback reports the category this reply belongs to, even if
        // another request was issued meanwhile.
        liveModel.requestChannelList(((RxAppCompatActivity) context), isLoadLocal, cateId, allChannelLiveInfo, new HttpOnResultObserver<List<ChannelDetailBean>>() {
            @Override
            protected void onResult(List<ChannelDetailBean> response) {
                //api 成功 -- 回调UI
                mView.getChannelList(response, cateId);
            }

            @Override
            public void onSubscribeCompat(Disposable d) {
                // The only request in this presenter whose Disposable is passed to add.
                LivePresenter.this.add(d);
            }

            @Override
            protected void onErrorCompat2(RxCompatException e) {
            }
        });
    }

    @Override
    public void requestProgramListByChannelId(final String channelId, final String date) {
        Log.d(TAG, "开始请求节目列表 formatDate== " + date);
        liveModel.requestProgramList((RxAppCompatActivity) context, channelId, date, new HttpOnResultObserver<List<CommonChannelProgramBean>>() {
            @Override
            protected void onResult(List<CommonChannelProgramBean> response) {
                // The guide is cached per channel in LiveDataInstance before the view is told, so
                // the cache is already filled when the view reacts.
                LiveDataInstance.getInstance().setLiveDataChannelProgramBean(channelId, response);
                //api 成功 回调UI
                mView.getProgramList(response);
            }

            @Override
            protected void onErrorCompat2(RxCompatException e) {
                // Only the out-of-date time error reaches the view, and its code string is parsed
                // with Integer.parseInt, so that constant must be numeric; other errors are
                // dropped.
                if (e.getCode().equals(CommonConstant.ErrorCode.TIME_SETTING_OUT_OF_DATE)) {
                    mView.getCurrentProgramFailed(Integer.parseInt(e.getCode()), e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestLastNextProgramList(String channelId, String formatDate) {

    }

    @Override
    public void requestProgramPlayUrl(final String cateId, final String channelId, final String mediaId, String playType, final long playbackStartTime, long playbackEndTime) {
        Log.d(TAG, "开始请求播放地址:cateId=" + cateId + ":channel=" + channelId + ":mediaId=" + mediaId);
        // "3" 按 "2" 请求
        String requestType = TextUtil.isEquals(CommonConstant.PlayTypeConstant.LIVE_TIME_MOVE, playType) ?
                CommonConstant.PlayTypeConstant.LIVE_PLAY_BACK
                : playType;
        // Logs the original playType, not the mapped requestType.
        Log.d(TAG, "请求" + LiveJudgeUtil.getLiveType(playType) + "播放地址");
        // The model gets both the caller's playType and the mapped requestType, so a time-shift
        // call arrives with LIVE_TIME_MOVE and LIVE_PLAY_BACK together; other types pass the same
        // value twice.
        liveModel.requestProgramPlayUrl(((RxAppCompatActivity) context), cateId, channelId, mediaId, playType, requestType, playbackStartTime, playbackEndTime, new HttpOnResultObserver<CommonChannelPlayBean>() {
            @Override
            protected void onResult(CommonChannelPlayBean response) {
                //提供UI展示 content
                mView.getPlayUrl(response);
            }

            // Failures reach the view as the exception's string form, with no error code.
            @Override
            protected void onErrorCompat2(RxCompatException e) {
                /**做播放失败处理*/
                mView.getPlayUrlFailed(e.toString());
            }
        });
    }

    @Override
    public void requestAllChannelLivingInfo(ChannelDetailBean channelDetailBean) {
        Log.d(TAG, "请求 所有 正在播放 节目详情");
        // Errors are only logged; the view is not told.
        liveModel.requestAllChannelLivingInfo(((RxAppCompatActivity) context), new HttpOnResultObserver<List<Result>>() {
            @Override
            protected void onErrorCompat2(RxCompatException e) {
                Log.e(TAG, e.toString() + " M: requestAllChannelLivingInfo");
            }

            @Override
            protected void onResult(List<Result> response) {
                /**直接回调UI处理 */
                mView.getChannelAndProgramDetailInfo(response);
            }
        });
    }

    @Override
    public void requestSingleChannelLivingInfo(ChannelDetailBean channelDetailBean, List<Result> allChannelLiveInfo, boolean fromCurrentProgram) {
        Log.d(TAG, "请求 单个 正在播放 节目详情");
        // Arguments pass to the model unchanged; on error the view is not notified.
        liveModel.requestSingleChannelLivingInfo(((RxAppCompatActivity) context), channelDetailBean, allChannelLiveInfo, fromCurrentProgram, new HttpOnResultObserver<ChannelDetailBean>() {
            @Override
            protected void onResult(ChannelDetailBean response) {
                //直接回调UI处理
                mView.getSingleChannelDetail(response);
            }

            @Override
            protected void onErrorCompat2(RxCompatException e) {
                Log.e(TAG, e + " M: requestSingleChannelLivingInfo");
            }
        });
    }

    /**
     * 保存预约到数据库,结果回调UI
     *
     * @param activity
     * @param localChannelSubScribeBean
     */
    @Override
    public void saveToSubscribeList(RxAppCompatActivity activity, LocalChannelSubScribeBean localChannelSubScribeBean) {
        // Each database outcome (conflict, success, cancellation) is forwarded straight to the
        // matching view callback.
        LiveDBCacheUtil.getInstance().saveSubscribeBeanToDB(activity, localChannelSubScribeBean, new LiveDBCacheUtil.OnSubscribeListener() {
            @Override
            public void onSubscribeConflict(LocalChannelSubScribeBean oldBean, LocalChannelSubScribeBean newBean) {
                mView.onSubscribeConflict(oldBean, newBean);
            }

            @Override
            public void onSubscribeSuccess(LocalChannelSubScribeBean bean) {
                //直接回调UI处理
                mView.onSubscribeSuccess(bean);
            }

            @Override
            public void onCancelSubscribe(LocalChannelSubScribeBean bean) {
                //直接回调UI处理
                mView.onCancelSubscribe(bean);
            }
        });
    }

    /**
     * 数据库中有预约时,查询预约数据并开启检测时间是否到达
     *
     * @param liveViewModel
     */
    @Override
    public void checkSubscribe(RxAppCompatActivity activity,LiveViewModel liveViewModel) {
        //数据库中无预约数据
        if (CollectionUtil.isEmpty(LiveDBCacheUtil.getInstance().getAppDataBase().getSubscribeBeanDao().getSubscribeBeanList()))
            return;
        //查询所有预约数据，并交给定时器
        liveModel.requestChannelSubscribe(activity, new HttpOnResultObserver<List<LocalChannelSubScribeBean>>() {
            // Reached only when the synchronous database query above found at least one
            // reservation.
            @Override
            protected void onResult(List<LocalChannelSubScribeBean> response) {
                // postValue publishes the list asynchronously; the checker below is given the same
                // view model.
                liveViewModel.setLocalSubScribeList(response);
                // Uses the presenter's own context, not the activity argument, for the checker.
                liveModel.checkSubscribe(((RxAppCompatActivity) context), liveViewModel, new OnNextObserver<LocalChannelSubScribeBean>() {
                    @Override
                    public void OnNextCompat(LocalChannelSubScribeBean bean) {
                        // Each reservation the model emits is reported to the view as due.
                        mView.onSubscribeTimeUp(bean);
                    }
                });
            }

            // Left empty, so this subscription is not passed to add.
            @Override
            public void onSubscribeCompat(Disposable d) {

            }

            // On error nothing is stored and no checker starts.
            @Override
            protected void onErrorCompat2(RxCompatException e) {

            }
        });
    }
}
