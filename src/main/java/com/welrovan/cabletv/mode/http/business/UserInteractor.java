package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaListInfo;
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * The history and collect calls share one signature and return type, so only the method name tells
 * them apart.
 */
public interface UserInteractor {
    /**
     * 请求历史观看数据
     *
     * @param userId
     * @param page
     * @return
     */
    Observable<HistoryAndCollectMediaListInfo> requestHistory(String userId, int page);

    /**
     * 请求收藏列表数据
     *
     * @param userId
     * @param page
     * @return
     */
    Observable<HistoryAndCollectMediaListInfo> requestCollect(String userId, int page);

    /**
     * 获取推荐的 影视id
     *
     * @param ids
     * @return
     */
    Observable<List<MyRecommendHttpResponseInfo>> requestMyData(String... ids);

    /**
     * 从详情页获取
     *
     * @return
     */
    Observable<List<MyRecommendHttpResponseInfo>> requestDetailData();
}
