/*
 * Declares RxJava calls for browsing media: themes, paged lists, categories by parent, filtered
 * content and recommendation ads. Page numbers are ints.
 */
package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsFilterContentHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsLabHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsListHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.RecommendAd;

import io.reactivex.Observable;

import java.util.List;

/**
 * Each call returns an Observable, so no request runs until something subscribes to it.
 */
public interface MediaAssetsInteractor {

    /**
     * 获取精选主题
     *
     * @param type
     * @return
     */
    Observable<MediaAssetsLabHttpResponse> requestFilterLab(int type);

    /**
     * 获取影视列表
     *
     * @param categoryId
     * @param page
     * @return
     */
    Observable<MediaAssetsListHttpResponse> requestMediaAssetList(String categoryId, int page);

    /**
     * 获取电影分类
     *
     * @param parentId
     * @return
     */
    Observable<MediaAssetsTypeHttpResponse> requestMediaAssetsType(String parentId);

    /**
     * 获取筛选内容
     *
     * @param reqSearchParam
     * @param contentType
     * @param categoryId
     * @param pageIndex
     * @return
     */
    Observable<MediaAssetsFilterContentHttpResponse> requestMediaAssetFilterContent(String reqSearchParam, int contentType, String categoryId, int pageIndex);

    /**
     * contentType is a String here but an int in requestMediaAssetFilterContent. adCount is an
     * int, and the call emits a list of RecommendAd.
     */
    Observable<List<RecommendAd>> requestRecommendAd(String contentType, int adCount);
}
