package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList;
import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;

import io.reactivex.Observable;

import java.util.List;

/**
 * requestSearchType and requestSearchData order their String parameters differently, and
 * searchCategoryId is a String in one and an int in the other.
 */
public interface SearchInteractor {
    /**
     * 根据搜索条件获取搜索返回数据
     *
     * @param areaId
     * @param typeId
     * @param result
     * @param searchCategoryId
     * @return
     */
    Observable<List<SearchHttpResponseDataList>> requestSearchType(String typeId, String result, String areaId, String clientId, String searchCategoryId);

    /**
     * 请求搜索内容
     *
     * @param typeId
     * @param searchPage
     * @param result
     * @param areaId
     * @return
     */
    Observable<SearchHttpResponseDataList> requestSearchData(String typeId, String searchPage, String result, String areaId, String clientId, int searchCategoryId, String categoryId);

    /**
     * 获取搜索页的搜索记录
     *
     * @param storageIndex 存储的索引
     * @return
     */
    Observable<List<SearchRecordLab>> requestSearchRecord(String storageIndex);

    /**
     * 添加搜索记录
     */
    Observable<Void> addSearchRecord(String content, String type);
    /**
     * 获取热门推荐
     *
     * @param area
     * @return
     */
    Observable<List<String>> requestPopularRecommendation(String area);

    /**
     * 请求搜索页的猜你喜欢
     *
     * @return
     */
    Observable<RecommendEPGResponse> requestSearchRecommend(String area, int size);
}
