/*
 * MVP contract for the user actions on a detail page, adding or removing a favourite and recording
 * watch history, plus one viewer callback for the favourite state.
 */
package com.welrovan.cabletv.detail.business.ui.detail;

import com.ant.mvparchitecture.presenter.Presenter;
import com.ant.mvparchitecture.viewer.Viewer;
import com.welrovan.cabletv.user.bean.HistoryBean;

public interface DetailUserOperateContract {
    interface IPresenter extends Presenter {
        void requestCollect(String videoID,boolean isAdd);

        void requestHistory(HistoryBean bean, boolean isAdd);
    }

    interface IViewer extends Viewer {
        void onRequestBreakCollectState(boolean isAdd);
    }
}
