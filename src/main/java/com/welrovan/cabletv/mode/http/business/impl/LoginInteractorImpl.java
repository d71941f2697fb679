/*
 * Implements the login interactor as RxJava Observables that call account and auth HTTP endpoints
 * and turn each JSON reply into one value or an RxCompatException. The post-code, open-strategy,
 * refresh, logout and login calls build a JSON body, pass the request through sign(), send that
 * same body, and accept a reply only when retcode is "0". Registration instead fetches an access
 * token first and sends it as a header. Host, app id and secret are picked from ModelManager's
 * debug flag at call time. Login and refresh store the returned uuid through the cache interface,
 * logout stores an empty one, and open strategy saves the group code.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;
import android.util.Log;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.ProviderApplicationInfo;
import com.welrovan.cabletv.mode.error.NoMemberException;
import com.welrovan.cabletv.mode.gson.GsonHelper;
import com.welrovan.cabletv.mode.http.bean.live.VipDurationHttpResponse;
import com.welrovan.cabletv.mode.http.bean.live.VipInfoBean;
import com.welrovan.cabletv.mode.http.bean.login.BusiData;
import com.welrovan.cabletv.mode.http.bean.login.LoginData;
import com.welrovan.cabletv.mode.http.bean.login.LoginLoginHttpResponse;
import com.welrovan.cabletv.mode.http.bean.login.LoginRegisterHttpResponse;
import com.welrovan.cabletv.mode.http.bean.login.LoginResult;
import com.welrovan.cabletv.mode.http.bean.login.Result;
import com.welrovan.cabletv.mode.http.business.LoginInteractor;
import com.welrovan.cabletv.mode.http.business.error.ErrorCode;
import com.welrovan.cabletv.mode.utils.DesHelper;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.MD5Util;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.TimeUtils;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.welrovan.support.bridge.core.GlobalErrorTransformer;
import com.welrovan.support.bridge.retry.RetryConfig;
import com.wangjiegulu.dal.request.core.request.XRequest;
import com.wangjiegulu.dal.request.gson.DefaultGsonResponseConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInteractorImpl implements LoginInteractor {
    /**
     * Log tag shared by sign() and requestPhoneLogin.
     */
    private static final String TAG = "LoginInteractorImpl";
    /**
     * Key handed to DesHelper for the 3DES encoding of account passwords in requestPhoneLogin,
     * used both for the request body and for the password stored on the returned LoginResult.
     */
    private static final String DES_KEY = "YOUR_RELEASE_SECRET_KEY";

    /**
     * Creates an account for the phone number and emits its custId. The body is built up front;
     * requestRegisterToken() then runs first and its token becomes the accessToken header, so a
     * token failure ends the chain before any account request is sent. Example: phone 123456 at
     * 1234567 ms gives idenNr 1234567 and extraOrderId db-123456-1234, the seconds coming from
     * integer division.
     */
    @Override
    public Observable<String> requestRegister(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", ModelManager.getInstance().isHttpIsDebug() ? "YOUR_DEBUG_APP_ID" : "YOUR_RELEASE_APP_ID");
            jsonObject.put("custName", "用户");
            jsonObject.put("idenTypeCode", 4);
            jsonObject.put("idenNr", System.currentTimeMillis());
            jsonObject.put("contNumber", phone);
            jsonObject.put("developerId", "YOUR_DEVELOPER_ID");
            jsonObject.put("extraOrderId", "db-" + phone + "-" + System.currentTimeMillis() / 1000);
            // ottPwd is sent only when the HTTP debug flag is on.
            if (ModelManager.getInstance().isHttpIsDebug()) {
                jsonObject.put("ottPwd", "YOUR_OTT_PASSWORD");
            }

            return requestRegisterToken().flatMap(new Function<String, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(String s) throws Exception {
                    final String mUrl =
                            (ModelConstant.Web.isOTTOut()
                                    ?
                                    (ModelManager.getInstance().isHttpIsDebug() ? "https://203.0.113.10:443" : "https://ott-account.example")
                                    :
                                    (ModelManager.getInstance().isHttpIsDebug() ? "https://203.0.113.10:443" : "https://ott-account.example"));
                    final String url = "/platform-intf-provider/accept/intfOttNewAccount";
                    // This request is built inside the flatMap, so msgId is read when the token
                    // arrives, not when requestRegister is called.
                    return ModelManager.getInstance().getHttpInterface().createRequest(mUrl + url)
                            .post()
                            .addHeader("accessToken", s)
                            .addHeader("msgId", System.currentTimeMillis())
                            .setJsonParameter(jsonObject.toString())
                            .setTimeoutSeconds(30)
                            .observable(LoginRegisterHttpResponse.class)
                            .flatMap(new Function<LoginRegisterHttpResponse, ObservableSource<String>>() {
                                @Override
                                public ObservableSource<String> apply(LoginRegisterHttpResponse response) throws Exception {
                                    // Three checks in turn: envelope respCode "00000", then a
                                    // non-null result with code "200", then a non-empty custId;
                                    // each failure becomes an RxCompatException, carrying the
                                    // server's code and message where the reply has one.
                                    if (TextUtils.equals(response.getRespCode(), "00000")) {
                                        Result loginResult = response.getResult();
                                        if (loginResult != null) {
                                            if (TextUtils.equals(loginResult.getCode(), "200")) {
                                                LoginData res = loginResult.getData();
                                                if (res == null || TextUtils.isEmpty(res.getCustId())) {
                                                    return Observable.error(new RxCompatException("id 数据不存在"));
                                                }
                                                return Observable.just(res.getCustId());
                                            } else {
                                                return Observable.error(new RxCompatException(loginResult.getCode(), loginResult.getMsg()));
                                            }
                                        } else {
                                            return Observable.error(new RxCompatException("返回状态数据不存在"));
                                        }
                                    } else {
                                        return Observable.error(new RxCompatException(response.getRespCode(), response.getRespDesc()));
                                    }
                                }
                            }).subscribeOn(ProviderSchedulers.net());
                }
            });
        } catch (JSONException e) {
            // Only the puts above throw JSONException; it is turned into an error Observable
            // rather than rethrown, so callers always get an Observable back.
            e.printStackTrace();
            return Observable.error(new RxCompatException("intfOttNewAccount json解析异常"));
        }
    }

    /**
     * Fetches the access token that requestRegister needs, with a GET carrying only appId and a
     * 30-second timeout. It applies the same respCode "00000" and code "200" checks as
     * registration and emits tokenCode, or an error when the data or the token is missing.
     */
    @Override
    public Observable<String> requestRegisterToken() {
        final String mUrl =
                ModelManager.getInstance().isHttpIsDebug()
                        ?
                        (ModelConstant.Web.isOTTOut() ? "https://203.0.113.10:443" : "https://203.0.113.10:443")
                        :
                        (ModelConstant.Web.isOTTOut() ? "https://ott-account.example" : "https://ott-account.example");
        final String url = "/platform-intf-provider/query/exists/getToken";


        return ModelManager.getInstance().getHttpInterface().createRequest(mUrl + url)
                .get()
                .addParameter("appId", ModelManager.getInstance().isHttpIsDebug() ? "YOUR_DEBUG_APP_ID" : "YOUR_RELEASE_APP_ID")
                .setTimeoutSeconds(30)
                .observable(LoginRegisterHttpResponse.class)
                .flatMap(new Function<LoginRegisterHttpResponse, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(LoginRegisterHttpResponse response) throws Exception {
                        if (TextUtils.equals(response.getRespCode(), "00000")) {
                            Result loginResult = response.getResult();
                            if (loginResult != null) {
                                if (TextUtils.equals(loginResult.getCode(), "200")) {
                                    LoginData res = loginResult.getData();
                                    if (res == null || TextUtils.isEmpty(res.getTokenCode())) {
                                        return Observable.error(new RxCompatException("token数据不存在"));
                                    }
                                    return Observable.just(res.getTokenCode());
                                } else {
                                    return Observable.error(new RxCompatException(loginResult.getCode(), loginResult.getMsg()));
                                }
                            } else {
                                return Observable.error(new RxCompatException("返回状态数据不存在"));
                            }
                        } else {
                            return Observable.error(new RxCompatException(response.getRespCode(), response.getRespDesc()));
                        }

                    }
                }).subscribeOn(ProviderSchedulers.net());
    }

    /**
     * Asks the auth gateway (method messageVarify) to send a verification code for the phone and
     * emits the processSerial of the reply. The body string is computed once and used both in
     * sign() and as the JSON that is sent, since the digest covers that exact string.
     */
    @Override
    public Observable<String> requestPostCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            String requestData = jsonObject.toString();

            final String mUrl =
                    (ModelConstant.Web.isOTTOut()
                        ?
                            (ModelManager.getInstance().isHttpIsDebug() ? "https://203.0.113.20:4443/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth")
                        :
                        (ModelManager.getInstance().isHttpIsDebug() ? "https://203.0.113.20:4443/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth"));

            // Only this call sets a Gson converter from GsonHelper and a retry count of 1; these
            // settings come after sign(), which has already added the signature headers and
            // parameters.
            return sign(ModelManager.getInstance().getHttpInterface().createRequest(mUrl)
                    .post()
                    .addHeader("method", "messageVarify"), requestData)
                    .setResponseConverter(DefaultGsonResponseConverter.create(GsonHelper.getGson()))
                    .setJsonParameter(requestData)
                    .setRetryCount(1)
                    .observable(LoginLoginHttpResponse.class)
                    .flatMap(loginHttpResponse -> {
                        // retcode "0" alone is not enough: a missing result or an empty
                        // processSerial is also reported as an error.
                        if (TextUtils.equals(loginHttpResponse.getRetcode(), "0")) {
                            LoginResult loginResult = loginHttpResponse.getResult();
                            if (loginResult != null && !TextUtils.isEmpty(loginResult.getProcessSerial())) {
                                return Observable.just(loginResult.getProcessSerial());
                            } else {
                                return Observable.error(new RxCompatException("messageVarify 返回状态数据不存在"));
                            }
                        } else {
                            return Observable.error(new RxCompatException(loginHttpResponse.getRetcode(), loginHttpResponse.getRetmsg()));
                        }
                    })
                    .subscribeOn(ProviderSchedulers.net());
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.error(new RxCompatException("messageVarify json解析异常"));
        }
    }

    /**
     * Requests the user's strategy (method openStrategy) and emits its group code, saving it
     * through ModelConstant.Web.saveGroupId first. With an empty uuid or token no request is made
     * and an empty string is emitted at once, without switching to the net scheduler.
     */
    @Override
    public Observable<String> requestOpenStrategy(String uuid, String token) {
        if(TextUtils.isEmpty(token) || TextUtils.isEmpty(uuid)){
            return Observable.just("");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("uuid", uuid);
            String requestData = jsonObject.toString();

            final String mUrl =
                    (ModelConstant.Web.isOTTOut()
                        ?
                            (ModelManager.getInstance().isHttpIsDebug() ? "http://203.0.113.20:18082/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth")
                        :
                        (ModelManager.getInstance().isHttpIsDebug() ? "http://203.0.113.20:18082/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth"));

            return sign(ModelManager.getInstance().getHttpInterface().createRequest(mUrl)
                    .post()
                    .addHeader("method", "openStrategy"), requestData)
                    .setJsonParameter(requestData)
                    .observable(LoginLoginHttpResponse.class)
                    .flatMap(loginHttpResponse -> {
                        if (TextUtils.equals(loginHttpResponse.getRetcode(), "0")) {
                            LoginResult loginResult = loginHttpResponse.getResult();
                            if (loginResult != null && loginResult.getBusiData() != null) {
                                BusiData busiData = loginResult.getBusiData();
                                // Saved before the emit, so a subscriber reacting to the value
                                // finds it already stored.
                                ModelConstant.Web.saveGroupId(busiData.getGroupCode());
                                return Observable.just(busiData.getGroupCode());
                            } else {
                                return Observable.error(new RxCompatException("openStrategy 返回状态数据不存在"));
                            }
                        } else {
                            return Observable.error(new RxCompatException(loginHttpResponse.getRetcode(), loginHttpResponse.getRetmsg()));
                        }
                    })
                    .subscribeOn(ProviderSchedulers.net());
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.error(new RxCompatException("openStrategy json解析异常"));
        }
    }


    /**
     * Exchanges a refresh token for a new LoginResult (method refreshToken). A reply counts only
     * with retcode "0" and a non-empty processSerial; the ErrorCode no-member code becomes a
     * NoMemberException, so callers can tell it apart from other RxCompatException failures.
     */
    @Override
    public Observable<LoginResult> requestRefreshLoginToken(String refreshToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refreshToken", refreshToken);
            String requestData = jsonObject.toString();

            final String mUrl =
                    (ModelConstant.Web.isOTTOut()
                        ?
                            (ModelManager.getInstance().isHttpIsDebug() ? "http://203.0.113.20:18082/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth")
                        :
                        (ModelManager.getInstance().isHttpIsDebug() ? "http://203.0.113.20:18082/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth"));

            return sign(ModelManager.getInstance().getHttpInterface().createRequest(mUrl)
                    .post()
                    .addHeader("method", "refreshToken"), requestData)
                    .setJsonParameter(requestData)
                    .observable(LoginLoginHttpResponse.class)
                    .flatMap(loginHttpResponse -> {
                        if (TextUtils.equals(loginHttpResponse.getRetcode(), "0")) {
                            LoginResult loginResult = loginHttpResponse.getResult();
                            if (loginResult != null && !TextUtils.isEmpty(loginResult.getProcessSerial())) {
                                return Observable.just(loginResult);
                            } else {
                                return Observable.error(new RxCompatException("refreshToken 返回状态数据不存在"));
                            }
                        } else if (TextUtils.equals(loginHttpResponse.getRetcode(), String.valueOf(ErrorCode.ERROR_CODE_LOGIN_NO_MEMBER))) {
                            return Observable.error(new NoMemberException());
                        } else {
                            return Observable.error(new RxCompatException(loginHttpResponse.getRetcode(), loginHttpResponse.getRetmsg()));
                        }
                    }).doOnNext(loginResult -> {
                        // The returned uuid is stored on every success, even when empty, whereas
                        // requestPhoneLogin skips empty ones.
                        ModelManager.getInstance().getCacheInterface().saveUserId(loginResult.getUuid());
                    }).subscribeOn(ProviderSchedulers.net());
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.error(new RxCompatException("refreshToken json解析异常"));
        }


    }

    /**
     * Ends the session on the server (method kickOff) for the uuid, the token and this device's
     * MAC, emits an empty string, then stores an empty user id through the cache interface. The
     * MAC is sent as getMac() returns it, not upper-cased as in login.
     */
    @Override
    public Observable<String> requestLogout(String uuid, String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", uuid)
                    .put("equipment", ProviderApplicationInfo.getInstance().getMac())
                    .put("token", token);
            String requestData = jsonObject.toString();

            final String mUrl =
                    (ModelConstant.Web.isOTTOut()
                        ?
                            (ModelManager.getInstance().isHttpIsDebug() ? "https://203.0.113.20:4443/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth")
                        :
                        (ModelManager.getInstance().isHttpIsDebug() ? "https://203.0.113.20:4443/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth"));

            return sign(ModelManager.getInstance().getHttpInterface().createRequest(mUrl)
                    .post()
                    .addHeader("method", "kickOff"), requestData)
                    .setJsonParameter(requestData)
                    .observable(LoginLoginHttpResponse.class)
                    .flatMap(loginHttpResponse -> {
                        if (TextUtils.equals(loginHttpResponse.getRetcode(), "0")) {
                            LoginResult loginResult = loginHttpResponse.getResult();
                            // Any non-null result counts as success; none of its fields are read.
                            if (loginResult != null) {
                                return Observable.just("");
                            } else {
                                return Observable.error(new RxCompatException("kickOff 返回状态数据不存在"));
                            }
                        } else {
                            return Observable.error(new RxCompatException(loginHttpResponse.getRetcode(), loginHttpResponse.getRetmsg()));
                        }
                    }).doOnNext(ignore -> {
                        ModelManager.getInstance().getCacheInterface().saveUserId("");
                    }).subscribeOn(ProviderSchedulers.net());
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.error(new RxCompatException("kickOff json解析异常"));
        }
    }

    /**
     * Queries order information for the token and uuid with a plain GET that sign() does not
     * touch. It emits the first order's expire date when that order matches, an empty string when
     * it does not, and an error when return_code is not "0" or the order list is empty.
     */
    @Override
    public Observable<String> requestVipDuration(String token, String uuid) {
        return ModelManager.getInstance().getHttpInterface().createRequest("https://auth-gateway.example:5442/CQSDP/queryOrderInfo")
                .get()
                .addParameter("app_code", "YOUR_APP_CODE")
                .addParameter("sp_code", "YOUR_SP_CODE")
                .addParameter("token", token)
                .addParameter("uuid", uuid)
                .observable(VipDurationHttpResponse.class)
                .flatMap(vipDurationHttpResponse -> {
                    if(TextUtil.isEquals(vipDurationHttpResponse.getReturn_code(),"0") && !CollectionUtil.isEmpty(vipDurationHttpResponse.getOrder_info())){
                        /* 仅判断第一条订单*/
                        for (VipInfoBean bean : vipDurationHttpResponse.getOrder_info()) {
                            // All four must hold on the first order: the fixed product code,
                            // stop_status "1", order_status "1" and a non-empty expire_date.
                            // Example: orders [A with order_status "0", B fully matching] emit "",
                            // because the loop returns on its first pass and B is never read.
                            if (TextUtil.isEquals(bean.getProd_code(),"100521") && TextUtil.isEquals(bean.getStop_status(),"1")
                                    && TextUtil.isEquals(bean.getOrder_status(),"1") && TextUtil.isNotEmpty(bean.getExpire_date())) {
                                return Observable.just(bean.getExpire_date());
                            }
                            return Observable.just("");
                        }
                    }
                    return Observable.error(new RxCompatException("数据为空"));
                }).subscribeOn(ProviderSchedulers.net());
    }

    /**
     * Logs in with an account and password (loginType 1) or a phone number and code, emitting the
     * LoginResult. After a good reply a temporary user is registered through requestRegister
     * before the result is emitted, and a non-empty uuid is stored as the user id. Errors pass
     * through GlobalErrorTransformer, which for the not-registered code is given a RetryConfig
     * whose callback registers the number.
     */
    @Override
    public Observable<LoginResult> requestPhoneLogin(String phoneNum, String code, int loginType) {
        Log.i(TAG, "loginType == " + (loginType == 1 ? "账号密码登录" : "手机号登录 ")
                + (loginType == 1 ? " account==" : " phoneNum==") + phoneNum);


        JSONObject jsonObject = new JSONObject();
        try {
            // For loginType 1 the password is 3DES-encoded with DES_KEY; any other type sends code
            // unchanged. If getMac() returned null, the NullPointerException from toUpperCase
            // would land in the generic Exception handler below.
            jsonObject.put("loginType", loginType)
                    .put("thirdType", "")
                    .put("userNo", phoneNum)
                    .put("password", loginType == 1 ? DesHelper.getInstance(DES_KEY).threeDesEncode(code) : code)
                    .put("deviceName", ProviderApplicationInfo.getInstance().getDeviceName())
                    .put("equipment", ProviderApplicationInfo.getInstance().getMac().toUpperCase());
            String requestData = jsonObject.toString();

            final String mUrl =
                    (ModelConstant.Web.isOTTOut()
                        ?
                        (ModelManager.getInstance().isHttpIsDebug() ? "https://203.0.113.20:4443/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth")
                        :
                        (ModelManager.getInstance().isHttpIsDebug() ? "https://203.0.113.20:4443/rest/aaa/auth" : "https://auth-gateway.example:5443/rest/aaa/auth"));

            // sign() runs now, during this call, so the timestamp and serial headers are fixed
            // when requestPhoneLogin is called, not when the Observable is subscribed.
            return sign(ModelManager.getInstance().getHttpInterface().createRequest(mUrl)
                    .post()
                    .addHeader("method", "userLogin"), requestData)
                    .setJsonParameter(requestData)
                    .observable(LoginLoginHttpResponse.class)
                    .flatMap(loginHttpResponse -> {
                        if (TextUtils.equals(loginHttpResponse.getRetcode(), "0")) {
                            LoginResult loginResult = loginHttpResponse.getResult();
                            if (loginResult != null && !TextUtils.isEmpty(loginResult.getProcessSerial())) {
                                return Observable.just(loginResult);
                            } else {
                                return Observable.error(new RxCompatException("userLogin 返回状态数据不存在"));
                            }
                        } else if (TextUtils.equals(loginHttpResponse.getRetcode(), String.valueOf(ErrorCode.ERROR_CODE_LOGIN_NO_MEMBER))) {
                            return Observable.error(new NoMemberException());
                        } else {
                            return Observable.error(new RxCompatException(loginHttpResponse.getRetcode(), loginHttpResponse.getRetmsg()));
                        }
                    }).flatMap(loginResult -> {
                        // The encoded password is set on the result only for account logins; for
                        // phone-code logins this method leaves it unset.
                        if (loginType == 1) {
                            loginResult.setPassWord(DesHelper.getInstance(DES_KEY).threeDesEncode(code));
                        }
                        // A temporary account is made permanent by registering the phone number;
                        // the custId from requestRegister is discarded and only the flag is reset
                        // to 0. If registration fails, the login emits that error instead of the
                        // result.
                        if (loginResult.isTemporaryUser() == 1) {
                            return requestRegister(phoneNum).map(id -> {
                                loginResult.setTemporaryUser(0);
                                return loginResult;
                            });
                        } else {
                            return Observable.just(loginResult);
                        }
                    }).doOnNext(loginResult -> {
                        // Empty uuids are skipped, so whatever user id was stored before is kept.
                        if (TextUtil.isNotEmpty(loginResult.getUuid())) {
                            ModelManager.getInstance().getCacheInterface().saveUserId(loginResult.getUuid());
                        }
                    }).compose(new GlobalErrorTransformer<>(
                            LoginResult -> Observable.just(LoginResult),
                            throwable -> Observable.error(throwable),
                            throwable -> {
                                // Retry is decided per error: only an RxCompatException whose code
                                // equals ERROR_CODE_LOGIN_NO_REGISTER gets a RetryConfig with a
                                // callback, and every other error gets a default RetryConfig.
                                if (throwable instanceof RxCompatException && TextUtils.equals(((RxCompatException) throwable).getCode(), String.valueOf(ErrorCode.ERROR_CODE_LOGIN_NO_REGISTER))) {
                                    return new RetryConfig(() -> {
                                        // The callback registers the phone number and yields true
                                        // once an id is emitted; single(false) yields false if
                                        // registration completes without emitting, and a
                                        // registration error reaches the Single as its error.
                                        return requestRegister(phoneNum).map(id -> true).single(false);
                                    });
                                } else {
                                    return new RetryConfig();
                                }
                            },
                            t -> Log.i(TAG, "执行登录的时候发生异常了！！！信息是：" + t.getMessage())
                    )).subscribeOn(ProviderSchedulers.net());
        } catch (JSONException e) {
            e.printStackTrace();
            return Observable.error(new RxCompatException("userLogin json解析异常"));
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(new RxCompatException("userLogin 加密异常"));
        }
    }


    /* 签名*/
    static XRequest sign(XRequest xRequest, String requestData) {
        // Adds the fixed signing headers, copies the request's headers into a sorted map, and
        // signs them with the body. The digest input is secret + key1 + value1 + key2 + value2 ...
        // + requestData + secret, hashed by MD5Util.md5 and upper-cased.
        final String format = "json";

        // Picked by the debug flag at call time; the same secret wraps both ends of the digest
        // input.
        final String appSecretKey =
                ModelManager.getInstance().isHttpIsDebug()
                        ? "YOUR_DEBUG_SECRET_KEY" :
                        "YOUR_RELEASE_SECRET_KEY";
        final String sp_code = "YOUR_SP_CODE";
        final String sys_code = "YOUR_APP_CODE";
        final String version = "3.0";
        // timestamp and serial_times come from two separate currentTimeMillis() reads, so they can
        // straddle a millisecond or a formatting boundary.
        final String timestamp = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getLoginFormat());
        final String serial_times = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getLoginFormat2());
        Log.i(TAG, "serial_times=" + serial_times);
        // The random part is always seven digits: (random * 9 + 1) lies in [1, 10), so after
        // multiplying by 1000000 and casting to int it lies in 1000000..9999999. Example: random
        // 0.5 gives 5.5 * 1000000 = 5500000.
        final String serial = "163" + serial_times + String.valueOf((int) ((Math.random() * 9 + 1) * 1000000));
        Log.i(TAG, "serial=" + serial);
        // compareTo gives plain String order by UTF-16 code unit, so upper-case keys would sort
        // before lower-case ones.
        TreeMap<String, String> treeMap = new TreeMap<>((lhs, rhs) -> lhs.compareTo(rhs));

        // Added before the copy below, so these six headers enter the digest together with headers
        // the caller set earlier, such as method.
        xRequest.addHeader("format", format)
                .addHeader("sp_code", sp_code)
                .addHeader("app_code", sys_code)
                .addHeader("version", version)
                .addHeader("timestamp", timestamp)
                .addHeader("serial", serial);


        // Whatever headers the request holds at this point are signed. Example order for a signed
        // call: app_code, format, method, serial, sp_code, timestamp, version.
        TreeMap<String, String> headers = xRequest.getHeaders();
        if (headers != null) {
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            for (Map.Entry<String, String> item : entrySet) {
                treeMap.put(item.getKey(), item.getValue());
            }
        }


        StringBuilder md5SourceStringBuilder = new StringBuilder();
        /* 先把key放在sb开头*/
        md5SourceStringBuilder.append(appSecretKey);

        /* 遍历所有treemap，将key和value依次追加到stringbuilder中*/
        Set<Map.Entry<String, String>> entrySet = treeMap.entrySet();
        for (Map.Entry<String, String> next : entrySet) {
            final String key = next.getKey();
            final String value = next.getValue();
            md5SourceStringBuilder.append(
                    key)
                    .append(value);
            /* 添加参数*/
            xRequest.addParameter(key, value);
        }

        /* 最后拼接请求数据和key*/
        md5SourceStringBuilder.append(requestData);
        // requestData must be the same string later passed to setJsonParameter, or the digest
        // covers a different body from the one sent.
        md5SourceStringBuilder.append(appSecretKey);

        String sign = MD5Util.md5(md5SourceStringBuilder.toString());
        // sign is added after the loop, so it is never part of its own digest; it is sent
        // upper-cased both as a header and as a parameter.
        xRequest.addHeader("sign", sign.toUpperCase());
        xRequest.addParameter("sign", sign.toUpperCase());
        return xRequest;
    }
}
