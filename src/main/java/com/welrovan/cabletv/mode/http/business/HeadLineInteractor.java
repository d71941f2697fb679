/*
 * Declares one RxJava call that emits a RecommendEPGResponse, built from a token and a top-item
 * flag.
 */
package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;

import io.reactivex.Observable;

public interface HeadLineInteractor {
    /**
     * 获取首页头条的推荐列表
     *
     * @param token
     * @return
     */
    Observable<RecommendEPGResponse> requestRecommendList(String token, boolean isNeedTopItem);
}
