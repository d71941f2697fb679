/*
 * Pairs the presenter and viewer interfaces for highlight-clip playback. The viewer asks the
 * presenter to advance or report its current position, type and clip list, and the presenter
 * answers only through the viewer methods: onGetPlayUrl with a TwoData result,
 * onRequestPlayFailed, onRequestNoNextVideo or showErrorDialog.
 */
package com.welrovan.cabletv.detail.business.ui.detail;

import com.ant.mvparchitecture.presenter.Presenter;
import com.ant.mvparchitecture.viewer.Viewer;
import com.welrovan.cabletv.detail.business.ui.detail.vm.TwoData;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;

import io.reactivex.disposables.Disposable;

public interface WonderFulContract {
    /**
     * @description 精彩看点业务接口
     */
    interface IWonderFulPresenter extends Presenter {

        /**
         * 获取当前精彩看点position
         *
         * @return position
         */
        int getCurrentWonderfulPosition();

        /**
         * 获取当前精彩看点的类型
         */
        int getCurrentType();

        /**
         * 获取精彩看点集合
         *
         * @return ItemWonderful
         */
        ItemWonderful getItemWonderful();

        /**
         * 播放下一个视频
         *
         * @param videoInfoBean 视频数据
         */
        void requestPlayNextWonderFulVideo(VideoInfoBean videoInfoBean);

        /**
         * Receives each play-address subscription as it starts; WonderfulPointPresenter passes it
         * in from onSubscribeCompat.
         */
        void attachDisposable(Disposable disposable);
    }

    /**
     * @description 精彩看点界面接口
     */
    interface IWonderFulViewer extends Viewer {

        /**
         * 显示播放错误提示
         */
        void showErrorDialog(String errorCode, String huanTip, boolean isShowHuanTip);

        /**
         * TwoData返回播放地址
         *
         * @param detailType 当前类型
         * @param twoData    储存播放地址数据 包含(地址和是否错误信息)
         * @param isChoose   是否是选集中
         * @param position   在选集中的选中集
         */
        void onGetPlayUrl(int detailType, TwoData twoData, boolean isChoose, int position);

        //请求地址失败
        void onRequestPlayFailed();

        /**
         * 请求没有更多精彩看点视频
         */
        void onRequestNoNextVideo();
    }
}
