/*
 * Resolves playable stream protocols for a VOD item and checks whether a user may watch content.
 * requestPlayUrl calls the no-auth play URL service and keeps only protocols that have an "hd"
 * transcode with a URL, storing that transcode on each protocol it keeps. The shorter
 * content-authentication overloads all delegate to the five-argument one. That method builds a
 * JSON body with service and ppv codes chosen by isSeries and the debug flag, plus a generated
 * session id, then signs it through LoginInteractorImpl.sign, posts it, and maps the reply's
 * retcode to true or an error.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.error.NoPlayErrorException;
import com.welrovan.cabletv.mode.error.NoVideoErrorException;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.login.LoginResult;
import com.welrovan.cabletv.mode.http.bean.login.PlayAuthenticationHttpResponse;
import com.welrovan.cabletv.mode.http.bean.play.PlayInfoHttpResponse;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.mode.http.bean.play.Result;
import com.welrovan.cabletv.mode.http.bean.play.Transcode;
import com.welrovan.cabletv.mode.http.business.PlayInteractor;
import com.welrovan.cabletv.mode.http.business.error.ErrorCode;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.TimeUtils;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInteractorImpl implements PlayInteractor {

	public static boolean isVip;

	/**
	 * The playId is code, or vodId when code is empty, and relativeId is always vodId. Request and
	 * parse errors are wrapped before flatMap runs, so the errors flatMap raises reach the
	 * subscriber unchanged. The 10-second timeout covers the whole chain.
	 */
	@Override
	public Observable<List<Protocol>> requestPlayUrl(String code, String vodId, boolean isCanPlayNext) {
		return ModelManager.getInstance().getHttpInterface()
				.createRequest(WebApiConstants.formatPlayHttpWebApi("/others/common/playUrlNoAuth")).get()
				.addParameter("playId", TextUtils.isEmpty(code) ? vodId : code)
				.addParameter("relativeId", vodId)
				.addParameter("type", "0")
				.addParameter("cityId", "5A")
				.observable(PlayInfoHttpResponse.class)
				.onErrorResumeNext(new Function<Throwable, Observable<? extends PlayInfoHttpResponse>>() {
					@Override
					public Observable<? extends PlayInfoHttpResponse> apply(Throwable throwable) throws Exception {
						// A Gson JsonSyntaxException, meaning an unparseable body, gets code
						// 99101, and any other failure gets 10061875.
						int code = throwable instanceof JsonSyntaxException ? 99101 : 10061875;
						return Observable.error(new RxCompatException(code, "请求接口失败:playUrlNoAuth,错误信息:" + (throwable != null ? throwable.getMessage() : ""), throwable));
					}
				})
				.flatMap(new Function<PlayInfoHttpResponse, Observable<List<Protocol>>>() {
					@Override
					public Observable<List<Protocol>> apply(PlayInfoHttpResponse response) throws Exception {
						int errCode = response.getErrcode();
						if (errCode == 0) {
							if (response.getData() != null) {
								Result result = response.getData().getResult();
								if (result != null) {
									List<Protocol> protocolList = result.getProtocol();
									if (protocolList != null && !protocolList.isEmpty()) {
										// An explicit iterator is used so protocols can be removed
										// while looping, because removing inside a for-each would
										// throw ConcurrentModificationException.
										Iterator<Protocol> protocolIterator = protocolList.iterator();
										while (protocolIterator.hasNext()) {
											Protocol protocol = protocolIterator.next();
											List<Transcode> transcodes = protocol.getTranscodes();
											if (transcodes != null && transcodes.size() != 0) {
												//循环转码 查找清晰度
												Transcode tempTranscode = null;
												// The loop does not break, so the last "hd" entry
												// with a non-empty URL wins: with hd entries
												// carrying URLs "a" then "b", "b" is kept. Entries
												// with other ids are ignored.
												for (Transcode _transcode : transcodes) {
													if (TextUtils.equals(_transcode.getId(), "hd")) {
														if (!TextUtils.isEmpty(_transcode.getUrl())) {
															tempTranscode = _transcode;
														}
													}
												}
												// A protocol with no usable hd transcode is dropped,
												// and the same happens below when its transcode list
												// is null or empty.
												if (tempTranscode == null) {
													protocolIterator.remove();
													continue;
												}
												protocol.setMTempTranscode(tempTranscode);
											} else {
												protocolIterator.remove();
											}
										}
										// If every protocol was dropped, control falls through to
										// NoPlayErrorException, which also covers missing data, a
										// missing result or an empty protocol list.
										if (protocolList.size() != 0) {
											return Observable.just(protocolList);
										}
									}
								}
							}
							return Observable.error(new NoPlayErrorException());
						} else if (errCode == ErrorCode.ERROR_CODE_VIDEO_NOT_EXIST) {
							// A missing video becomes a retryable RxCompatException carrying the
							// same code only when the caller allows moving to the next item, and
							// NoVideoErrorException otherwise.
							if (isCanPlayNext) {
								return Observable.error(new RxCompatException(errCode, "片源获取失败，播放下一个节目"));
							}
							return Observable.error(new NoVideoErrorException());
						} else {
							// Any other non-zero code is reported with both the code and the
							// server message folded into the exception text.
							return Observable.error(new RxCompatException(response.getErrcode(), "errorCode=" + response.getErrcode() + ":msg=" + response.getErrmsg()));
						}
					}
				})
				.subscribeOn(ProviderSchedulers.net())
				.timeout(10, TimeUnit.SECONDS);


	}

	/**
	 * Treats the content as a single VOD item, not a series.
	 */
	@Override
	public Observable<Boolean> requestContentAuthentication(String userToken, String contentId) {
		return requestContentAuthentication(userToken, contentId, false);
	}

	@Override
	public Observable<Boolean> requestContentAuthentication(String userToken, String contentId, boolean isSeries) {
		// Passes no VOD or detail entity, so contentId itself is sent as the contentId field.
		return requestContentAuthentication(userToken, contentId, null, null, isSeries);
	}

	@Override
	public Observable<Boolean> requestContentAuthentication(String userToken, String contentId, VodEntity voData, DetailEntity detailEntity, boolean isSeries) {
		// Missing input gives false at once without a request, while a failed check later gives an
		// error, so subscribers must handle both outcomes.
		if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(userToken)) {
			return Observable.just(false);
		} else {
			JSONObject contentAuth = new JSONObject();
			String ppvid = "";
			if (TextUtils.isEmpty(ppvid)) {
				// A debug build uses one fixed ppvId whatever isSeries is, and a release build
				// picks the series or single-item id.
				if (ModelManager.getInstance().isHttpIsDebug()) {
					ppvid = "100473";
				} else {
					ppvid = isSeries ? "100523" : "100521";
				}
			}
			String serviceCode = isSeries ? "1005" : "1001";
			Log.d("2432342342", "service_code-=== "+serviceCode + " ppvid== "+ppvid);

			String spCode = "";
			if (TextUtils.isEmpty(spCode)) {
				spCode = ModelManager.getInstance().isHttpIsDebug() ? "100070" : "100070";
			}
			// nextInt(900) + 100 always gives a three-digit number from 100 to 999.
			int nextInt = new Random().nextInt(900) + 100;
			// The session id is spCode, then the last four characters of userToken, then the
			// current time in the login format, then the random number, for example "100070" +
			// "ab12" + time + "457". A token shorter than four characters makes substring throw
			// StringIndexOutOfBoundsException.
			String sessionId = spCode + userToken.substring(userToken.length() - 4) + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getLoginFormat()) + nextInt;
			try {
				contentAuth.put("serviceCode", serviceCode);
				contentAuth.put("uuid", userToken);
				contentAuth.put("token", contentId);
				contentAuth.put("ppvId", ppvid);
				contentAuth.put("spCode", spCode);
				contentAuth.put("vodType", 0);
				contentAuth.put("type", 0);
				// With a detail entity the server is sent its vod id, and otherwise the contentId
				// argument.
				contentAuth.put("contentId", detailEntity != null ? detailEntity.getVod_id() : contentId);
				contentAuth.put("sessionId", sessionId);
				String appendParam = contentAuth.toString();
				String contentAuthUrl;
				if (ModelConstant.Web.isOTTOut()) {
					contentAuthUrl = ModelManager.getInstance().isHttpIsDebug() ? "http://203.0.113.10:18082/rest/aaa/auth" : "https://auth.example:5443/rest/aaa/auth";
				} else {
					contentAuthUrl = ModelManager.getInstance().isHttpIsDebug() ? "http://203.0.113.10:18082/rest/aaa/auth" : "https://auth.example:5443/rest/aaa/auth";
				}

				// The same JSON string is handed to sign and then set as the request body, so the
				// signed text and the body sent stay identical.
				return LoginInteractorImpl.sign(ModelManager.getInstance().getHttpInterface().createRequest(contentAuthUrl).post()
						.addHeader("method","contentAuth"), appendParam)
						.setJsonParameter(appendParam)
						.observable(PlayAuthenticationHttpResponse.class)
						.flatMap(new Function<PlayAuthenticationHttpResponse, Observable<Boolean>>() {
							@Override
							public Observable<Boolean> apply(PlayAuthenticationHttpResponse response) throws Exception {
								Log.d("234234234234", "requestContentAuthentication: reponse=="+response.toString());
								if (isSeries) {
									// For a series, retcode "0" alone grants access and no product
									// list is checked.
									return TextUtils.equals(response.getRetcode(), "0") ? Observable.just(true) : Observable.error(new RxCompatException(response.getRetcode(), response.getRetmsg()));
								} else {
									if (TextUtils.equals(response.getRetcode(), "0")) {
										LoginResult result = response.getResult();
										if (result != null) {
											String productList = result.getProductList();
											if (!TextUtils.isEmpty(productList)) {
												// authorised only if the ordered products include the VOD package
												String[] split = productList != null ? productList.split(",") : new String[0];
												for (String product : split) {
													if (TextUtils.equals(product, "100521")) {
														return Observable.just(true);
													}
												}
											}
										}
										// A "0" retcode without the required product still fails,
										// with the server's code and message in the exception.
										return Observable.error(new RxCompatException(response.getRetcode(), response.getRetmsg()));
									} else {
										Log.i("878751454", "imple   responseCode == "+response.getRetcode());
										return Observable.error(new RxCompatException(response.getRetcode(), response.getRetmsg()));

									}
								}
							}
						})
						.subscribeOn(ProviderSchedulers.net());

			} catch (JSONException e) {
				// A failure while building the JSON body is returned as an error Observable rather
				// than thrown to the caller.
				e.printStackTrace();
				return Observable.error(new RxCompatException( "contentAuth json解析异常"));
			}

		}
	}



}
