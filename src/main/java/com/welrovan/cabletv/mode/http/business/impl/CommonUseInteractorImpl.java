/*
 * Holds three network calls, each with one retry and subscribed on the network scheduler.
 * requestIpState fetches the ipSection lookup and records the terminal mode in ModelConstant.Web
 * as a side effect; its emitted string carries no information. requestGetLogPath uploads a log
 * file as multipart form data and emits the path the server reports. requestUpdateLog posts device
 * details and a log path, then reduces the reply to a Boolean instead of an error.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.ProviderApplicationInfo;
import com.welrovan.cabletv.mode.gson.GsonHelper;
import com.welrovan.cabletv.mode.http.bean.LogUpdateResponse;
import com.welrovan.cabletv.mode.http.bean.common.Data;
import com.welrovan.cabletv.mode.http.bean.common.IpHttpResponse;
import com.welrovan.cabletv.mode.http.bean.common.IpResult;
import com.welrovan.cabletv.mode.http.business.CommonUseInteractor;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.AppUtils;
import com.welrovan.cabletv.utils.NetUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

public class CommonUseInteractorImpl implements CommonUseInteractor {

    @Override
    public Observable<String> requestIpState() {
        // The reply is requested as a raw String and parsed by hand below, so a body that fails to
        // parse surfaces as an error from the flatMap rather than from the HTTP layer.
        return ModelManager.getInstance().getHttpInterface()
                .createRequest("http://portal.broadband.example:80/live/channel/internet/ipSection")
                .get()
                .setRetryCount(1)
                .observable(String.class)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // Gson returns null for a null or empty input, which skips every branch
                        // and reaches the final error.
                        IpHttpResponse ipHttpResponse = GsonHelper.getOriginalGson().fromJson(s,IpHttpResponse.class) ;
                        if (ipHttpResponse != null ){
                            // Any non-zero errcode becomes an error carrying the server's code and
                            // message, before the data part is examined.
                            if (ipHttpResponse.getErrcode() != 0){
                               return  Observable.error(new RxCompatException(ipHttpResponse.getErrcode(),ipHttpResponse.getErrmsg()));
                            }
                            Data data = ipHttpResponse.getData() ;
                            if (data != null){
                                IpResult result = data.getResult() ;
                                if (result != null && ! TextUtils.isEmpty(result.getAreaName())){
                                    // In-network mode is saved only when the area name contains
                                    // this city string and the provider name contains the network
                                    // string. Any other non-empty area, including the matching
                                    // city with an empty or different provider, falls through to
                                    // out-of-network mode.
                                    if (result.getAreaName().contains("重庆市") && ! TextUtils.isEmpty(result.getProviderName()) ){
                                        if (result.getProviderName().contains("广电网")){
                                            ModelConstant.Web.saveOTTInTerminalMode();
                                            // Both success branches emit an empty string; the
                                            // outcome is the saved mode, not the value.
                                            return Observable.just("");
                                        }
                                    }
                                    ModelConstant.Web.saveOTTOutTerminalMode();
                                    return Observable.just("");
                                }else {
                                    // A result with no area name saves no mode and fails.
                                    return Observable.error(new RxCompatException("ipSection 返回数据不存在"));
                                }
                            }
                        }
                        // Reached when the parsed body or its data block is null; the stored mode
                        // is left as it was.
                        return Observable.error(new RxCompatException("ipSection 返回数据不存在"));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<String> requestGetLogPath(File logPath) {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("key", "file");
        jsonData.addProperty("type", "file");
        jsonData.addProperty("src", logPath.getAbsolutePath());

        // The multipart part is named file, and its file name is the current Unix time in whole
        // seconds, e.g. 12345678 ms becomes 12345.
        return ModelManager.getInstance().getHttpInterface()
                .createRequest("http://203.0.113.10:8081/api/log/uploadLogs")
                .post()
                .addFileParameter("file",String.valueOf(System.currentTimeMillis() / 1000),"multipart/form-data",logPath)
                .setRetryCount(1)
                .observable(LogUpdateResponse.class)
                .flatMap(new Function<LogUpdateResponse, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(LogUpdateResponse logUpdateResponse) throws Exception {
                        // Code 0 emits the server-side path from the data block; any other code
                        // becomes an error with the server's code and message.
                        if (logUpdateResponse.getCode() == 0) {
                            return Observable.just(logUpdateResponse.getData().getPath());
                        }
                        return Observable.error(new RxCompatException(logUpdateResponse.getCode(), logUpdateResponse.getMsg()));
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }

    @Override
    public Observable<Boolean> requestUpdateLog(String logPath, String userId) {
        // The JSON body sent to the server holds the MAC address, local IP, build mode, app
        // version code, the given log path and the user id prefixed with userId:.
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("mac", ProviderApplicationInfo.getInstance().getMac());
        jsonData.addProperty("ip", NetUtil.getLocalIpAddress());
        jsonData.addProperty("machine", ModelManager.getInstance().getBuildMode());
        jsonData.addProperty("version", AppUtils.getAppInfo().getVersionCode());
        jsonData.addProperty("logs", logPath);
        jsonData.addProperty("ext_info", "userId:" + userId);

        return ModelManager.getInstance().getHttpInterface()
                .createRequest("http://203.0.113.10:8081/api/log/postlogs")
                .post()
                .setJsonParameter(jsonData.toString())
                .setRetryCount(1)
                .observable(LogUpdateResponse.class)
                .map(new Function<LogUpdateResponse, Boolean>() {
                    @Override
                    public Boolean apply(LogUpdateResponse logUpdateResponse) throws Exception {
                        // A non-zero code does not error here; it maps to false, so subscribers
                        // must check the Boolean, while network or parse failures still arrive as
                        // errors.
                        if (logUpdateResponse.getCode() == 0) {
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(ProviderSchedulers.net());
    }
}
