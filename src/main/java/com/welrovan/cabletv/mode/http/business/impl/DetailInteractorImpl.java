/*
 * Wraps the server calls behind a video's detail page: the detail record, the wiki entry for a
 * video, highlight items, flex cards, recommendations, and adding or removing collection and
 * play-list entries. Most calls send a GET to a path formatted by WebApiConstants, with nns_func
 * selecting the operation and nns_version chosen from the current terminal mode. requestDetailEPG
 * instead POSTs a JSON body to a fixed endpoint. Every reply passes through a flatMap that turns a
 * missing status block or a failing state into an RxCompatException, and every chain subscribes on
 * the network scheduler.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;

import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.ProviderApplicationInfo;
import com.welrovan.cabletv.mode.error.EmptyException;
import com.welrovan.cabletv.mode.http.bean.detail.CardEntity;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WonderfulEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.ResultEntity;
import com.welrovan.cabletv.mode.http.bean.detail.request.DetailEPGRequest;
import com.welrovan.cabletv.mode.http.bean.detail.response.CardResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.CollectResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.DetailEPGResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.DetailResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.HistoryResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.http.bean.detail.response.WonderfulResponse;
import com.welrovan.cabletv.mode.http.business.DetailInteractor;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public class DetailInteractorImpl implements DetailInteractor {
    @Override
    public Observable<DetailEntity> requestDetailAO(String nns_category_third_id, String videoId, String userId, String token, String aaaUserId, String aaaToken) {
        // Both the user id and token pair and the aaa pair are sent as given. An empty or null
        // third-level category id is sent as -1, and the source type is fixed at 2.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/SearchVod"))
                .get()
                .addParameter("nns_func", "get_vod_detail_v2")
                .addParameter("nns_output_type", "json")
                .addParameter("nns_user_id", userId)
                .addParameter("nns_token", token)
                .addParameter("aaa_user_id", aaaUserId)
                .addParameter("aaa_token", aaaToken)
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ?
                        "release@ottout" : "release@ottin")
                .addParameter("nns_video_id", videoId)
                .addParameter("nns_source_type", "2")
                .addParameter("nns_category_third_id", TextUtils.isEmpty(nns_category_third_id) ? "-1" : nns_category_third_id)
                .observable(DetailResponse.class)
                .flatMap(new Function<DetailResponse, Observable<DetailEntity>>() {
                    @Override
                    public Observable<DetailEntity> apply(DetailResponse detailResponse) throws Exception {
                        // A reply with no result block fails with a message-only RxCompatException
                        // before any state is checked.
                        ResultEntity result = detailResponse.getResult();
                        if (result == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        // States 200 and 0 both mean success. Success with no list part or no data
                        // object fails with EmptyException, so subscribers can tell an empty
                        // result from a server error.
                        if (result.getState() == 200 ||result.getState() == 0) {
                            DetailResponse.LEntity lEntity = detailResponse.getL();
                            if (lEntity == null) {
                                return Observable.error(new EmptyException());
                            }
                            DetailEntity detailEntity = lEntity.getData();
                            if (detailEntity == null){
                                return Observable.error(new EmptyException());
                            }
                            return Observable.just(detailEntity);
                        }
                        // Other states are passed on as the exception code together with the
                        // server's reason.
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<DetailEPGResponse> requestDetailEPG(String videoId, String userId) {
        // The user entity falls back to the device MAC when userId is null or empty, so requests
        // without a user are still keyed to the device; the device entity always carries the MAC.
        DetailEPGRequest requestEPGData = new DetailEPGRequest("GetWikiByVodId",new DetailEPGRequest.DeveloperEntity(),
                new DetailEPGRequest.UserEntity(TextUtils.isEmpty(userId) ? ProviderApplicationInfo.getInstance().getMac() : userId),
                new DetailEPGRequest.DeviceEntity(ProviderApplicationInfo.getInstance().getMac()),
                new DetailEPGRequest.ParamEntity(videoId));
        // The request object is serialized with Gson into the POST body sent to the fixed
        // endpoint.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest("http://epg.cabletv.example/json")
                .post()
                .setJsonParameter(DalGsonHelper.getOriginalGson().toJson(requestEPGData))
                .observable(DetailEPGResponse.class)
                .flatMap(new Function<DetailEPGResponse, Observable<DetailEPGResponse>>() {
                    @Override
                    public Observable<DetailEPGResponse> apply(DetailEPGResponse detailEPGResponse) throws Exception {
                        // This endpoint reports status in an error block holding code and info,
                        // not a result block holding state and reason. The same 200-or-0 success
                        // rule applies, and the whole response is emitted unchanged.
                        DetailEPGResponse.ErrorEntity errorEntity = detailEPGResponse.getError();
                        if (errorEntity == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        if (errorEntity.getCode() == 200 || errorEntity.getCode() == 0) {
                            return Observable.just(detailEPGResponse);
                        }
                        return Observable.error(new RxCompatException(errorEntity.getCode(), errorEntity.getInfo()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<WonderfulEntity> requestWonderfulAO(String videoId, String indexId) {
        // Asks for at most 20 items for the given video and episode index.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/SearchVod"))
                .get()
                .addParameter("nns_func", "get_initial_watch_list_v2")
                .addParameter("nns_output_type", "json")
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ?
                        "release@ottout" : "release@ottin")
                .addParameter("nns_vod_id", videoId)
                .addParameter("nns_index_id", indexId)
                .addParameter("nns_page_size", 20)
                .observable(WonderfulResponse.class)
                .flatMap(new Function<WonderfulResponse, Observable<WonderfulEntity>>() {
                    @Override
                    public Observable<WonderfulEntity> apply(WonderfulResponse wonderfulResponse) throws Exception {
                        ResultEntity result = wonderfulResponse.getResult();
                        if (result == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        if (result.getState() == 200 ||result.getState() == 0) {
                            // Success without the list part or its item field fails with
                            // EmptyException; otherwise the value of getIl() is emitted as the
                            // WonderfulEntity.
                            if (wonderfulResponse.getL() == null || wonderfulResponse.getL().getIl() == null) {
                                return Observable.error(new EmptyException());
                            }
                            return Observable.just(wonderfulResponse.getL().getIl());
                        }
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<List<CardEntity>> requestCardAO(String videoId,int view_type) {
        // nns_machine is read from the saved terminal mode, and a fixed page size of 20 is
        // requested.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/SearchVod"))
                .get()
                .addParameter("nns_func", "get_flex_card_list_v2")
                .addParameter("nns_output_type", "json")
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ?
                        "release@ottout" : "release@ottin")
                .addParameter("nns_vod_id", videoId)
                .addParameter("nns_view_type", view_type)
                .addParameter("nns_machine", ModelConstant.Web.getTerminalMode())
                .addParameter("nns_page_size", 20)
                .observable(CardResponse.class)
                .flatMap(new Function<CardResponse, Observable<List<CardEntity>>>() {
                    @Override
                    public Observable<List<CardEntity>> apply(CardResponse cardResponse) throws Exception {
                        ResultEntity result = cardResponse.getResult();
                        if (result == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        if (result.getState() == 200 ||result.getState() == 0) {
                            // A successful reply with no items emits an empty list rather than
                            // EmptyException, so callers get an empty card row instead of an
                            // error.
                            return cardResponse.getL() != null && cardResponse.getL().getIl() != null ?
                                    Observable.just(cardResponse.getL().getIl()) : Observable.just(Collections.<CardEntity>emptyList());
                        }
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<RecommendEPGResponse> requestRecommendEPG(String mViewType,String importId,String userCard) {
        // The log id joins the user card and the current milliseconds with an underscore, e.g.
        // card abc at 1234 ms gives abc_1234. The scene is fixed to detail.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/Recommend"))
                .get()
                .addParameter("nns_output_type", "json")
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ?
                        "release@ottout" : "release@ottin")
                .addParameter("nns_func", "get_recommend_list_v2")
                .addParameter("nns_scene", "detail")
                .addParameter("nns_user_card", userCard)
                .addParameter("nns_view_type",mViewType)
                .addParameter("nns_import_id",importId)
                .addParameter("nns_log_id",userCard+"_"+System.currentTimeMillis())
                .addParameter("nns_column_id","OTT_menu_watch")
                .observable(RecommendEPGResponse.class)
                .flatMap(new Function<RecommendEPGResponse, Observable<RecommendEPGResponse>>() {
                    @Override
                    public Observable<RecommendEPGResponse> apply(RecommendEPGResponse response) throws Exception {
                        RecommendEPGResponse.RecommendResultBean result = response.getResult();
                        if (result == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        // The whole response is emitted on state 200 or 0, so callers read the
                        // recommendation list from it themselves.
                        if (result.getState() == 200 || result.getState() == 0) {
                            return Observable.just(response);
                        }
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<CollectResponse> requestCollect(String videoId,String userId, boolean isCollected) {
        // isCollected true sends the add function and false sends the delete function, so the flag
        // names the action to perform. The video type is fixed at 0.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/UserIndex"))
                .get()
                .addParameter("nns_func", isCollected ? "add_collect_v2" : "delete_collect_v2")
                .addParameter("nns_output_type", "json")
                .addParameter("nns_user_id", userId)
                .addParameter("nns_video_type", 0)
                .addParameter("nns_video_id", videoId)
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ?
                        "release@ottout" : "release@ottin")
                .observable(CollectResponse.class)
                .flatMap(new Function<CollectResponse, Observable<CollectResponse>>() {
                    @Override
                    public Observable<CollectResponse> apply(CollectResponse collectResponse) throws Exception {
                        ResultEntity result = collectResponse.getResult();
                        if (result == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        // A successful add or delete emits the parsed response itself.
                        if (result.getState() == 200 || result.getState() == 0) {
                            return Observable.just(collectResponse);
                        }
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<HistoryResponse> requestHistory(String videoId, String categoryId, int video_index, int played_time, String userId,boolean isHistory) {
        // isHistory true adds a play-list entry and false deletes it. played_time goes through
        // integer division by 1000, which drops the remainder, e.g. 61999 becomes 61.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/UserIndex"))
                .get()
                .addParameter("nns_func", isHistory ? "add_playlist_v2" : "delete_playlist_v2")
                .addParameter("nns_output_type", "json")
                .addParameter("nns_user_id", userId)
                .addParameter("nns_video_type", 0)
                .addParameter("nns_video_id", videoId)
                .addParameter("nns_video_index", video_index)
                .addParameter("nns_played_time_len", played_time / 1000)
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ?
                        "release@ottout" : "release@ottin")
                .addParameter("nns_platform_type",0)
                .observable(HistoryResponse.class)
                .flatMap(new Function<HistoryResponse, Observable<HistoryResponse>>() {
                    @Override
                    public Observable<HistoryResponse> apply(HistoryResponse collectResponse) throws Exception {
                        ResultEntity result = collectResponse.getResult();
                        if (result == null) {
                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                        }
                        // 10001 也按成功处理
                        if (result.getState() == 200 ||result.getState() == 0 || result.getState() == 10001) {
                            return Observable.just(collectResponse);
                        }
                        // Any state other than 200, 0 or 10001 fails with the server's state and
                        // reason.
                        return Observable.error(new RxCompatException(result.getState(), result.getReason()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }
}
