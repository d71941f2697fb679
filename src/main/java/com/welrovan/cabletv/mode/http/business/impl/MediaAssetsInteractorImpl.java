/*
 * Builds GET requests to the EPG web API for media-asset categories, asset lists, filter labels,
 * label-filtered content and category ads, and returns each result as an RxJava Observable. Every
 * method follows the same chain: fixed query parameters plus a version string picked by
 * ModelConstant.Web.isOTTOut(), deserialisation into a response bean, a flatMap that checks the
 * bean's ResultState, and subscription on ProviderSchedulers.net(). The flatMap either passes a
 * valid response through or turns it into an error. The success state is "200" for the
 * category-type call and "0" for the other four. Empty results in the two label-filtered and ad
 * calls fail with EmptyRxCompatException, while every other failure uses RxCompatException.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.text.TextUtils;

import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.ResultState;
import com.welrovan.cabletv.mode.http.bean.mediaassets.LabLists;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsFilterContentHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsFilterInfo;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsInfo;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsLabHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsListHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsRecommendAdHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.RecommendAd;
import com.welrovan.cabletv.mode.http.bean.mediaassets.RecommendAdInfo;
import com.welrovan.cabletv.mode.http.business.MediaAssetsInteractor;
import com.welrovan.cabletv.mode.http.constants.WebApiConstants;
import com.welrovan.cabletv.mode.http.error.EmptyRxCompatException;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediaAssetsInteractorImpl implements MediaAssetsInteractor {

	/**
	 * Fetches category type data with up to two retries, so one subscription can produce three
	 * network calls in total. Because onErrorResumeNext comes after retry, only the error left
	 * after the last attempt is wrapped: it becomes code 10061875, the original message is
	 * appended and the throwable is kept as the cause.
	 */
	@Override
	public Observable<MediaAssetsTypeHttpResponse> requestMediaAssetsType(String contentType) {
		return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHttpWebApi("/ccn/EPGV2")).get()
				.addParameter("nns_func", "get_media_assets_info_v2")
				.addParameter("nns_media_assets_id", "aocategory")
				.addParameter("nns_category_id", contentType)
				.addParameter("nns_area_code", "100")
				.addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
				.addParameter("nns_output_type", "json")
				.observable(MediaAssetsTypeHttpResponse.class)
				.flatMap(new Function<MediaAssetsTypeHttpResponse, ObservableSource<MediaAssetsTypeHttpResponse>>() {
					@Override
					public ObservableSource<MediaAssetsTypeHttpResponse> apply(MediaAssetsTypeHttpResponse reponse) throws Exception {
						ResultState result = reponse.getResult();
						if (result != null) {
							// This endpoint reports success as "200", unlike the "0" the other
							// methods in this class expect, so copying a check between methods
							// must keep the right literal.
							if (TextUtils.equals(result.getState(), "200")) {
								return Observable.just(reponse);
							}
							// Any other state string becomes the exception code, with the server's
							// reason as the message.
							return Observable.error(new RxCompatException(result.getState(), result.getReason()));
						}
						// A response with no result block is a failure, even if the rest of the
						// body parsed.
						return Observable.error(new RxCompatException("返回状态数据不存在"));
					}
				})
				.retry(2)
				.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends MediaAssetsTypeHttpResponse>>() {
					@Override
					public ObservableSource<? extends MediaAssetsTypeHttpResponse> apply(Throwable throwable) throws Exception {
						return Observable.error(new RxCompatException(10061875, "请求接口失败:get_media_assets_info_v2,错误信息:" + (throwable != null ? throwable.getMessage() : ""), throwable));
					}
				})
				.subscribeOn(ProviderSchedulers.net());
	}


	/**
	 * Loads one page of 20 assets for a category, with the page number passed straight through as
	 * the index. There is no retry, and the 16-second timeout sits after subscribeOn, so it limits
	 * the whole chain and ends it with a timeout error if nothing arrives in time.
	 */
	@Override
	public Observable<MediaAssetsListHttpResponse> requestMediaAssetList(String categoryId, int page) {
		return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHttpWebApi("/ccn/EPGV2")).get()
				.addParameter("nns_func", "get_media_asset_list_v2")
				.addParameter("nns_category_id", categoryId)
				.addParameter("nns_area_code", "100")
				.addParameter("nns_media_asset_id", "aocategory")
				.addParameter("nns_page_size", 20)
				.addParameter("nns_page_index", page)
				.addParameter("nns_tag", "26")
				.addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
				.addParameter("nns_output_type", "json")
				.observable(MediaAssetsListHttpResponse.class)
				.flatMap(new Function<MediaAssetsListHttpResponse, ObservableSource<MediaAssetsListHttpResponse>>() {
					@Override
					public ObservableSource<MediaAssetsListHttpResponse> apply(MediaAssetsListHttpResponse reponse) throws Exception {
						ResultState result = reponse.getResult();
						if (result != null) {
							if (TextUtils.equals(result.getState(), "0")) {
								// Only a null list is rejected here, so an empty list on state "0"
								// still reaches the subscriber as a valid, empty page.
								if (reponse.getList() != null) {
									return Observable.just(reponse);
								} else {
									return Observable.error(new RxCompatException("get_media_asset_list_v2 返回的数据异常"));
								}
							}
							return Observable.error(new RxCompatException(result.getState(), result.getReason()));
						}
						return Observable.error(new RxCompatException("返回状态数据不存在"));
					}
				})
				.subscribeOn(ProviderSchedulers.net())
				.timeout(16, TimeUnit.SECONDS);
	}

	/**
	 * Requests the label list for filtering from the SearchVod endpoint, sending the int
	 * contentType as the view type.
	 */
	@Override
	public Observable<MediaAssetsLabHttpResponse> requestFilterLab(int contentType) {
		return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHttpWebApi("/ccn/SearchVod")).get()
				.addParameter("nns_func", "get_label_list_v2")
				.addParameter("nns_view_type", contentType)
				.addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
				.addParameter("nns_output_type", "json").observable(MediaAssetsLabHttpResponse.class)
				.flatMap(new Function<MediaAssetsLabHttpResponse, ObservableSource<MediaAssetsLabHttpResponse>>() {
					@Override
					public ObservableSource<MediaAssetsLabHttpResponse> apply(MediaAssetsLabHttpResponse response) throws Exception {
						ResultState result = response.getResult();
						if (result != null) {
							if (TextUtils.equals(result.getState(), "0")) {
								LabLists labLists = response.getData();
								// All three cases fail the call, so a subscriber only ever sees a
								// response with at least one label: a missing data block, a
								// missing list, or a list of size 0.
								if (labLists == null || labLists.getList() == null || labLists.getList().size() == 0) {
									return Observable.error(new RxCompatException("get_label_list_v2 返回的数据异常"));
								} else {
									return Observable.just(response);
								}
							}
							return Observable.error(new RxCompatException(result.getState(), result.getReason()));
						}
						return Observable.error(new RxCompatException("返回状态数据不存在"));
					}
				})
				.subscribeOn(ProviderSchedulers.net());
	}

	/**
	 * Requests one page of 20 assets that match the given label search string, which is sent
	 * unchanged. Two limits apply: the request builder is given 10 seconds and the Rx chain also
	 * times out after 10 seconds, so a slow response fails by whichever limit fires first.
	 */
	@Override
	public Observable<MediaAssetsFilterContentHttpResponse> requestMediaAssetFilterContent(String reqSearchParam, int contentType, String categoryId, int pageIndex) {
		return ModelManager.getInstance()
				.getHttpInterface()
				.createRequest(WebApiConstants.formatHttpWebApi("/ccn/EPGV2"))
				.get()
				.addParameter("nns_func", "get_media_assets_item_by_labels_v2")
				.addParameter("nns_media_assets_id", "aocategory")
				.addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
				.addParameter("nns_tag", "26")
				.addParameter("nns_category_id", categoryId)
				.addParameter("nns_area_code", "100")
				.addParameter("nns_output_type", "json")
				.addParameter("nns_include_category", "1")
				.addParameter("nns_page_size", 20)
				.setTimeoutSeconds(10)
				.addParameter("nns_page_index", pageIndex)
				.addParameter("nns_search_params", reqSearchParam)
				.observable(MediaAssetsFilterContentHttpResponse.class)
				.flatMap(new Function<MediaAssetsFilterContentHttpResponse, ObservableSource<MediaAssetsFilterContentHttpResponse>>() {
					@Override
					public ObservableSource<MediaAssetsFilterContentHttpResponse> apply(MediaAssetsFilterContentHttpResponse response) throws Exception {
						ResultState result = response.getResult();
						if (result != null) {
							if (TextUtils.equals(result.getState(), "0")) {
								MediaAssetsFilterInfo labLists = response.getL();
								// A missing payload and an empty asset list both raise
								// EmptyRxCompatException, a different type from the
								// RxCompatException used for bad states, so subscribers can treat
								// "no matches" apart from a failed call.
								if (labLists == null) {
									return Observable.error(new EmptyRxCompatException("get_media_assets_item_by_labels_v2 返回的数据异常"));
								} else {
									List<MediaAssetsInfo> mediaAssetsInfoList = labLists.getMediaAssetsInfoList();
									if (mediaAssetsInfoList == null || mediaAssetsInfoList.size() == 0) {
										return Observable.error(new EmptyRxCompatException("get_media_assets_item_by_labels_v2 返回的数据异常"));
									}
									return Observable.just(response);
								}
							}
							return Observable.error(new RxCompatException(result.getState(), result.getReason()));
						}
						return Observable.error(new RxCompatException("返回状态数据不存在"));
					}
				})
				.timeout(10, TimeUnit.SECONDS)
				.subscribeOn(ProviderSchedulers.net());
	}


	/**
	 * Fetches up to adCount ads for a category, passing the terminal mode from ModelConstant.Web
	 * as the machine parameter. Unlike the other methods, it emits the unwrapped ad list instead
	 * of the response bean.
	 */
	@Override
	public Observable<List<RecommendAd>> requestRecommendAd(String contentType, int adCount) {
		return ModelManager.getInstance().getHttpInterface().createRequest(WebApiConstants.formatHttpWebApi("/ccn/SearchVod")).get()
				.addParameter("nns_func", "get_category_ad_v2")
				.addParameter("nns_version", ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin")
				.addParameter("nns_tag", "26")
				.addParameter("nns_limit", adCount)
				.addParameter("nns_asset_id", "aocategory")
				.addParameter("nns_category_id", contentType)
				.addParameter("nns_area_code", "100")
				.addParameter("nns_machine", ModelConstant.Web.getTerminalMode())
				.addParameter("nns_output_type", "json")
				.setTimeoutSeconds(10)
				.observable(MediaAssetsRecommendAdHttpResponse.class)
				.flatMap(new Function<MediaAssetsRecommendAdHttpResponse, ObservableSource<List<RecommendAd>>>() {
					@Override
					public ObservableSource<List<RecommendAd>> apply(MediaAssetsRecommendAdHttpResponse response) throws Exception {
						ResultState result = response.getResult();
						if (result != null) {
							if (TextUtils.equals(result.getState(), "0")) {
								RecommendAdInfo labLists = response.getL();
								if (labLists == null) {
									return Observable.error(new EmptyRxCompatException("get_category_ad_v2 返回的数据异常"));
								} else {
									List<RecommendAd> mediaAssetsInfoList = labLists.getMediaAssetsInfoList();
									// A null or empty ad list is reported as
									// EmptyRxCompatException, so the emitted list always holds at
									// least one ad.
									if (mediaAssetsInfoList == null || mediaAssetsInfoList.size() == 0) {
										return Observable.error(new EmptyRxCompatException("get_category_ad_v2 返回的数据异常"));
									}
									return Observable.just(mediaAssetsInfoList);
								}
							}
							return Observable.error(new RxCompatException(result.getState(), result.getReason()));
						}
						return Observable.error(new RxCompatException("返回状态数据不存在"));
					}
				})
				.timeout(10, TimeUnit.SECONDS)
				.subscribeOn(ProviderSchedulers.net());
	}
}
