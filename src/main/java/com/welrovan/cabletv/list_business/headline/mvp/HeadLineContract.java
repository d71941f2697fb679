/*
 * Declares the two sides of the headline screen: the presenter takes recommend-list and play-URL
 * requests, and the viewer receives their results. The left, load-more and play-next flags are
 * passed through unchanged, so the viewer can tell which request a result answers.
 */
package com.welrovan.cabletv.list_business.headline.mvp;

import com.welrovan.cabletv.base.mvp.IBaseView;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class HeadLineContract {

    public interface IHeadLineViewer extends IBaseView {

        void getLeftRecommendList(List<RecommendEPGResponse.RecommendIlBean> recommendList, boolean isLeft, boolean isLoadMore,boolean isPlayNextRequest);

        void getBottomRecommendListFailed(String message);

        void getBottomRecommendListSuccess(List<RecommendEPGResponse.RecommendIlBean> recommendList, boolean isLeft, boolean isLoadMore);

        void getHeadLinePlayUrlSuccess(String playUrl, RecommendEPGResponse.RecommendIlBean currentPlayItem);

        void getHeadLinePlayUrlFailed(String errorCode, String message);

    }

    public interface IHeadLinePresenter {

        /**
         * orgLeftList is the caller's own list; the model replaces or extends it in place and
         * hands that same list back.
         */
        void requestLeftRecommendList(String id, RxAppCompatActivity activity, boolean isLeftRequest, boolean isLoadMore, boolean isPlayNextRequest, List<RecommendEPGResponse.RecommendIlBean> orgLeftList);

        void requestHeadLinePlayUrl(RecommendEPGResponse.RecommendIlBean currentPlayItem, RxAppCompatActivity activity);

    }
}
