/*
 * Fetches the home-scene recommendation list from the Recommend web API and emits the whole
 * response when its result state is 200 or 0. The token serves as the user card and as the prefix
 * of the log id. Machine and column values are fixed, and the chain subscribes on the network
 * scheduler.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.http.business.HeadLineInteractor;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HeadLineInteractorImpl implements HeadLineInteractor {

    @Override
    public Observable<RecommendEPGResponse> requestRecommendList(String token,boolean isNeedTopItem) {
        // The log id is the token, an underscore and the current milliseconds. The top-item flag
        // is sent negated, so passing true sends false and passing false sends true.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/Recommend"))
                .get()
                .addParameter("nns_func", "get_recommend_list_v2")
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ?
                        "release@ottout" : "release@ottin")
                .addParameter("nns_user_card",token)
                .addParameter("nns_log_id",token+"_"+System.currentTimeMillis())
                .addParameter("nns_scene","home")
                .addParameter("nns_need_top_item",!isNeedTopItem)
                .addParameter("nns_machine","OTT")
                .addParameter("nns_column_id","SPTT_OTT")
                .addParameter("nns_output_type", "json")
                .observable(RecommendEPGResponse.class)
                .flatMap(new Function<RecommendEPGResponse, Observable<RecommendEPGResponse>>() {
                    @Override
                    public Observable<RecommendEPGResponse> apply(RecommendEPGResponse recommendEPGResponses) throws Exception {
                        // A null parsed response and a missing result block fail with the same
                        // message-only error. Other failing states carry the server's state and
                        // reason.
                        if (recommendEPGResponses == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        RecommendEPGResponse.RecommendResultBean result = recommendEPGResponses.getResult();
                        if (result == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        if (result.getState() == 200 || result.getState() == 0) {
                            return Observable.just(recommendEPGResponses);
                        }
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

}
