/*
 * Drives a TV list page in an MVI style: view actions arrive through dispatch, network calls go
 * through ModelManager's interactors, and results come back on the main scheduler as
 * Topic5ViewState updates or one-off Topic5ViewEvents. Column content flows through an RxBus
 * helper: a content action posts an RxPageBus event, and the registered handler turns it into a
 * page number and a request. Each handled reply then signals demand for the next event through the
 * bus Subscription. Paging state (mPage, mPageCtrl) belongs to the current helper, and switching
 * to a different column disposes the old registration and builds a fresh helper. Replies remember
 * the helper they started under, so late ones cannot overwrite paging info.
 */
package com.welrovan.cabletv.list_business.topic5

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ant.xfunc.func.XFunc1
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsTypeVm
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.PageCtrl
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.mediaassets.ChildCategory
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse
import com.welrovan.cabletv.mode.http.bean.mediaassets.RecommendAd
import com.welrovan.cabletv.mode.http.bean.play.Protocol
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.utils.BRxBusHelper
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.reactivestreams.Subscription

/**
 * 第5种页面结构
 */
class Topic5ViewModel : RxBaseViewModel<Topic5ViewEvent, Topic5ViewAction>() {

    /**
     * Index of the last page loaded for the current column, where -1 means none, so the next paged
     * request asks for mPage + 1 = 0. It advances only after a successful reply, so a failed page
     * is asked for again.
     */
    var mPage = -1
    /**
     * Paging info from the last reply accepted under the current helper. While it is null no
     * end-of-list check is made, so the first request of a column always goes out.
     */
    private var mPageCtrl: PageCtrl? = null
    /**
     * Last column requested, compared by id with the next one to decide whether paging must be
     * reset.
     */
    private var mTempCategory: ChildCategory? = null

    protected val _viewStates = MutableLiveData(Topic5ViewState())
    val viewStates = _viewStates.asLiveData()

    // rxBus
    private var rxBusHelper: BRxBusHelper<ChildCategory, RxPageBus>? = null
    /**
     * Registration of the current helper's page handler. Disposing it on a column switch stops old
     * events from reaching requestTypeContentData.
     */
    private var mPageDisposable: Disposable? = null

    /**
     * The helper must exist before any content action posts to it, so it is set up at
     * construction.
     */
    init {
        createRxBusHelper()
    }

    override fun dispatch(viewAction: Topic5ViewAction) {
        when (viewAction) {
            is Topic5ViewAction.RequestMediaAssetsTypeAction -> requestMediaAssetsType(viewAction)
            is Topic5ViewAction.RequestMediaAssetsTypeContentAction -> requestMediaAssetsContent(viewAction)
            is Topic5ViewAction.RequestMediaAssetsTypePageContentAction -> requestMediaAssetsPageContent(
                viewAction
            )
            is Topic5ViewAction.RequestPlayUrlAction -> requestPlayUrl(viewAction)
            is Topic5ViewAction.RequestRecommendAd -> requestRecommendAd(viewAction)
        }
    }



    /**
     * Fetches the ad list for a category and sends it out as an event rather than state. A failure
     * only reaches the base handler, so the page is left unchanged.
     */
    private fun requestRecommendAd(viewAction: Topic5ViewAction.RequestRecommendAd) {
        ModelManager.getInstance()
            .httpInterface.MediaAssetsInteractor()
            .requestRecommendAd(viewAction.categoryId, 3)
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<List<RecommendAd>>() {

                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onNextCompat(it: List<RecommendAd>) {
                    _viewEvents.postValue(Topic5ViewEvent.RecommendAdData(it))
                }

                override fun onErrorCompat(it: RxCompatException) {
                    super.onErrorCompat(it)
                }
            })
    }

    /**
     * Resets paging to its starting values and registers a handler that passes each RxPageBus
     * event, with the bus Subscription, to requestTypeContentData. The disposable is kept in
     * mPageDisposable for a targeted dispose on column switch, and also in the view model's own
     * collection via add.
     */
    private fun createRxBusHelper() {
        mPage = -1
        mPageCtrl = null
        rxBusHelper = BRxBusHelper.getInstance<ChildCategory, RxPageBus>()
        BRxBusHelper.registerPageEvent(rxBusHelper, { disposable ->
            mPageDisposable = disposable
            add(disposable)
        }) { subscription, event ->
            // 请求数据
            requestTypeContentData(subscription, event)
        }
    }

    /**
     * 请求分页栏目内容
     */
    private fun requestMediaAssetsPageContent(viewAction: Topic5ViewAction.RequestMediaAssetsTypePageContentAction) {
        val category = viewAction.category
        val viewType = viewAction.viewType
        val position = viewAction.position

        // Paging is reset only when both the old and new ids are non-empty and differ. For
        // example, moving from id "12" to "34" rebuilds the helper, while posting "12" again
        // continues from the current mPage.
        mTempCategory?.let {
            if (!TextUtils.equals(it.id, category.id)) {
                if (category.id.isNotEmpty() && it.id.isNotEmpty()) {
                    mPageDisposable?.dispose()
                    createRxBusHelper()
                }
            }
        }
        mTempCategory = category
        // Page-mode event, which the handler turns into page mPage + 1 of this category.
        rxBusHelper?.post(RxPageBus(1, category, viewType))
    }

    /**
     * 请求非分页内容
     */
    private fun requestMediaAssetsContent(viewAction: Topic5ViewAction.RequestMediaAssetsTypeContentAction) {
        val category = viewAction.category
        val viewType = viewAction.viewType


        // Same column-switch rule as the paged request, so both paths share one helper and one
        // paging state.
        mTempCategory?.let {
            if (!TextUtils.equals(it.id, category.id)) {
                if (category.id.isNotEmpty() && it.id.isNotEmpty()) {
                    mPageDisposable?.dispose()
                    createRxBusHelper()
                }
            }
        }
        mTempCategory = category
        // First-page event. When its whetherItIsPagination is false, the handler resets mPage and
        // asks for page 0, replacing the shown list.
        rxBusHelper?.post(RxPageBus(0, category, viewType, false))
    }

    /**
     * 请求分类tab
     */
    private fun requestMediaAssetsType(viewAction: Topic5ViewAction.RequestMediaAssetsTypeAction) {
        val defaultTypeId = viewAction.mDefaultTypeId
        // 请求之前，Loading状态
        _viewStates.setState {
            copy(activityPageStatus = PageStatus.Loading)
        }
        ModelManager.getInstance()
            .httpInterface.MediaAssetsInteractor()
            .requestMediaAssetsType(defaultTypeId)
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<MediaAssetsTypeHttpResponse>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onErrorCompat(it: RxCompatException) {
                    super.onErrorCompat(it)
                    _viewStates.setState {
                        copy(activityPageStatus = PageStatus.Error(it))
                    }
                }

                override fun onNextCompat(it: MediaAssetsTypeHttpResponse) {
                    // A missing arg_list or category_list yields an empty tab list with Success,
                    // not an error.
                    val list =
                        (it.arg_list?.category_list ?: emptyList()).map { category ->
                            MediaAssetsTypeVm(category)
                        }
                    // Copied into a list typed as VM<Category> for the state's tab list.
                    val categories = mutableListOf<VM<Category>>()
                    categories.addAll(list)
                    _viewStates.setState {
                        copy(activityPageStatus = PageStatus.Success, mCargList = categories)
                    }
                }
            })
    }

    private fun requestTypeContentData(s: Subscription, rxPageBus: RxPageBus) {
        // Snapshot of the helper this event came in on. It is later compared by identity with
        // rxBusHelper to tell whether the column has been switched since.
        val helper = rxBusHelper

        requestMediaAssetsInfo(s, rxPageBus.whetherItIsPagination, object : XFunc1<Int> {
            override fun call(mTempPage: Int?) {
                mTempPage?.let { page ->

                    if (page == 0) {
                        // Only the first page shows a loading state; later pages load without
                        // touching pageStatus.
                        _viewStates.setState {
                            copy(pageStatus = PageStatus.Loading)
                        }
                    }
                    ModelManager.getInstance()
                        .httpInterface.MediaAssetsInteractor()
                        .requestMediaAssetList(rxPageBus.category.id, page)
                        .doOnNext {
                            // 请求成功才替更新
                            if (helper === rxBusHelper) mPageCtrl = it.list!!.page
                        }
                        .doOnNext {
                            // 更新对应条目的图片
                            viewModelScope.launch(Dispatchers.Main) {
                                // Posted for every accepted reply, so the background follows the
                                // latest page's category image, with "" when any link in the chain
                                // is null.
                                _viewEvents.postValue(
                                    Topic5ViewEvent.ContentBgEvent(
                                        it?.list?.categoryInfo?.img0 ?: ""
                                    )
                                )
                            }
                        }
                        .map { response ->
                            val list = mutableListOf<MediaAssetsInfoVm>()
                            // Each reply becomes a new list holding only that page's items.
                            for (mediaAssetsInfo in response.list!!.mediaAssetsInfoList) {
                                list.add(MediaAssetsInfoVm(mediaAssetsInfo))
                            }
                            return@map list
                        }
                        .observeOn(ProviderSchedulers.main())
                        .subscribe(object : RxCompatObserver<List<MediaAssetsInfoVm>>() {

                            override fun onSubscribeCompat(d: Disposable) {
                                add(d)
                            }

                            override fun onNextCompat(t: List<MediaAssetsInfoVm>) {
                                // A reply for a column that has since been replaced is dropped, so
                                // its items never reach the new column's list.
                                if (helper !== rxBusHelper) return
                                // Recorded only on success, so the next paged request asks for
                                // page + 1.
                                mPage = page
                                // Signals demand for one more bus event, letting the next page
                                // request through.
                                s.request(1)
                                // Page 0 replaces the whole list and the selected column id, and
                                // an empty first page shows Empty.
                                if (page == 0) {
                                    _viewStates.setState {
                                        copy(
                                            pageStatus = if (t.isEmpty()) PageStatus.Empty else PageStatus.Success,
                                            mMediaAssetsInfoList = t,
                                            mMediaAssetsSelectTypeId = rxPageBus.category.id
                                        )
                                    }
                                } else {
                                    _viewStates.setState {
                                        // mMediaAssetsInfoPageList holds only the newest page,
                                        // while mMediaAssetsInfoList keeps the first page.
                                        copy(mMediaAssetsInfoPageList = t)
                                    }
                                }
                            }

                            override fun onErrorCompat(compatThrowable: RxCompatException) {
                                super.onErrorCompat(compatThrowable)

                                // A first-page failure becomes a page error naming the column id.
                                // A later page's failure is a one-off event, so the list already
                                // shown stays in place.
                                if (page == 0) {
                                    _viewStates.setState {
                                        copy(pageStatus = PageStatus.Error(
                                            RxCompatException("栏目：" + rxPageBus.category.id + "，请求第一页失败")
                                        ))
                                    }
                                } else {
                                    _viewEvents.setEvent(Topic5ViewEvent.PageErrorEvent)
                                }
                                // Demand is restored even after a failure. Since mPage did not
                                // move, the next paged event retries the same page.
                                s.request(1)
                            }
                        })
                }
            }
        })
    }

    private fun requestMediaAssetsInfo(
        s: Subscription,
        whetherItIsPagination: Boolean,
        callBack: XFunc1<Int>
    ) {
        // Example: mPage = 2 gives page 3 in paged mode, while non-paged mode resets mPage to -1
        // and asks for page 0.
        val mTempPage = if (whetherItIsPagination) {
            mPage + 1
        } else {
            mPage = -1
            0
        }
        mPageCtrl?.let {
            // Stops once the page index reaches total_page: with total_page = 3, pages 0 to 2 are
            // fetched and page 3 is refused here. A known total of 0 on a page-0 request shows
            // Empty. Demand is restored either way so later events still arrive.
            if (it.total_page <= mTempPage) {
                if (mTempPage == 0) {
                    _viewStates.setState {
                        copy(pageStatus = PageStatus.Empty)
                    }
                }
                s.request(1)
                return
            }
        }
        callBack.call(mTempPage)
    }

    /**
     * 请求播放连接
     */
    private fun requestPlayUrl(viewAction: Topic5ViewAction.RequestPlayUrlAction) {
        // Every video state, whether loading, success or error, carries the asset id and position
        // of this request.
        _viewStates.setState {
            copy(videoStatus = PageStatus.Loading, mAssetImportId = viewAction.asset_import_id, mAssetImportPosition = viewAction.videoPosition)
        }
        ModelManager.getInstance().httpInterface.playInteractor()
            .requestPlayUrl("", viewAction.asset_import_id, false)
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<List<Protocol>>() {

                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onNextCompat(t: List<Protocol>) {
                    _viewStates.setState {
                        copy(videoStatus = PageStatus.Success, mPlayProtocols = t, mAssetImportId = viewAction.asset_import_id, mAssetImportPosition = viewAction.videoPosition)
                    }
                }

                override fun onErrorCompat(compatThrowable: RxCompatException) {
                    super.onErrorCompat(compatThrowable)
                    _viewStates.setState {
                        copy(videoStatus = PageStatus.Error(compatThrowable), mAssetImportId = viewAction.asset_import_id, mAssetImportPosition = viewAction.videoPosition)
                    }
                }
            })
    }
}
