/*
 * Links the headline viewer to the model by forwarding list and play-URL requests and routing each
 * result to the matching viewer callback. For lists, isLeftList decides whether the data goes to
 * the left or the bottom callback, and only bottom-list failures reach the viewer. The play-URL
 * request is skipped unless the item carries an import id.
 */
package com.welrovan.cabletv.list_business.headline.mvp;

import android.util.Log;

import com.welrovan.cabletv.base.mvp.BaseMvpPresenter;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.network.basenet.HttpOnResultObserver;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HeadLinePresenter extends BaseMvpPresenter<HeadLineContract.IHeadLineViewer> implements HeadLineContract.IHeadLinePresenter {
    private final HeadLineModel headLineModel = new HeadLineModel();

    @Override
    public void requestLeftRecommendList(String importId, RxAppCompatActivity activity, final boolean isLeftList, boolean isLoadMore, boolean isPlayNextRequest, List<RecommendEPGResponse.RecommendIlBean> orgLeftList) {
        Log.d("545451515","请求" + (isLeftList?"左侧数据":"底部数据") );
        headLineModel.requestRecommendList(importId, activity,orgLeftList, isLoadMore, new HttpOnResultObserver<List<RecommendEPGResponse.RecommendIlBean>>() {
            @Override
            protected void onResult(List<RecommendEPGResponse.RecommendIlBean> recommendIlBeanList) {
                // The same observer serves both lists, so the flag captured here decides which
                // viewer method gets the data.
                if (isLeftList) {
                    mView.getLeftRecommendList(recommendIlBeanList,true, isLoadMore,isPlayNextRequest);
                } else {
                    mView.getBottomRecommendListSuccess(recommendIlBeanList,false, isLoadMore);
                }
            }


            @Override
            public void onSubscribeCompat(Disposable d) {
                // Hands the subscription to the base presenter's add; only the list request does
                // this, the play-URL request does not.
                add(d);
            }

            @Override
            protected void onErrorCompat2(RxCompatException e) {
                // Left-list failures are dropped silently; only the bottom list shows an error
                // message.
                if (!isLeftList) {
                    mView.getBottomRecommendListFailed(ResUtil.getString(R.string.get_recommend_list_failed));
                }
            }
        });
    }

    //请求播放地址
    @Override
    public void requestHeadLinePlayUrl(RecommendEPGResponse.RecommendIlBean recommendIlBean, RxAppCompatActivity activity) {
        // Without arg info or a non-empty import id no request is made and the viewer gets no
        // callback at all.
        if(recommendIlBean !=null && recommendIlBean.getArg_info()!=null && TextUtil.isNotEmpty(recommendIlBean.getArg_info().getImport_id())){
            headLineModel.requestHeadLinePlayUrl(recommendIlBean.getArg_info().getImport_id(), activity, new HttpOnResultObserver<String>() {
                @Override
                protected void onResult(String o) {
                    // The requested item is passed back with the URL, so the viewer knows which
                    // item the address belongs to.
                    mView.getHeadLinePlayUrlSuccess(o,recommendIlBean);
                }
                @Override
                protected void onErrorCompat2(RxCompatException e) {
                    // The error code and message come from the exception, including the one the
                    // model raises for an empty URL.
                    mView.getHeadLinePlayUrlFailed(e.getCode(),e.getMessage());
                }
            });
        }
    }

}
