/*
 * Calls the user-centre web API for paged collection and play-history lists, fetches portal
 * recommendation lists, and adds collection items, building each call on the HTTP interface from
 * ModelManager. The paged calls send PAGE items per page and ask for three retries. They wrap
 * transport or parse failures in an RxCompatException, with code 99101 for a JsonSyntaxException
 * and 10061875 otherwise, then check the reply's result state, and fail if nothing arrives within
 * ten seconds. requestDetailData keeps the portal list for column "111004" in the cache interface
 * as JSON plus a save time in seconds, and serves that copy for up to an hour before
 * requestDetailData2 fetches and stores a fresh one.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.error.InterfaceException;
import com.welrovan.cabletv.mode.gson.GsonHelper;
import com.welrovan.cabletv.mode.http.bean.ResultState;
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectHttpResponse;
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaListInfo;
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponse;
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo;
import com.welrovan.cabletv.mode.http.business.UserInteractor;
import com.welrovan.cabletv.mode.http.constants.HttpConstant;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.mode.http.error.EmptyRxCompatException;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserInteractorImpl implements UserInteractor {

    //请求 历史;收藏 分页数
    public static final int PAGE = 20;

    /**
     * Fetches one page of a user's collection from get_collect_list_v2. Unlike the other calls,
     * nns_version comes from HttpConstant.NNS_VERSION rather than the OTT switch.
     */
    @Override
    public Observable<HistoryAndCollectMediaListInfo> requestCollect(String userId, int page) {
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants
                .formatHttpWebApi("/ccn/UserIndex"))
                .get()
                .addParameter("nns_func", "get_collect_list_v2")
                .addParameter("nns_user_id", TextUtils.equals(userId, String.valueOf(-1)) ?
                        "" : userId)
                .addParameter("nns_version", HttpConstant.NNS_VERSION)
                .addParameter("nns_page_size", PAGE)
                .addParameter("nns_page_index", page)
                .addParameter("nns_role_mode", "1")
                .addParameter("nns_output_type", "json")
                .setRetryCount(3)
                .observable(HistoryAndCollectHttpResponse.class)
                .onErrorResumeNext((Function<Throwable, ObservableSource<? extends HistoryAndCollectHttpResponse>>) throwable -> Observable.error(new RxCompatException(throwable instanceof
                        JsonSyntaxException ? 99101
                        : 10061875, "请求接口失败:get_collect_list_v2,错误" +
                        "信息:" + "page=" + page + (throwable != null ? throwable.getMessage() : ""), throwable)))
                .flatMap((Function<HistoryAndCollectHttpResponse, Observable<HistoryAndCollectMediaListInfo>>) historyAndCollectHttpResponse -> {
                    ResultState result = historyAndCollectHttpResponse.getResult();
                    // A missing result block and a success reply without l or l.getData() both
                    // fail with EmptyRxCompatException. Any other state fails with
                    // RxCompatException.
                    if (result == null) {
                        return Observable.error(new EmptyRxCompatException("get_media_assets_item_by_labels_v2 返回的数据异常"));
                    } else if (TextUtils.equals(result.getState(), "0")) {
                        HistoryAndCollectMediaListInfo l = historyAndCollectHttpResponse.getL();
                        if (l != null && l.getData() != null) {
                            return Observable.just(l);
                        }
                        return Observable.error(new EmptyRxCompatException("get_collect_list_v2 返回的数据异常"));
                    } else {
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net())
                .timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Fetches one page of play history from get_playlist_v2, built like requestCollect. A non-zero
     * state here fails with InterfaceException rather than RxCompatException, so callers must
     * handle both types.
     */
    @Override
    public Observable<HistoryAndCollectMediaListInfo> requestHistory(String userId, int page) {
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants
                .formatHttpWebApi("/ccn/UserIndex"))
                .get()
                .addParameter("nns_func", "get_playlist_v2")
                .addParameter("nns_user_id", TextUtils.equals(userId, String.valueOf(-1)) ?
                        "" : userId)
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                .addParameter("nns_page_size", PAGE)
                .addParameter("nns_page_index", page)
                .addParameter("nns_role_mode", "1")
                .addParameter("nns_output_type", "json")
                .setRetryCount(3)
                .observable(HistoryAndCollectHttpResponse.class)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HistoryAndCollectHttpResponse>>() {
                    @Override
                    public ObservableSource<? extends HistoryAndCollectHttpResponse> apply(Throwable throwable) throws Exception {
                        return Observable.error(new RxCompatException((throwable instanceof JsonSyntaxException ? 99101
                                : 10061875), "请求接口失败:get_collect_list_v2," +
                                "错误信息:" + "page=" + page + (throwable != null ? throwable.getMessage() : ""), throwable));
                    }
                }).flatMap(new Function<HistoryAndCollectHttpResponse, ObservableSource<HistoryAndCollectMediaListInfo>>() {
                    @Override
                    public ObservableSource<HistoryAndCollectMediaListInfo> apply(HistoryAndCollectHttpResponse
                                                                                          historyAndCollectHttpResponse) throws Exception {
                        ResultState result = historyAndCollectHttpResponse.getResult();
                        if (result == null) {
                            return Observable.error(new EmptyRxCompatException("get_media_assets_item_by_labels_v2 返回的数据异常"));
                        } else if (TextUtils.equals(result.getState(), "0")) {
                            HistoryAndCollectMediaListInfo l = historyAndCollectHttpResponse.getL();
                            if (l != null && l.getData() != null) {
                                return Observable.just(l);
                            }
                            return Observable.error(new EmptyRxCompatException("get_collect_list_v2 返回的数据异常"));
                        } else {
                            return Observable.error(new InterfaceException(result.getState(), result.getReason()));
                        }
                    }
                })
                .subscribeOn(ProviderSchedulers.net())
                .timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Returns the portal recommendation list for column "111004", from cache while it is fresh and
     * from the network otherwise.
     */
    @Override
    public Observable<List<MyRecommendHttpResponseInfo>> requestDetailData() {
        //判断是否超时
        long cacheTime = ModelManager.getInstance().getCacheInterface().getCacheTime("xxxxxxxxxx");
        // Both times are in seconds. If the save time was 6300 and now is 10000, the age is 3700 >
        // 3600 and a fresh request is made; at 7000 the age is 3000 and the cache is used.
        if (((System.currentTimeMillis() / 1000) - cacheTime) > 3600L) {
            return requestDetailData2();

        }
        // Reading the cache inside flatMap puts a JSON parse failure inside the stream, where
        // onErrorResumeNext below can catch it.
        return Observable.just("").flatMap(new Function<String, ObservableSource<List<MyRecommendHttpResponseInfo>>>() {
            @Override
            public ObservableSource<List<MyRecommendHttpResponseInfo>> apply(String s) throws Exception {
                String cache = ModelManager.getInstance().getCacheInterface().getDetailCache();
                if (!TextUtils.isEmpty(cache)) {
                    // A TypeToken carries the generic List element type that Gson needs to build
                    // MyRecommendHttpResponseInfo objects instead of plain maps.
                    return Observable.just(GsonHelper.getGson().fromJson(cache, new TypeToken<List<MyRecommendHttpResponseInfo>>() {
                    }.getType()));
                }
                return requestDetailData2();
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<List<MyRecommendHttpResponseInfo>>>() {
            @Override
            public ObservableSource<List<MyRecommendHttpResponseInfo>> apply(Throwable throwable) throws Exception {
                return requestDetailData2();
            }
        });
    }

    /**
     * Fetches column "111004" and saves each emitted list with its time. requestMyData turns
     * failures into an empty list, so that list is saved as "[]" and then served from cache until
     * the hour passes.
     */
    private Observable<List<MyRecommendHttpResponseInfo>> requestDetailData2() {
        return requestMyData("111004").doOnNext(responseInfos -> {
            // The time is stored in seconds to match the age check in requestDetailData.
            ModelManager.getInstance().getCacheInterface().saveCacheTime("xxxxxxxxxx", System.currentTimeMillis() / 1000);
            ModelManager.getInstance().getCacheInterface().saveDetailCache(GsonHelper.getGson().toJson(responseInfos));
        });
    }

    /**
     * Fetches portal recommendation data for one or more column ids from
     * get_recommend_one_data_list, using the base address from formatMyHttpWebApi.
     */
    @Override
    public Observable<List<MyRecommendHttpResponseInfo>> requestMyData(String... columnId) {
        String categoryId = "";
        // Joins the ids with commas: ("111004", "111005") gives "111004,111005". Empty ids are
        // skipped while nothing has been joined yet, so ("", "a") gives "a", and no ids give "".
        for (String str : columnId) {
            if (TextUtils.isEmpty(categoryId)) {
                categoryId = str;
            } else {
                categoryId = categoryId + "," + str;
            }
        }
        return ModelManager.getInstance().getHttpInterface()
                .createRequest(WebApiConstants.formatMyHttpWebApi("/ccn/Portal"))
                .get()
                .addParameter("nns_func", "get_recommend_one_data_list")
                .addParameter("nns_output_type", "json")
                .addParameter("nns_category_id", categoryId)
                .addParameter("nns_machine", ModelConstant.Web.getTerminalMode())
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                .observable(MyRecommendHttpResponse.class)
                .subscribeOn(ProviderSchedulers.net())
                .timeout(10, TimeUnit.SECONDS)
                .flatMap(new Function<MyRecommendHttpResponse, ObservableSource<List<MyRecommendHttpResponseInfo>>>() {
                    @Override
                    public ObservableSource<List<MyRecommendHttpResponseInfo>> apply(MyRecommendHttpResponse response)
                            throws Exception {
                        // ret "0" is success, and a null or empty list becomes an empty list. Any
                        // other ret raises an error that onErrorReturn turns into an empty list.
                        if (TextUtils.equals(response.getRet(), "0")) {
                            List<MyRecommendHttpResponseInfo> list = response.getList();
                            if (list != null && list.size() != 0) {
                                return Observable.just(list);
                            }
                            return Observable.just(Collections.<MyRecommendHttpResponseInfo>emptyList());
                        } else {
                            return Observable.error(new RxCompatException(response.getRet(), response.getRetInfo()));
                        }
                    }
                })
                .onErrorReturn(new Function<Throwable, List<MyRecommendHttpResponseInfo>>() {
                    @Override
                    public List<MyRecommendHttpResponseInfo> apply(Throwable throwable) throws Exception {
                        return Collections.emptyList();
                    }
                });

    }

    /**
     * Adds a video to the user's collection through add_collect_v2. The method subscribes itself
     * and returns nothing, so the caller gets no success or error signal.
     */
    public void addCollect(String userId, String contentId, String index, String currentTime, String mediaAssetId, String
            assetId, String name) {
        ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants
                .formatHttpWebApi("/ccn/UserIndex"))
                .get()
                .addParameter("nns_func", "add_collect_v2")
                .addParameter("nns_user_id", ModelManager.getInstance().isDebug() ? "1" : userId)
                .addParameter("nns_video_type", "0")
                .addParameter("nns_video_id", contentId)
                .addParameter("nns_video_index", index)
                .addParameter("nns_video_online_time", currentTime)
                .addParameter("nns_media_asset_id", mediaAssetId)
                .addParameter("nns_category_id", assetId)
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                .addParameter("nns_video_name", name)
                .addParameter("nns_cp_id", "")
                .addParameter("nns_get_cp_ids", "")
                .addParameter("nns_get_video_tags", "")
                .addParameter("nns_get_report_tags", "26")
                .addParameter("nns_language", "zh_CN")
                .addParameter("nns_filter_media_asset_ids", "")
                .addParameter("nns_only_view_type", "")
                .addParameter("nns_role_mode", "1")
                .setRetryCount(3)
                .observable(HistoryAndCollectHttpResponse.class)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HistoryAndCollectHttpResponse>>() {
                    @Override
                    public ObservableSource<? extends HistoryAndCollectHttpResponse> apply(Throwable throwable) throws
                            Exception {
                        return Observable.error(new RxCompatException((throwable instanceof JsonSyntaxException ? 99101
                                : 10061875), "请求接口失败:get_collect_list_v2,错误" +
                                "信息:" + (throwable != null ? throwable.getMessage() : ""), throwable));
                    }
                }).flatMap(new Function<HistoryAndCollectHttpResponse, ObservableSource<HistoryAndCollectMediaListInfo>>() {
            @Override
            public ObservableSource<HistoryAndCollectMediaListInfo> apply(HistoryAndCollectHttpResponse
                                                                                  historyAndCollectHttpResponse) throws Exception {
                // The reply is checked like the paged list calls: a missing result or data block
                // gives EmptyRxCompatException, and any other non-"0" state gives
                // RxCompatException.
                ResultState result = historyAndCollectHttpResponse.getResult();
                if (result == null) {
                    return Observable.error(new EmptyRxCompatException("get_media_assets_item_by_labels_v2 返回的数据异常"));
                } else if (TextUtils.equals(result.getState(), "0")) {
                    HistoryAndCollectMediaListInfo l = historyAndCollectHttpResponse.getL();
                    if (l != null && l.getData() != null) {
                        return Observable.just(l);
                    }
                    return Observable.error(new EmptyRxCompatException("get_collect_list_v2 返回的数据异常"));
                } else {
                    return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                }
            }
        })
                .subscribeOn(ProviderSchedulers.net())
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(info -> {
                }, throwable -> {
                });
    }
}
