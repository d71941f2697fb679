/*
 * Declares one RxJava call that emits an ActorResponse for a given id string.
 */
package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.actor.ActorResponse;

import io.reactivex.Observable;

public interface ActorInteractor {
    /**
     * 请求演员相关信息
     *
     * @param id
     * @return
     */
    Observable<ActorResponse> requestActorInfo(String id);
}
