/*
 * Fetches recommendation pages and play URLs over HTTP and delivers the results to presenter
 * observers on the main thread. requestRecommendList merges each page into the caller's list,
 * replacing it or appending when loading more, and passes that same list on.
 * requestHeadLinePlayUrl fetches protocol data and picks the transcode whose id is "hd". Both
 * requests are bound to the activity lifecycle, so they end with it.
 */
package com.welrovan.cabletv.list_business.headline.mvp;

import android.util.Log;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.mvp.BaseMvpModel;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.mode.http.bean.play.Transcode;
import com.welrovan.cabletv.mode.network.basenet.HttpOnResultObserver;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class HeadLineModel extends BaseMvpModel {

    /**
     * @param isLoadMore  加载更多 拼接原数据
     */
        public void requestRecommendList(String importId, RxAppCompatActivity activity, List<RecommendEPGResponse.RecommendIlBean> orgLeftList, boolean isLoadMore, HttpOnResultObserver<List<RecommendEPGResponse.RecommendIlBean>> observer) {

            // The list is changed inside flatMap, before observeOn, so the change runs on whatever
            // thread delivers the response rather than on the main thread.
            getHttpInterface().headLineInteractor().requestRecommendList(importId, isLoadMore).compose(activity.bindToLifecycle()).flatMap(recommendEPGResponse -> {
                // A missing or empty page leaves the list untouched, but the list is still emitted
                // below.
                if(recommendEPGResponse.getL()!=null && recommendEPGResponse.getL().getIl()!=null && !CollectionUtil.isEmpty(recommendEPGResponse.getL().getIl())){
                    List<RecommendEPGResponse.RecommendIlBean> ils = recommendEPGResponse.getL().getIl();
                    if(isLoadMore){
                        // Load-more appends: 20 items held plus a page of 10 gives 30.
                        orgLeftList.addAll(ils);//保存
                        Log.d("7778787878","加载更多 新数据size=== " + ils.size() + "加载过后 size== " +orgLeftList.size());
                    }else {
                        //替换数据列表
                        if(!CollectionUtil.isEmpty(orgLeftList)){
                            // Clearing and refilling the same object, rather than swapping in a
                            // new list, lets every holder of that reference see the new page.
                            orgLeftList.clear();
                        }
                        orgLeftList.addAll(ils);
                    }
                }
                // Emits the caller's list object itself, not a copy.
                return Observable.just(orgLeftList);
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnNextObserver<List<RecommendEPGResponse.RecommendIlBean>>() {
                @Override
                public void OnNextCompat(List<RecommendEPGResponse.RecommendIlBean> recommendIlBeanList) {
                    // An empty list stops here, so the observer gets no callback for it.
                    if (!CollectionUtil.isEmpty(recommendIlBeanList)) {
                        Log.d("7778787878", "recommendIlBeanList.size=== " + recommendIlBeanList.size());
                        observer.onNext(recommendIlBeanList);
                    }
                }
            });
        }

        public void requestHeadLinePlayUrl(String importId, RxAppCompatActivity activity, HttpOnResultObserver<String>observer) {
            Log.d("89898989", "importId=== " +importId);
            getHttpInterface().playInteractor().requestPlayUrl("",importId,true).compose(activity.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpOnResultObserver<List<Protocol>>() {
                @Override
                protected void onResult(List<Protocol> o) {
                    String playUrl = translatePlayUrl(o);
                    if(TextUtil.isNotEmpty(playUrl)){
                        observer.onNext(playUrl);
                    }else {
                        // An empty URL is turned into an error, so callers get a failure callback
                        // rather than a blank success.
                        observer.onErrorCompat(new RxCompatException("播放地址获取失败"));
                    }
                }

                @Override
                protected void onErrorCompat2(RxCompatException e) {
                    observer.onErrorCompat(e);
                }
            });

        }

        //获取高清播放地址
        public static String translatePlayUrl(List<Protocol> protocolList) {
            // Only the first protocol is examined; if it has no "hd" transcode the result is "",
            // which requestHeadLinePlayUrl reports as an error.
            if (!CollectionUtil.isEmpty(protocolList) && protocolList.get(0).getTranscodes() != null) {
                List<Transcode> transcodes = protocolList.get(0).getTranscodes();
                for (int i = 0; i < transcodes.size(); i++) {
                    if (TextUtil.isEquals("hd", transcodes.get(i).getId())) {
                        return transcodes.get(i).getUrl();
                    }
                }
            }
            return "";
        }

}
