package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList;
import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;

import io.reactivex.Observable;

import java.util.List;

public interface SearchInteractor {
    /**
     * 根据搜索条件获取搜索返回数据
     *
     * @param userId
     * @param userToken
     * @param aaaId
     * @param searchKeyword
     * @return
     */
    Observable<List<SearchHttpResponseDataList>> requestSearchType(String userId, String userToken, String aaaId, String accessToken, String searchKeyword);

    /**
     * 请求搜索内容
     *
     * @param userId
     * @param userToken
     * @param aaaId
     * @param accessToken
     * @return
     */
    Observable<SearchHttpResponseDataList> requestSearchData(String userId, String userToken, String aaaId, String accessToken, String keyword, int pageIndex, String serviceType);

    /**
     * 获取搜索页的搜索记录
     *
     * @param userId
     * @return
     */
    Observable<List<SearchRecordLab>> requestSearchRecord(String userId);

    /**
     * 添加搜索记录
     */
    Observable<Void> addSearchRecord(String userId, String videoName);
    /**
     * 获取热门推荐
     *
     * @param userId
     * @return
     */
    Observable<List<String>> requestPopularRecommendation(String userId);

    /**
     * 请求搜索页的猜你喜欢
     *
     * @return
     */
    Observable<RecommendEPGResponse> requestSearchRecommend(String userId, int size);
}
