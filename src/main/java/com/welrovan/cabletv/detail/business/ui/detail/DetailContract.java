package com.welrovan.cabletv.detail.business.ui.detail;

import com.ant.mvparchitecture.presenter.Presenter;
import com.ant.mvparchitecture.viewer.Viewer;
import com.drake.statelayout.Status;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailIntroductionVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.TwoData;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemProgram;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface DetailContract {
    /**
     * Besides the request methods, the getters let the screen read the presenter's current
     * selection directly.
     */
    interface IPresenter extends Presenter {
        void requestHeadInfo(String typeId, String videoId);

        void requestDetailWonderfulAO(String videoId, String vodId);

        DetailEntity getCurrentDetailEntity();

        VodEntityVm getCurrentVodEntity();

        void requestData(String typeId, String videoId, int playByDefaultIndex);

        ItemProgram getItemProgram();

        void requestPlayUrl(int position, boolean isWonderfulVideo);

        int getVodEntityTryState(VodEntity entity);

        /**
         * Lets the screen register its own subscriptions with the presenter.
         */
        void attachDisposable(Disposable disposable);

        void requestHandlerAgainPlay();

        ItemWonderful getItemWonderful();

        int getCurrentEpisodesPosition();

        int getCurrentWonderfulPosition();

        int getCurrentType();

        void requestPlayNextVideo(boolean isWonderfulVideo);
    }

    /**
     * Each callback carries the finished result of a matching presenter request, so the screen
     * only renders what it receives.
     */
    interface IViewer extends Viewer {
        void onRequestLoadData(List<DetailVM> list);

        void onRequestHead(DetailIntroductionVM introductionVM);

        void onRequestDetailWonderfulAO(ItemWonderful itemWonderful);

        /**
         * The flag and the wonderful position tell the screen whether the URL belongs to the
         * wonderful list and, if so, which item it plays.
         */
        void onGetPlayUrl(int detailType, TwoData data, boolean isWonderfulList, int wonderfulPosition);

        void onRequestViewerState(Status status);

        void onRequestUpdateIntroduction(DetailIntroductionVM introductionVM);

        void onRequestNoCopyright();

        void showErrorDialog(String errorCode, String errorMsg, boolean isCancelable);

        void onRequestDetailEntity(DetailEntity entity);

        void onRequestPlayFailed();

        void onRequestNoNextVideo();
    }
}
