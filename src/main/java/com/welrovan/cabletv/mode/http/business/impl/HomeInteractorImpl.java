/*
 * Builds the home-screen network requests as RxJava Observables. Each method starts a request
 * through the shared HTTP interface from ModelManager, adds query or form parameters, and maps the
 * body to a String or a bean. A flatMap then checks the payload before emitting it. Failures take
 * two shapes: the two layout-menu methods turn every error into an empty string, while the others
 * emit RxCompatException or a play or video exception. Where onErrorResumeNext sits before flatMap
 * only transport and parsing errors are wrapped, and where it sits after, the checks made in
 * flatMap are wrapped too; every request is subscribed on ProviderSchedulers.net().
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.error.NoPlayErrorException;
import com.welrovan.cabletv.mode.error.NoVideoErrorException;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.mode.http.bean.home.DirectorInfoResponse;
import com.welrovan.cabletv.mode.http.bean.home.HeadLineInfo;
import com.welrovan.cabletv.mode.http.bean.home.HomeFocusMediaInfo;
import com.welrovan.cabletv.mode.http.bean.home.HomeFocusMediaResponse;
import com.welrovan.cabletv.mode.http.bean.home.HomeVipResponse;
import com.welrovan.cabletv.mode.http.bean.home.HomeVipStateInfo;
import com.welrovan.cabletv.mode.http.bean.home.OperationInfo;
import com.welrovan.cabletv.mode.http.bean.home.OperationResponseInfo;
import com.welrovan.cabletv.mode.http.bean.home.exit.ExitInfo;
import com.welrovan.cabletv.mode.http.bean.play.PlayInfoHttpResponse;
import com.welrovan.cabletv.mode.http.bean.play.Transcode;
import com.welrovan.cabletv.mode.http.business.HomeInteractor;
import com.welrovan.cabletv.mode.http.business.error.ErrorCode;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so calls do not depend on each other or on their order; two methods only
 * forward to others, passing their arguments through or converting them.
 */
public class HomeInteractorImpl implements HomeInteractor {

    //获取面板内容
    @Override
    public Observable<String> getHomeTabs(String areaCode, String machine, String terminalType, String interfaceVer, String cmsAreaCode, String productType, String groupId, String isTest) {
        // Fetches the layout menu list; the server's JSON must carry ret equal to the string "0"
        // to count as success, and the raw body is emitted for the caller to parse.
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHomeWebApi("/ccn/PortalIndex/get_layout_menu_list_v2")).get()
                .addParameter("areaCode", areaCode)
                .addParameter("machine", machine)
                .addParameter("terminalType", terminalType)
                .addParameter("interfaceVer", interfaceVer)
                .addParameter("cmsAreaCode", cmsAreaCode)
                .addParameter("productType", productType)
                .addParameter("groupId", groupId)
                .addParameter("isTest", isTest)
                .observable(String.class)
                .flatMap(s -> {
                    // An empty body is turned into an error here, but the onErrorReturn below
                    // converts it to an empty string, so subscribers see "" rather than a failure.
                    if (TextUtils.isEmpty(s)) {
                        return Observable.error(new RxCompatException("数据不存在"));
                    }
                    // new JSONObject throws on text that is not a JSON object; that exception
                    // becomes an error of the stream and is then also replaced by "".
                    JSONObject object = new JSONObject(s);
                    // optString yields "" when ret is missing, so a body without ret fails the
                    // check below. Example: {"ret":"0",...} passes unchanged, while {"ret":"3"}
                    // does not.
                    String ret = object.optString("ret");
                    if ("0".equals(ret)) {
                        return Observable.just(s);
                    }
                    else {
                        ret = object.optString("ret");
                        // The error carries ret with an empty message; since onErrorReturn
                        // follows, callers must treat an emitted "" as the failure signal.
                        return Observable.error(new RxCompatException(ret, ""));
                    }
                })
                .onErrorReturn(throwable -> "")
                .subscribeOn(ProviderSchedulers.net());
    }


    @Override
    public Observable<String> getHomeInfo(String areaCode, String interfaceVer, String isTest, int planId, int tabId, String machine) {
        // Only tabId, planId, interfaceVer, isTest and machine reach the request; areaCode is not
        // used, and the two ints are sent as decimal strings, so tabId 12 becomes "12".
        return requestHomeTabCell(String.valueOf(tabId), String.valueOf(planId), interfaceVer, isTest, machine);
    }

    @Override
    public Observable<List<HomeFocusMediaInfo>> requestFocusWatch(String outType, String version, String importIds) {
        // Passes straight to requestMediaFocus, so it returns the same list and the same errors.
        return requestMediaFocus(outType, version, importIds);
    }

    @Override
    public Observable<String> requestHomeTabCell(String tabId, String planId, String interfaceVer, String isTest, String machine) {
        // Fetches the content cells of one tab in a plan; success is again ret "0", and the raw
        // JSON string is emitted for the caller to parse.
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHomeWebApi("/ccn/PortalIndex/get_layout_menu_content_list_v2"))
                .get()
                .addParameter("tabId", tabId)
                .addParameter("planId", planId)
                .addParameter("interfaceVer", interfaceVer)
                .addParameter("isTest", isTest)
                .addParameter("machine", machine)
                .observable(String.class)
                .flatMap(s -> {
                    if (TextUtils.isEmpty(s)) {
                        return Observable.error(new RxCompatException("数据不存在"));
                    }
                    JSONObject object = new JSONObject(s);
                    String ret = object.optString("ret");
                    if ("0".equals(ret)) {
                        return Observable.just(s);
                    }
                    else {
                        ret = object.optString("ret");
                        // Unlike the menu list, this error also carries retInfo, though
                        // onErrorReturn still turns it into "" for subscribers, together with
                        // network and JSON failures.
                        String retInfo = object.optString("retInfo");
                        return Observable.error(new RxCompatException(ret, retInfo));
                    }
                })
                .onErrorReturn(throwable -> "")
                .subscribeOn(ProviderSchedulers.net());
    }


    @Override
    public Observable<List<HeadLineInfo>> requestHeadLineList(String nnsFunc,
                                                              String nnsVersion,
                                                              String nnsUserCard,
                                                              String nnsLogId,
                                                              String nnsScene,
                                                              boolean nns_need_top_item,
                                                              String nnsMachine,
                                                              String nnsColumnId,
                                                              String nnsOutputType) {
        // Requests the recommendation list used for headlines, capped at 20 items by nns_limit.
        // Because onErrorResumeNext comes after flatMap, every error, including the checks below,
        // is rewrapped with code 10061875 and the original message suffixed with the method name.
        return ModelManager
                .getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHttpWebApi("/ccn/Recommend"))
                .get()
                .addParameter("nns_func", nnsFunc)
                .addParameter("nns_version", nnsVersion)
                .addParameter("nns_user_card", nnsUserCard)
                .addParameter("nns_log_id", nnsLogId)
                .addParameter("nns_scene", nnsScene)
                .addParameter("nns_need_top_item", !nns_need_top_item)  //取反后传入
                .addParameter("nns_machine", nnsMachine)
                .addParameter("nns_column_id", nnsColumnId)
                .addParameter("nns_limit", 20)
                .addParameter("nns_output_type", nnsOutputType)
                .observable(RecommendEPGResponse.class)
                .flatMap(recommendEPGResponse -> {
                    // Starts empty so that the no-items case below can emit an empty list instead
                    // of an error.
                    List<HeadLineInfo> infoList = new ArrayList<>();
                    // A missing response or result bean is a failure, but its message is replaced
                    // by the wrapper further down.
                    if (recommendEPGResponse == null) {
                        return Observable.error(new RxCompatException("返回状态数据不存在"));
                    }
                    RecommendEPGResponse.RecommendResultBean recommendResultBean = recommendEPGResponse.getResult();
                    if (recommendResultBean == null) {
                        return Observable.error(new RxCompatException("返回状态数据不存在"));
                    }
                    // Both 200 and 0 count as success; any other state, such as 404, becomes an
                    // error with that state and the server's reason.
                    if (recommendResultBean.getState() != 200 && recommendResultBean.getState() != 0) {
                        //有效返回，处理返回异常情况
                        return Observable.error(new RxCompatException(recommendResultBean.getState(), recommendResultBean.getReason()));
                    }
                    // No list container or an empty item list is not an error: the empty infoList
                    // is emitted.
                    if (recommendEPGResponse.getL() == null || recommendEPGResponse.getL().getIl() == null || CollectionUtil.isEmpty(recommendEPGResponse.getL().getIl())) {
                        return Observable.just(infoList);
                    }
                    List<RecommendEPGResponse.RecommendIlBean> ilBeans = recommendEPGResponse.getL().getIl();
                    // Only the name is kept, and items with an empty name are skipped. The other
                    // three HeadLineInfo fields are filled with empty strings.
                    for (RecommendEPGResponse.RecommendIlBean ilBean : ilBeans) {
                        if (TextUtil.isNotEmpty(ilBean.getName())) {
                            infoList.add(new HeadLineInfo("", "", ilBean.getName(), ""));
                        }
                    }
                    return Observable.just(infoList);
                })
                .onErrorResumeNext(throwable -> {
                    return Observable.error(new RxCompatException(10061875, throwable.getMessage() + "requestHeadLineList", throwable));
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<List<OperationInfo>> requestOperationDataList(String dyKey,
                                                                    String page_index,
                                                                    String page_size,
                                                                    String machine_name,
                                                                    String version,
                                                                    String func,
                                                                    String nns_user_id) {
        // Fetches one page of operation entries for the given dy key; page index and size pass
        // through as strings. Any error, including those raised in flatMap, is then rewrapped with
        // code 10061875 and a message holding the original message.
        return ModelManager
                .getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHomeWebApi("/ccn/Portal/get_dy_list"))
                .get()
                .addParameter("nns_dy_key", dyKey)
                .addParameter("nns_page_index", page_index)
                .addParameter("nns_page_size", page_size)
                .addParameter("nns_machine", machine_name)
                .addParameter("nns_version", version)
                .addParameter("nns_func", func)
                .addParameter("nns_user_id", nns_user_id)
                .observable(OperationResponseInfo.class)
                .flatMap(operationResponseInfo -> {
                    // The emptiness check runs before the ret check, so a reply with no list fails
                    // with "数据不存在" whatever its ret value is.
                    if (operationResponseInfo == null || operationResponseInfo.getList() == null || operationResponseInfo.getList().size() == 0) {
                        return Observable.error(new RxCompatException("数据不存在"));
                    }
                    // A present list still fails unless ret is exactly "0"; the error carries ret
                    // and retInfo.
                    if (!TextUtils.equals("0", operationResponseInfo.getRet())) {
                        return Observable.error(new RxCompatException(operationResponseInfo.getRet(), operationResponseInfo.getRetInfo()));
                    }
                    // The list is emitted as parsed, without filtering.
                    return Observable.just(operationResponseInfo.getList());
                })
                .onErrorResumeNext((Throwable throwable) -> Observable
                        .error(new RxCompatException(10061875, "请求接口失败:"
                                + "http://portal.example/ccn/Portal/get_dy_list"
                                + " 错误信息: " + (throwable != null ? throwable.getMessage() : " null "), throwable)))
                .subscribeOn(ProviderSchedulers.net());
    }


    @Override
    public Observable<String> requestLiveTabUrl(String playId, int type) {
        // Resolves a live-tab play URL. playId is sent both as playId and as relativeId, type is
        // sent as a string, and cityId is fixed. The 10-second timeout is applied last, so it
        // bounds the whole upstream chain from subscription and ends it with an error if no URL
        // arrives in time.
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatPlayHttpWebApi("/others/common/playUrlNoAuth"))
                .get()
                .addParameter("playId", playId)
                .addParameter("relativeId", playId)
                .addParameter("type", String.valueOf(type))
                .addParameter("cityId", "5A")
                .setRetryCount(3)
                .observable(PlayInfoHttpResponse.class)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(new RxCompatException(throwable instanceof JsonSyntaxException ? 99101 : 10061875, "请求接口失败: 直播tab下直播的playUrlNoAuth,错误信息:" + (throwable != null ? throwable.getMessage() : "")
                        , throwable)))
                .flatMap(entity -> {
                    // The onErrorResumeNext above runs before this flatMap, so only transport and
                    // parsing failures get code 99101 (JsonSyntaxException) or 10061875; the
                    // exceptions raised here reach subscribers unchanged.
                    int errCode = entity.getErrcode();//0表示成功
                    if (errCode == 0) {
                        // Only the first protocol entry is inspected. Missing data, result or
                        // protocol lists are reported as NoPlayErrorException.
                        if (entity.getData() != null && entity.getData().getResult() != null && entity.getData().getResult().getProtocol() != null && entity.getData().getResult().getProtocol().size() != 0) {
                            List<Transcode> transcodes = entity.getData().getResult().getProtocol().get(0).getTranscodes();
                            // url starts empty, so if no transcode has id "hd" the stream emits ""
                            // rather than an error. Example: transcodes with ids "sd" and "hd"
                            // yield the "hd" url, while only "sd" yields ""; the first "hd" match
                            // wins.
                            String url = "";
                            if (transcodes != null && transcodes.size() != 0) {
                                for (Transcode transcode : transcodes) {
                                    if (TextUtils.equals(transcode.getId(), "hd"/*直播播放清晰度*/)) {
                                        url = transcode.getUrl();
                                        break;
                                    }
                                }
                            }
                            else {
                                // An empty or null transcode list is treated the same as a missing
                                // protocol.
                                return Observable.error(new NoPlayErrorException());
                            }
                            return Observable.just(url);
                        }
                        else {
                            return Observable.error(new NoPlayErrorException());
                        }

                    }
                    // A non-zero code equal to ERROR_CODE_VIDEO_NOT_EXIST maps to
                    // NoVideoErrorException instead of the generic error, so callers can tell it
                    // apart by type.
                    if (errCode == ErrorCode.ERROR_CODE_VIDEO_NOT_EXIST) {//代表没有播放源
                        return Observable.error(new NoVideoErrorException());
                    }
                    else {
                        // Any other code becomes an RxCompatException whose message embeds both
                        // the code and errmsg, for example "errorCode=5:msg=...".
                        return Observable.error(new RxCompatException(entity.getErrcode(), "errorCode=" + entity.getErrcode() + ":msg=" + entity.getErrmsg()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net())
                //超时处理
                .timeout(10L, TimeUnit.SECONDS);
    }


    /**
     * 首页天气预报
     */
    @Override
    public Observable<String> requestWeatherInfo(String wAdcode) {
        // Fetches weather for an area code and emits the raw body; no parsing happens here, so the
        // caller interprets the text.
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatWeatherWebApi("/weather/getWeatherByAdcode"))
                .get()
                .addParameter("adcode", wAdcode)
                .setRetryCount(3)
                .observable(String.class)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(new RxCompatException(throwable instanceof JsonSyntaxException ? 99101 : 10061875, "请求接口失败: 首页天气预报接口 (http://forecast.example/weather/getWeatherByAdcode),错误信息:" + (throwable != null ? throwable.getMessage() : "")
                        , throwable)))
                .flatMap(response -> {
                    // An empty body fails with "数据不存在". This error is not rewrapped, because the
                    // onErrorResumeNext sits before the flatMap.
                    if (TextUtils.isEmpty(response)) {
                        return Observable.error(new RxCompatException("数据不存在"));
                    }
                    else {
                        return Observable.just(response);
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    /**
     * 首页开通会员焦点
     */
    @Override
    public Observable<List<HomeVipStateInfo>> requestVipStateInfo(String nnsInstanceId, String
            nns_outtype, String version) {
        // Reads init metadata for the OTT_AD template instance; the function and template ids are
        // fixed, and the rest are passed through.
        return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHttpWebApi("/ccn/MetaDataIndex"))
                .get()
                .addParameter("nns_func", "get_init_meta_data")
                .addParameter("nns_template_id", "OTT_AD")
                .addParameter("nns_instance_id", nnsInstanceId)
                .addParameter("nns_output_type", nns_outtype)
                .addParameter("nns_version", version)
                .setRetryCount(3)
                .observable(HomeVipResponse.class)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(new RxCompatException(throwable instanceof JsonSyntaxException ? 99101 : 10061875, "请求接口失败: 首页开通会员焦点接口 (http://meta.example/ccn/MetaDataIndex),错误信息:" + (throwable != null ? throwable.getMessage() : "")
                        , throwable)))
                .flatMap(response -> {
                    // The result is nested three deep: the first response element's data list,
                    // then its first element, then that element's data list, which is what gets
                    // emitted. A null or empty level fails with "数据不存在". Example:
                    // [{data:[{data:[a,b]}]}] emits [a,b], while [{data:[{data:[]}]}] fails.
                    if (response != null && response.get(0) != null && response.get(0).getData() != null) {
                        if (response.get(0).getData().size() != 0) {
                            if (response.get(0).getData().get(0) != null && response.get(0).getData().size() != 0) {
                                if (response.get(0).getData().get(0).getData() != null && response.get(0).getData().get(0).getData().size() != 0) {
                                    return Observable.just(response.get(0).getData().get(0).getData());
                                }
                                else {
                                    return Observable.error(new RxCompatException("数据不存在"));
                                }
                            }
                            else {
                                return Observable.error(new RxCompatException("数据不存在"));
                            }
                        }
                        else {
                            return Observable.error(new RxCompatException("数据不存在"));
                        }
                    }
                    else {
                        return Observable.error(new RxCompatException("数据不存在"));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }


    //查询热门导演
    @Override
    public Observable<DirectorInfoResponse> requestDirectorInfo() {
        // Reads the iepgConfig system parameter list and emits the whole response bean. The
        // onErrorResumeNext after flatMap also rewraps the "数据不存在" error, which gets code 10061875
        // since it is not a JsonSyntaxException.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHomeWebApi("/ccn/PortalIndex"))
                .get()
                .addParameter("nns_func", "get_system_params_list")
                .addParameter("PramName", "iepgConfig")
                .observable(DirectorInfoResponse.class)
                .flatMap(directorInfoResponse -> {
                    // Success needs both ret "0" and retInfo "OK"; a reply with ret "0" but any
                    // other retInfo fails.
                    if (directorInfoResponse == null || !TextUtil.isEquals(directorInfoResponse.getRet(), "0") || !TextUtil.isEquals(directorInfoResponse.getRetInfo(), "OK")) {
                        return Observable.error(new RxCompatException("数据不存在"));
                    }
                    else {
                        return Observable.just(directorInfoResponse);
                    }
                })
                .onErrorResumeNext((Throwable throwable) -> Observable.error(
                        new RxCompatException((throwable instanceof JsonSyntaxException ? 99101 : 10061875), throwable != null ? throwable.getMessage() : "", throwable)))
                .subscribeOn(ProviderSchedulers.net());
    }


    /**
     * 获取首页焦点的看点信息
     *
     * @return result 首页焦点数据源
     */
    @Override
    public Observable<List<HomeFocusMediaInfo>> requestMediaFocus(String nnsOutputType, String version, String nns_import_ids) {
        JSONObject param = new JSONObject();
        try {
            param.put("nns_output_type", nnsOutputType);
            param.put("nns_version", version);
            param.put("nns_func", "get_vod_list_by_ids_v2");
            param.put("nns_import_ids[]", nns_import_ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new TreeMap<>().put("nns_import_ids[]", nns_import_ids);
        // Sends a POST whose URL also carries nns_func in its query string. The function name,
        // output type, version and ids are added as parameters, with the ids passed as a single
        // value under the array-style key "nns_import_ids[]".
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.formatHomeWatchFocusWebApi("/ccn/SearchVod") + "?nns_func=get_vod_list_by_ids_v2")
                .post()
                .addParameter("nns_func", "get_vod_list_by_ids_v2")
                .addParameter("nns_output_type", nnsOutputType)
                .addParameter("nns_version", version)
                .addParameter("nns_import_ids[]", nns_import_ids)
                .observable(HomeFocusMediaResponse.class)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(new RxCompatException(
                                new RxCompatException((throwable instanceof JsonSyntaxException ? 99101 : 10061875), "请求接口失败: 首页焦点看点信息获取失败 ("
                                        + "https://203.0.113.10/ccn/SearchVod" + ")," + "错误信息:"
                                        + (throwable != null ? throwable.getMessage() : ""), throwable)
                        )
                ))
                .flatMap(homeFocusMediaResponse -> {
                    // Request errors are wrapped before this flatMap: an RxCompatException with
                    // code 99101 or 10061875 is built and then passed into an outer
                    // RxCompatException. After that, an absent list or an empty il list fails with
                    // "数据不存在", unwrapped; otherwise il is emitted as it is.
                    if (homeFocusMediaResponse == null || homeFocusMediaResponse.getL() == null || homeFocusMediaResponse.getL().getIl() == null || homeFocusMediaResponse.getL().getIl().size() == 0) {
                        return Observable.error(new RxCompatException("数据不存在"));
                    }
                    else {
                        return Observable.just(homeFocusMediaResponse.getL().getIl());
                    }
                })
                .subscribeOn(ProviderSchedulers.net());

    }

    @Override
    public Observable<ExitInfo> requestHomeExitInfo(String cat_id, String version, String page_size, String machine) {
        // Fetches the recommendation data for the exit dialog. Any request failure before the
        // flatMap becomes an RxCompatException built from a message only, holding the original
        // message.
        return ModelManager.getInstance()
                .getHttpInterface()
                .createRequest(WebApiConstants.ExitDialogWebApi("/ccn/Portal/get_recommend_data_list"))
                .get()
                .addParameter("nns_category_id", cat_id)
                .addParameter("nns_version", version)
                .addParameter("nns_page_size", page_size)
                .addParameter("nns_machine", machine)
                .observable(String.class)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(
                        new RxCompatException("请求接口失败 (https://recommend.example/ccn/Portal/get_recommend_data_list) ; 错误信息 : " + throwable.getMessage())))
                .flatMap(s -> {
                    boolean isSuccess;
                    // A body that is not a JSON object throws here and reaches the subscriber as
                    // that exception, since the error wrapper sits above this flatMap.
                    JSONObject jsonObject = new JSONObject(s);
                    // Success is decided only by ret being "0".
                    if (TextUtils.equals("0", jsonObject.optString("ret"))) {
                        //请求成功
                        isSuccess = true;
                    }
                    else {
                        //请求失败
                        isSuccess = false;
                    }
                    if (isSuccess) {
                        //请求成功
                        JSONArray listArray = jsonObject.optJSONArray("list");
                        // The payload is a list of lists, and only list[0][0] is used. Example:
                        // {"ret":"0","list":[[{...}]]} parses the inner object, while "list":[] or
                        // "list":[[]] fails with "数据获取为空".
                        if (listArray == null || listArray.length() == 0) {
                            return Observable.error(new RxCompatException("数据获取为空"));
                        }
                        JSONArray innerList = listArray.optJSONArray(0);
                        if (innerList == null || innerList.length() == 0) {
                            return Observable.error(new RxCompatException("数据获取为空"));
                        }
                        JSONObject data = innerList.optJSONObject(0);
                        if (data == null) {
                            return Observable.error(new RxCompatException("数据获取为空"));
                        }
                        // Gson maps the object's JSON text onto ExitInfo; a null result also fails
                        // with "数据获取为空".
                        ExitInfo info = new GsonBuilder().create().fromJson(data.toString(), ExitInfo.class);
                        if (info != null) {
                            return Observable.just(info);
                        }
                        return Observable.error(new RxCompatException("数据获取为空"));
                    }
                    else {
                        // Any ret other than "0", including a missing one, fails with "数据获取失败".
                        return Observable.error(new RxCompatException("数据获取失败"));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }
}
