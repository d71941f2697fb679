/*
 * Fetches one actor's details from the SearchVod web API and emits either the parsed response or
 * an error. The request is parsed into ActorResponse, checked in a flatMap and subscribed on the
 * network scheduler.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.actor.ActorResponse;
import com.welrovan.cabletv.mode.http.business.ActorInteractor;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ActorInteractorImpl implements ActorInteractor {



    @Override
    public Observable<ActorResponse> requestActorInfo(String nns_actor_id) {

        // The version string is chosen each time this method runs: release@ottout while
        // ModelConstant.Web reports out-of-network mode, otherwise release@ottin.
        return ModelManager.getInstance().getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/SearchVod"))
                .get()
                .addParameter("nns_func", "get_actor_info_v2")
                .addParameter("nns_actor_id", nns_actor_id)
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ?
                        "release@ottout" : "release@ottin")
                .observable(ActorResponse.class)
                .flatMap(new Function<ActorResponse, Observable<ActorResponse>>() {
                    @Override
                    public Observable<ActorResponse> apply(ActorResponse actorResponse) throws Exception {
                        // A missing body, list part or result block fails with a fixed local code
                        // instead of a server state, so subscribers never receive a response
                        // lacking these parts.
                        if (actorResponse == null || actorResponse.getL() == null || actorResponse.getResult() == null) {
                            return Observable.error(new RxCompatException(10061875, "请求接口失败:http://epg.cabletv.example/json,错误信息:"));

                        }
                        // Only state 0 counts as success here; 200, which the detail calls accept,
                        // becomes an error.
                        if (actorResponse.getResult().getState() == 0) {
                            return Observable.just(actorResponse);
                        }
                        // Any other state becomes the exception code, and the method name is
                        // appended to the server's reason: reason X gives the message "X Method:
                        // requestActorInfo".
                        return Observable.error(new RxCompatException(actorResponse.getResult().getState(), actorResponse.getResult().getReason() + " Method: requestActorInfo"));

                    }
                })
        .subscribeOn(ProviderSchedulers.net());

    }
}
