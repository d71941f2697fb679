package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.detail.CardEntity;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WonderfulEntity;
import com.welrovan.cabletv.mode.http.bean.detail.response.CollectResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.DetailEPGResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.HistoryResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * The recommendation call returns the same RecommendEPGResponse type used by the headline and
 * search interactors.
 */
public interface DetailInteractor {

    /**
     * 获取详情信息
     *
     * @param nns_category_third_id
     * @param videoId
     * @param userId
     * @param token
     * @param aaaUserId
     * @param aaaToken
     * @return
     */
    Observable<DetailEntity> requestDetailAO(String nns_category_third_id, String videoId, String userId, String token,
                                             String aaaUserId, String aaaToken);

    /**
     * 获取精彩点播
     *
     * @param videoId
     * @param indexId
     * @return
     */
    Observable<WonderfulEntity> requestWonderfulAO(String videoId, String indexId);

    /**
     * 获取相关点播
     *
     * @param videoId
     * @param view_type
     * @return
     */
    Observable<List<CardEntity>> requestCardAO(String videoId, int view_type);

    /**
     * 获取推荐
     *
     * @param mViewType
     */
    Observable<RecommendEPGResponse> requestRecommendEPG(String mViewType, String importId, String userCard);

    /**
     * 获取详情
     *
     * @param videoId
     */
    Observable<DetailEPGResponse> requestDetailEPG(String videoId, String userId);

    /**
     * 请求收藏状态
     *
     * @param userId
     * @param isCollected
     * @return
     */
    Observable<CollectResponse> requestCollect(String videoId, String userId, boolean isCollected);

    /**
     * 获取历史记录
     *
     * @param video_index
     * @param played_time
     * @return
     */
    Observable<HistoryResponse> requestHistory(String videoId, String categoryId, int video_index, int played_time, String userId, boolean isHistory);
}
