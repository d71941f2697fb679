/*
 * Declares the two sides of the introduction page: the viewer receives the load status and the
 * finished ItemIntroduction, and the presenter starts a request by video id.
 */
package com.welrovan.cabletv.detail.business.ui.introduction;

import com.ant.mvparchitecture.presenter.Presenter;
import com.ant.mvparchitecture.viewer.Viewer;
import com.drake.statelayout.Status;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction;

public interface IntroductionContract {

    interface IViewer extends Viewer {

        void onRequestViewerState(Status status);

        void onRequestIntroduction(ItemIntroduction entity);
    }

    interface IPresenter extends Presenter {

        void requestIntroduction(String videoID);
    }
}
