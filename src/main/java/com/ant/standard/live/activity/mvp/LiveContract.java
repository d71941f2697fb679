/*
 * MVP contract for the live screen. IVideoPresenter lists the requests the view can make
 * (categories, channels, program guides, play URLs, now-playing info, reservations), and
 * IVideoViewer lists the callbacks through which the presenter reports results. A request and its
 * answer are separate void calls, so the view learns of each result only when the matching
 * callback arrives.
 */
package com.ant.standard.live.activity.mvp;

import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.CommonCategoryListBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.welrovan.cabletv.base.mvp.IBaseView;
import com.welrovan.cabletv.mode.http.bean.live.Result;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveContract {

    /**
     * Result callbacks invoked by the presenter; only the program guide and play-URL requests have
     * failure methods here, so the other requests cannot report errors through this interface.
     */
    public interface IVideoViewer extends IBaseView {

        /**
         * Receives the category menu that answers requestCateMenuList.
         */
        void getCateMenuList(List<CommonCategoryListBean> cateMenuList);

        /**
         * cateId is the category the list was requested for, so the view can match a late reply to
         * its category.
         */
        void getChannelList(List<ChannelDetailBean> channelBeans, String cateId);

        /**
         * 获取节目单
         */
        void getProgramList(List<CommonChannelProgramBean> channelProgramBeans);

        /**
         * 获取当前节目失败
         */
        void getCurrentProgramFailed(int errorCode, String errorMessage);

        /**
         * 请求节目播放地址
         *
         * @param commonChannelPlayBean
         */
        void getPlayUrl(CommonChannelPlayBean commonChannelPlayBean);

        /**
         * 获取播放地址失败
         */
        void getPlayUrlFailed(String error);

        /**
         * 获取上一个和下一个节目
         *
         * @param channelId
         * @param channelProgramBeans
         */
        void getLastNextProgramList(String channelId, List<CommonChannelProgramBean> channelProgramBeans);

        /**
         * 获取所有频道当前节目
         */
        void getChannelAndProgramDetailInfo(List<Result> results);

        /**
         * 获取当前频道单个节目
         */
        void getSingleChannelDetail(ChannelDetailBean results);

        /**
         * 预约成功
         */
        void onSubscribeSuccess(LocalChannelSubScribeBean bean);

        /**
         * 当用户主动取消预约后, 刷新整个ui
         */
        void onCancelSubscribe(LocalChannelSubScribeBean bean);

        /**
         * 预约冲突修改回调
         *
         * @param oldBean
         * @param newBean
         */
        void onSubscribeConflict(LocalChannelSubScribeBean oldBean, LocalChannelSubScribeBean newBean);

        /**
         * 预约时间到达
         *
         * @param bean
         */
        void onSubscribeTimeUp(LocalChannelSubScribeBean bean);
    }

    /**
     * Requests issued by the view; results come back through IVideoViewer methods rather than
     * return values.
     */
    public interface IVideoPresenter {

        /**
         * @param isChangKan 是否为常看分类
         */
        void requestCateMenuList(boolean isChangKan);

        /**
         * 请求某个分类的频道列表
         */
        void requestChannelListByCateId(boolean isLoadLocal, String cateId, List<Result> results);

        /**
         * 加载节目单数据
         */
        void requestProgramListByChannelId(String channelId, String date);


        /**
         * 获取频道的上一个节目和下一个节目
         *
         * @param channelId
         * @param date
         */
        void requestLastNextProgramList(String channelId, String date);

        /**
         * 获取频道播放地址
         */
        void requestProgramPlayUrl(String cateId, String channelId, String mediaId, String playType, long time, long lastTime);

        /**
         * 请求所有频道的节目和当前播放对象
         */
        void requestAllChannelLivingInfo(ChannelDetailBean bean);

        /**
         * Answered through getSingleChannelDetail; LivePresenter passes allChannelLiveInfo and
         * fromCurrentProgram to the model unchanged.
         */
        void requestSingleChannelLivingInfo(ChannelDetailBean channelDetailBean, List<Result> allChannelLiveInfo, boolean fromCurrentProgram);

        /**
         * 保存预约到数据库
         */
        void saveToSubscribeList(RxAppCompatActivity activity, LocalChannelSubScribeBean bean);

        /**
         * 检测开启任务,定时器
         * @param liveViewModel
         */
        void checkSubscribe(RxAppCompatActivity activity,LiveViewModel liveViewModel);

        /**
         * Collects a Disposable for the presenter; LiveActivityDisposableObserver and the
         * channel-list request hand their subscriptions here.
         */
        void add(Disposable disposable);
    }
}
