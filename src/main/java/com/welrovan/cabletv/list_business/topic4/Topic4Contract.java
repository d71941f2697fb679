/*
 * Defines the MVP contract for the topic screen: requests the presenter accepts for the first
 * page, later pages and a play URL, and the callbacks the view gets for load state, list results,
 * the end of paging and play-URL results or errors.
 */
package com.welrovan.cabletv.list_business.topic4;

import com.ant.mvparchitecture.presenter.Presenter;
import com.ant.mvparchitecture.viewer.Viewer;
import com.drake.statelayout.Status;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsInfo;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

public class Topic4Contract {

    /**
     * Page numbers passed to requestMediaAssetListMore come from the view, and the first page is
     * requested without one.
     */
    interface IPresenter extends Presenter {

        void requestMediaAssetList(String id);

        void requestMediaAssetListMore(String id, int page);

        void requestPlayUrl(String arrimportId);
    }

    /**
     * Callbacks reach the view on the main thread, as set by the presenter.
     */
    interface IViewer extends Viewer {

        void onRequestViewerState(Status status);

        void onRequestMediaAssetListSuccess(List<MediaAssetsInfo> infos);

        void onRequestMediaAssetListSuccessMore(List<MediaAssetsInfo> infos);

        void onRequestMediaAssetListNoMore();

        void onRequestPlayUrlSuccess(List<Protocol> protocolList);

        void onRequestPlayUrlError(RxCompatException rxCompatException);
    }
}
