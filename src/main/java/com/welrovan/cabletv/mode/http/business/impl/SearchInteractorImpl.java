/*
 * Wraps the search web API behind SearchInteractor, building each call as a GET request on the
 * shared HTTP interface from ModelManager and turning the typed JSON reply into an RxJava
 * Observable. A user id of "-1" sends adding and listing search records to the local search
 * database instead of the server, and on server calls that same id goes out as an empty
 * nns_user_id. Each server reply is checked in a flatMap that emits the payload or an empty list,
 * or fails with an RxCompatException carrying the server's state and reason. The network work is
 * subscribed on ProviderSchedulers.net(), and nns_version is chosen by
 * ModelConstant.Web.isOTTOut().
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;

import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.ResultState;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponse;
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseData;
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList;
import com.welrovan.cabletv.mode.http.bean.search.SearchPopularRecommendationLabHttpResponse;
import com.welrovan.cabletv.mode.http.bean.search.SearchRecordHttpResponse;
import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;
import com.welrovan.cabletv.mode.http.bean.search.SearchRecordListInfos;
import com.welrovan.cabletv.mode.http.bean.search.SearchTypeHttpResponse;
import com.welrovan.cabletv.mode.http.bean.search.SearchTypeHttpResponseData;
import com.welrovan.cabletv.mode.http.business.SearchInteractor;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchInteractorImpl implements SearchInteractor {

    /**
     * Stores a searched video name. A "-1" user goes to the local search database. Any other user
     * goes to the server call add_search_v2, whose Observable completes with no items on success,
     * so callers must watch onComplete rather than onNext.
     */
    @Override
    public Observable<Void> addSearchRecord(String userId, String videoName) {
        // String.valueOf(-1) is "-1", and TextUtils.equals accepts null, so a null userId is not
        // treated as "-1" and takes the server branch.
        if (TextUtils.equals(String.valueOf(-1), userId)) {
            return ModelManager.getInstance().getSearchDbInterface().addSearchRecord(userId, videoName);
        } else {
            return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants
                    .formatHttpWebApi("/ccn/SearchVod"))
                    .get()
                    .addParameter("nns_func", "add_search_v2")
                    .addParameter("nns_user_id", TextUtils.equals(userId, String.valueOf(-1)) ? "" : userId)
                    .addParameter("nns_video_name", videoName)
                    .addParameter("nns_output_type", "json")
                    .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                    .observable(SearchRecordHttpResponse.class)
                    .flatMap((Function<SearchRecordHttpResponse, ObservableSource<Void>>) searchRecordHttpResponse -> {
                        // State "0" means success. Any other state fails with that state and
                        // reason, and a reply with no result block fails with a fixed message.
                        ResultState result = searchRecordHttpResponse.getResult();
                        if (result != null) {
                            if (TextUtils.equals(result.getState(), "0")) {
                                // Observable.empty() completes at once without emitting, which is
                                // how success is reported here.
                                return Observable.empty();
                            } else {
                                return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                            }
                        } else {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                    }).subscribeOn(ProviderSchedulers.net())
                    .flatMap((Function<Void, ObservableSource<Void>>) aVoid -> Observable.empty());
        }
    }

    /**
     * Fetches the first page of up to 10 hot search keywords.
     */
    @Override
    public Observable<List<String>> requestPopularRecommendation(String userId) {
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants
                .formatHttpWebApi("/ccn/SearchVod"))
                .get()
                .addParameter("nns_func", "get_hot_search_v2")
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                .addParameter("nns_page", "1")
                .addParameter("nns_page_size", "10")
                .observable(SearchPopularRecommendationLabHttpResponse.class)
                .flatMap((Function<SearchPopularRecommendationLabHttpResponse, Observable<List<String>>>) searchPopularRecommendationLabHttpResponse -> {
                    // With no response or no error block, the call fails with code 10061875 before
                    // any error code is read.
                    if (searchPopularRecommendationLabHttpResponse == null
                            || searchPopularRecommendationLabHttpResponse.getError() == null) {
                        return Observable.error(new RxCompatException(10061875,
                                "请求接口失败:http://epgweb.vod.example/json,错误信息:"));
                    }
                    com.welrovan.cabletv.mode.http.bean.Error error = searchPopularRecommendationLabHttpResponse.getError();
                    if (error == null) {
                        return Observable.error(new RxCompatException("返回状态数据不存在"));
                    }
                    // Code 0 is success. A missing keyword list is replaced by a new empty
                    // ArrayList, so subscribers always receive a non-null list.
                    if (error.getCode() == 0) {
                        List<String> search_keyword = searchPopularRecommendationLabHttpResponse.getSearch_keyword();
                        return Observable.just(search_keyword == null ? new ArrayList<String>() : search_keyword);
                    } else {
                        // A non-zero code fails with the server's code and info text.
                        return Observable.error(new RxCompatException(error.getCode(), error.getInfo()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    /**
     * Lists a user's past searches. A "-1" user reads them from the local search database, and any
     * other user reads them from the server call get_search_list_v2.
     */
    @Override
    public Observable<List<SearchRecordLab>> requestSearchRecord(String userId) {
        if (TextUtils.equals(String.valueOf(-1), userId)) {
            return ModelManager.getInstance().getSearchDbInterface().requestSearchRecord(userId);
        } else {
            return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants
                    .formatHttpWebApi("/ccn/SearchVod"))
                    .get()
                    .addParameter("nns_func", "get_search_list_v2")
                    .addParameter("nns_user_id", TextUtils.equals(userId, String.valueOf(-1)) ? "" : userId)
                    .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                    .addParameter("nns_output_type", "json")
                    .observable(SearchRecordHttpResponse.class)
                    .flatMap(new Function<SearchRecordHttpResponse, ObservableSource<List<SearchRecordLab>>>() {
                        @Override
                        public ObservableSource<List<SearchRecordLab>> apply(SearchRecordHttpResponse o) throws Exception {
                            ResultState result = o.getResult();
                            if (result != null) {
                                // On state "0", a missing l block or a missing il list both yield
                                // Collections.emptyList(). That list is immutable, so callers must
                                // copy it before adding to it.
                                if (TextUtils.equals(result.getState(), "0")) {
                                    SearchRecordListInfos l = o.getL();
                                    if (l == null) {
                                        return Observable.just(Collections.<SearchRecordLab>emptyList());
                                    }
                                    List<SearchRecordLab> il = Collections.emptyList();
                                    return Observable.just(l.getIl() != null ? l.getIl() : il);
                                } else {
                                    return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                                }
                            } else {
                                return Observable.error(new RxCompatException("返回状态数据不存在"));
                            }
                        }
                    })
                    .subscribeOn(ProviderSchedulers.net());
        }
    }

    /**
     * Fetches recommendations for the search_watch scene in column OTT_search_watch. The userId is
     * sent as nns_user_card, and nns_limit is fixed at 6.
     */
    @Override
    public Observable<RecommendEPGResponse> requestSearchRecommend(String userId, int size) {
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHttpWebApi("/ccn/Recommend"))
                .get()
                .addParameter("nns_output_type", "json")
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                .addParameter("nns_func", "get_recommend_list_v2")
                .addParameter("nns_scene", "search_watch")
                .addParameter("nns_user_card", userId)
                .addParameter("nns_log_id", userId + "_" + System.currentTimeMillis())
                .addParameter("nns_column_id", "OTT_search_watch")
                .addParameter("nns_limit", 6)
                .observable(RecommendEPGResponse.class)
                .flatMap((Function<RecommendEPGResponse, Observable<RecommendEPGResponse>>) recommendEPGResponse -> {
                    // Here the state is an int. Both 200 and 0 count as success and pass the whole
                    // response through; any other value fails with the state and reason.
                    RecommendEPGResponse.RecommendResultBean result = recommendEPGResponse.getResult();
                    if (result == null) {
                        return Observable.error(new RxCompatException("返回状态数据不存在"));
                    }
                    if (result.getState() == 200||result.getState() == 0) {
                        return Observable.just(recommendEPGResponse);
                    } else {
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    /**
     * Runs a keyword search and returns the list of result groups from the server call
     * get_searchvod_list_v2, with at most 18 results requested.
     */
    @Override
    public Observable<List<SearchHttpResponseDataList>> requestSearchType(String userId, String userToken, String
            aaaId, String accessToken, String searchKeyword) {
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants
                .formatHttpWebApi("/ccn/SearchVod"))
                .get()
                .get()
                .addParameter("nns_func", "get_searchvod_list_v2")
                .addParameter("nns_user_id", TextUtils.equals(userId, String.valueOf(-1)) ?
                        "" : userId)
                .addParameter("nns_token", userToken)
                .addParameter("aaa_user_id", aaaId)
                .addParameter("aaa_token", accessToken)
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                .addParameter("search_words", searchKeyword)
                .addParameter("search_type", TextUtil.isContainChinese(searchKeyword) ? 4 : 1)
                .addParameter("limit", 18)
                .addParameter("nns_output_type", "json")
                .addParameter("nns_role_mode", 1)
                .observable(SearchTypeHttpResponse.class)
                .flatMap((Function<SearchTypeHttpResponse, ObservableSource<List<SearchHttpResponseDataList>>>) searchTypeHttpResponse -> {
                    ResultState result = searchTypeHttpResponse.getResult();
                    if (result != null) {
                        // On state "0", a present l block with a null or empty il yields an empty
                        // list. A missing l block is an error instead.
                        if (TextUtils.equals(result.getState(), "0")) {
                            SearchTypeHttpResponseData l = searchTypeHttpResponse.getL();
                            if (l != null) {
                                List<SearchHttpResponseDataList> il = l.getIl();
                                if (il != null && !il.isEmpty()) {
                                    return Observable.just(il);
                                }
                                return Observable.just(Collections.<SearchHttpResponseDataList>emptyList());
                            } else {
                                return Observable.error(new RxCompatException("get_searchvod_list_v2 返回的数据异常"));
                            }
                        } else {
                            return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                        }
                    } else {
                        return Observable.error(new RxCompatException("返回状态数据不存在"));
                    }
                }).subscribeOn(ProviderSchedulers.net());
    }

    /**
     * Fetches one page of search results for a single view type given by serviceType. pageIndex is
     * sent unchanged as page, with 18 results per page and the same Chinese/other search_type rule
     * as requestSearchType.
     */
    @Override
    public Observable<SearchHttpResponseDataList> requestSearchData(String userId, String userToken, String aaaId,
                                                                    String accessToken, String keyword, int pageIndex,
                                                                    String serviceType) {
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHttpWebApi("/ccn/SearchVod"))
                .get()
                .get()
                .addParameter("nns_func", "get_searchvod_list_by_page_v2")
                .addParameter("nns_user_id", TextUtils.equals(userId, String.valueOf(-1)) ?
                        "" : userId)
                .addParameter("nns_token", userToken)
                .addParameter("aaa_user_id", aaaId)
                .addParameter("aaa_token", accessToken)
                .addParameter("page", pageIndex)
                .addParameter("search_type", TextUtil.isContainChinese(keyword) ? 4 : 1)
                .addParameter("nns_output_type", "json")
                .addParameter("view_type", serviceType)
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                .addParameter("search_words", keyword)
                .addParameter("limit", 18)
                .addParameter("nns_role_mode", 1)
                .observable(SearchHttpResponse.class)
                .flatMap(new Function<SearchHttpResponse, ObservableSource<SearchHttpResponseDataList>>() {
                    @Override
                    public ObservableSource<SearchHttpResponseDataList> apply(SearchHttpResponse searchHttpResponse)
                            throws Exception {
                        ResultState result = searchHttpResponse.getResult();
                        if (result != null) {
                            if (TextUtils.equals(result.getState(), "0")) {
                                // Unlike requestSearchType, a missing l block or il value is an
                                // error here, not an empty result, because the method must emit a
                                // single SearchHttpResponseDataList.
                                SearchHttpResponseData l = searchHttpResponse.getL();
                                if (l != null) {
                                    SearchHttpResponseDataList il = l.getIl();
                                    if (il != null) {
                                        return Observable.just(il);
                                    }
                                }
                                return Observable.error(new RxCompatException("get_searchvod_list_by_page_v2 返回的数据异常"));
                            } else {
                                return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                            }
                        } else {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                    }
                }).subscribeOn(ProviderSchedulers.net());
    }
}
