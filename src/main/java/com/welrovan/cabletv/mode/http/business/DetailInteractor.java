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
     * @param importId
     * @param cpId
     * @param assistsId
     * @param categoryId
     * @param corner_mark_url2
     * @param categoryThirdId
     * @return
     */
    Observable<DetailEntity> requestDetailAO(String importId, String cpId, String assistsId, String categoryId,
                                             String corner_mark_url2, String categoryThirdId);

    /**
     * 获取精彩点播
     *
     * @param importId
     * @param cpId
     * @return
     */
    Observable<WonderfulEntity> requestWonderfulAO(String importId, String cpId);

    /**
     * 获取相关点播
     *
     * @param assistsId
     * @param size
     * @return
     */
    Observable<List<CardEntity>> requestCardAO(String assistsId, int size);

    /**
     * 获取推荐
     *
     * @param duodianCode
     */
    Observable<RecommendEPGResponse> requestRecommendEPG(String duodianCode, String status, String strategyId);

    /**
     * 获取详情
     *
     * @param duodianCode
     */
    Observable<DetailEPGResponse> requestDetailEPG(String duodianCode, String log_id);

    /**
     * 请求收藏状态
     *
     * @param levelType 等级
     * @param vodType   类型
     * @return
     */
    Observable<CollectResponse> requestCollect(String vodId, String levelType, boolean vodType);

    /**
     * 获取历史记录
     *
     * @param levelType 等级
     * @param vodType   类型
     * @return
     */
    Observable<HistoryResponse> requestHistory(String vodId, String pageIndex, int levelType, int vodType, String type, boolean isTest);
}
