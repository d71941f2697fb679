/*
 * Builds the live-TV HTTP requests and turns each reply into an Observable that fails when the
 * server reports an error. Each method gets a GET request from the shared HTTP interface held by
 * ModelManager, adds query parameters, and maps the body to a response bean. A flatMap then passes
 * the bean through on a success code, or emits an RxCompatException carrying the server's code,
 * reason and method name. The "/ccn/EPGV2" calls use nns_ parameters and a result object, while
 * the formatPlayHttpWebApi paths use errcode and errmsg. The class holds no fields, so calls need
 * no particular order.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;
import android.util.Log;

import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.ResultState;
import com.welrovan.cabletv.mode.http.bean.common.ResultBean;
import com.welrovan.cabletv.mode.http.bean.live.ChannelInfoHttpResponse;
import com.welrovan.cabletv.mode.http.bean.live.CurrentLivingChannelInfoResponse;
import com.welrovan.cabletv.mode.http.bean.live.EpgInfoHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse;
import com.welrovan.cabletv.mode.http.bean.play.PlayInfoHttpResponse;
import com.welrovan.cabletv.mode.http.business.LiveInteractor;
import com.welrovan.cabletv.mode.http.constants.HttpConstant;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.CommonSpUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.wangjiegulu.dal.request.core.request.XRequest;

import io.reactivex.Observable;

import java.lang.reflect.Method;

public class LiveInteractorImpl implements LiveInteractor {

    /**
     * Fetches the media asset categories. nns_version is "release@ottout" when
     * ModelConstant.Web.isOTTOut() is true and "release@ottin" otherwise. The area code is fixed
     * at "100" here, whereas requestChannelList reads it from preferences.
     */
    @Override
    public Observable<MediaAssetsTypeHttpResponse> requestCateList() {
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/EPGV2"))
                .get()
                .addParameter("nns_func", "get_media_assets_info_v2")
                .addParameter("nns_media_assets_id", ModelConstant.Web.getNNSMediaAssertId())
                .addParameter("nns_area_code", "100")
                .addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
                .addParameter("nns_output_type", "json")
                .observable(MediaAssetsTypeHttpResponse.class)
                .flatMap(response -> {
                    // A reply with no result object becomes an error with only a message and no
                    // state code.
                    ResultState result = response.getResult();
                    if (result != null) {
                        // Success is the string state "200"; any other state, such as "404",
                        // becomes an error that keeps that state and the reason text.
                        if (TextUtils.equals(result.getState(), "200")) {
                            return Observable.just(response);
                        } else {
                            return Observable.error(new RxCompatException(result.getState(), result.getReason() + " Method: requestCateList"));
                        }
                    } else {
                        return Observable.error(new RxCompatException("返回状态数据不存在"));
                    }
                });
    }

    /**
     * The area code is read from preferences under LIVE_AREA_CODE, falling back to "100". It is
     * read twice, once for the log line and once for the parameter, so both normally show the same
     * value.
     */
    @Override
    public Observable<ChannelInfoHttpResponse> requestChannelList(String categoryId) {
        Log.d("5655545454", "area code===" + CommonSpUtil.getString(CommonSpUtil.SpKey.LIVE_AREA_CODE, "100"));
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/EPGV2"))
                .get()
                .addParameter("nns_func", "get_channel_list_v2")
                .addParameter("nns_media_assets_id", ModelConstant.Web.getNNSMediaAssertId())
                .addParameter("nns_version", HttpConstant.NNS_VERSION)
                .addParameter("nns_tag", "26")
                .addParameter("nns_category_id", categoryId)
                .addParameter("nns_machine", ModelConstant.Web.getNNSMachine())
                .addParameter("nns_include_category", "1")
                .addParameter("nns_output_type", "json")
                .addParameter("nns_area_code", CommonSpUtil.getString(CommonSpUtil.SpKey.LIVE_AREA_CODE, "100"))
                .observable(ChannelInfoHttpResponse.class)
                .flatMap(response -> {
                    ResultBean result = response.getResult();
                    // Success here is the numeric state 0, not the string "200" used by
                    // requestCateList.
                    if (result.getState() == 0) {
                        return Observable.just(response);
                    } else {
                        return Observable.error(new RxCompatException(result.getState(), result.getReason() + " Method: requestChannelList"));
                    }
                });
    }

    /**
     * Lists the EPG entries for one channel on one date. The date goes to the server exactly as
     * the caller passes it.
     */
    @Override
    public Observable<EpgInfoHttpResponse> requestProgramList(String channelId, String date) {

        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatPlayHttpWebApi("/live/epg/list"))
                .get()
                .addParameter("cityId", "5A")
                .addParameter("date", date)
                .addParameter("channelId", channelId)
                .observable(EpgInfoHttpResponse.class)
                .flatMap(response -> {
                    if (response.getErrcode() == 0) {
                        return Observable.just(response);
                    } else {

                        // The channelId and date are appended to the server message so a failure
                        // can be matched to the query that caused it.
                        return Observable.error(new RxCompatException(response.getErrcode(), response.getErrmsg() + " requestProgramList " + "获取epg信息失败 channelId== " + channelId + " date==" + date));
                    }
                });
    }

    @Override
    public Observable<PlayInfoHttpResponse> requestProgramPlayUrl(String programId, String playId, String type, long startTime, long endTime) {
        // The request is kept in a local variable rather than chained, because which parameters
        // are added depends on type.
        XRequest request = ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatPlayHttpWebApi("/others/common/playUrlNoAuth"))
                .get();

        request.addParameter("cityId", "5A");
        request.addParameter("playId", playId);
        request.addParameter("relativeId", programId);
        request.addParameter("type", type);
        // Only type "1" (live) leaves out the time window. Any other type, for example "2" with
        // startTime 1000 and endTime 5000, also sends startTime=1000 and endTime=5000 for catch-up
        // playback.
        if (TextUtil.isEquals(type, "1")) {
            //直播
        } else {
            //回看
            request.addParameter("startTime", startTime);
            request.addParameter("endTime", endTime);
        }

        return request
                .observable(PlayInfoHttpResponse.class)
                .flatMap(response -> {
                    if (response.getErrcode() == 0) {
                        return Observable.just(response);
                    } else {
                        // The error text carries playId, programId and type, so a failed lookup
                        // names the item it was for.
                        return Observable.error(new RxCompatException(response.getErrcode(), response.getErrmsg() + " Method: requestProgramPlayUrl" + " playID==" + playId + " programId==" + programId + " type==" + type));
                    }
                });
    }


    /**
     * Requests the first page of up to 200 currently live channels for the "quanbu" catalog.
     */
    @Override
    public Observable<CurrentLivingChannelInfoResponse> requestLivingChannelInfo() {
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatPlayHttpWebApi("/live/channel/live/list"))
                .get()
                .addParameter("cityId", "5A")
                .addParameter("catalogId", "quanbu")
                .addParameter("deviceId", "chongqingdemo")
                .addParameter("pageIndex", "1")
                .addParameter("pageSize", "200")
                .observable(CurrentLivingChannelInfoResponse.class)
                .flatMap(response -> {
                    // Success is errcode 0; any other code becomes an RxCompatException with the
                    // server's message. Only this method ends its chain with
                    // subscribeOn(ProviderSchedulers.net()); the others leave scheduling to the
                    // caller.
                    if (response.getErrcode() == 0) {
                        return Observable.just(response);
                    } else {
                        return Observable.error(new RxCompatException(response.getErrcode(), response.getErrmsg() + " Method: requestLivingChannelInfo"));
                    }
                }).subscribeOn(ProviderSchedulers.net());
    }


}
