/*
 * Loads the list of media categories, then pages of media items for the chosen category, and
 * fetches play protocols for a selected item, publishing results as view state and one-off events.
 * Category-content requests are posted onto a bus helper, and the registered handler serves each
 * one through requestTypeContentData and requestMediaAssetsInfo. Each handler run ends with
 * request(1) on its Subscription, which signals demand for the next posted item, so content
 * requests are taken one at a time. Switching to a different category disposes the page
 * subscription and builds a fresh helper, which also resets the page counter and paging info.
 * Replies compare the helper they captured with the current one so that data for a category the
 * user has left is not stored.
 */
package com.welrovan.cabletv.list_business.topic1

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ant.xfunc.func.XFunc1
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.list_business.list.RxPageBus
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsTypeVm
import com.welrovan.cabletv.list_business.topic1.Topic1ViewAction.RequestMediaAssetsTypeAction
import com.welrovan.cabletv.list_business.topic1.Topic1ViewAction.RequestMediaAssetsTypeContentAction
import com.welrovan.cabletv.list_business.topic1.Topic1ViewAction.RequestMediaAssetsTypePageContentAction
import com.welrovan.cabletv.list_business.topic1.Topic1ViewAction.RequestPlayUrlAction
import com.welrovan.cabletv.list_business.topic1.Topic1ViewEvent.ContentBgEvent
import com.welrovan.cabletv.list_business.topic1.Topic1ViewEvent.PageErrorEvent
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.PageCtrl
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsListHttpResponse
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse
import com.welrovan.cabletv.mode.http.bean.play.Protocol
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.utils.BRxBusHelper
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.reactivestreams.Subscription

class Topic1ViewModel : RxBaseViewModel<Topic1ViewEvent, Topic1ViewAction>() {

    /**
     * Routes each of the four action types to its request method and does nothing else.
     */
    override fun dispatch(viewAction: Topic1ViewAction) {
        when (viewAction) {
            is RequestMediaAssetsTypeAction -> {
                requestMediaAssetsType(viewAction)
            }

            is RequestMediaAssetsTypeContentAction -> {
                requestMediaAssetsContent(viewAction)
            }

            is RequestMediaAssetsTypePageContentAction -> {
                requestMediaAssetsPageContent(viewAction)
            }

            is RequestPlayUrlAction -> {
                requestPlayUrl(viewAction)
            }
        }
    }

    /**
     * Paging info from the latest list reply of the current helper; it stays null until one
     * arrives and is cleared on a category switch, and while null the end-of-list check in
     * requestMediaAssetsInfo is skipped.
     */
    private var mPageCtrl: PageCtrl? = null

    /**
     * Category of the previous content request, compared with the next one to detect a switch.
     */
    private var mTempCategory: Category? = null
    protected val _viewStates = MutableLiveData(Topic1ViewState())
    val viewStates: LiveData<Topic1ViewState> = _viewStates.asLiveData()
    private lateinit var rxBusHelper: BRxBusHelper<Category, RxPageBus>

    /**
     * Zero-based index of the last page loaded successfully, or -1 when none; a pagination request
     * asks for mPage + 1.
     */
    var mPage: Int = -1

    init {
        rxBusHelper = BRxBusHelper.getInstance()
        mPage = -1
        createRxBusHelper()
    }

    private fun createRxBusHelper() {
        mPage = -1
        mPageCtrl = null
        rxBusHelper = BRxBusHelper.getInstance()
        // The first lambda keeps the page-event Disposable so a category switch can dispose it,
        // and every Disposable goes to add; the second lambda runs for each posted RxPageBus
        // together with the Subscription it must call request(1) on.
        BRxBusHelper.registerPageEvent(rxBusHelper, { disposable ->
            mPageDisposable = disposable
            add(disposable)
        }, { subscription, info ->
            requestTypeContentData(subscription, info)
        })
    }

    private var mPageDisposable: Disposable? = null
    private fun requestMediaAssetsPageContent(viewAction: RequestMediaAssetsTypePageContentAction) {
        val category = viewAction.category
        val viewType = viewAction.viewType
        val position = viewAction.position

        // A switch is recognized only when both ids are non-empty and differ; with no previous
        // category or an empty id, the current helper and its page state are kept.
        if (mTempCategory != null) {
            if (!TextUtils.equals(mTempCategory!!.id, category.id)) {
                if (category.id.isNotEmpty() && mTempCategory!!.id.isNotEmpty()) {
                    mPageDisposable?.dispose()
                    createRxBusHelper()
                }
            }
        }

        mTempCategory = category

        // No whetherItIsPagination is passed here, so the RxPageBus default decides whether
        // requestMediaAssetsInfo continues from mPage or restarts.
        rxBusHelper.post(RxPageBus(1, category, viewType, position))
    }

    private fun requestMediaAssetsContent(viewAction: RequestMediaAssetsTypeContentAction) {
        val category = viewAction.category
        val viewType = viewAction.viewType
        val position = viewAction.position

        // Same switch check as in requestMediaAssetsPageContent.
        if (mTempCategory != null) {
            if (!TextUtils.equals(mTempCategory!!.id, category.id)) {
                if (category.id.isNotEmpty() && mTempCategory!!.id.isNotEmpty()) {
                    mPageDisposable?.dispose()
                    createRxBusHelper()
                }
            }
        }

        mTempCategory = category

        // Passing whetherItIsPagination = false makes requestMediaAssetsInfo reset mPage and fetch
        // page 0, so this call reloads the category from its first page.
        rxBusHelper.post(RxPageBus(0, category, viewType, position, whetherItIsPagination = false))
    }


    private fun requestMediaAssetsType(viewAction: RequestMediaAssetsTypeAction) {
        val mDefaultTypeId = viewAction.mDefaultTypeId
        // activityPageStatus tracks the category list, separately from pageStatus, which tracks
        // the item list.
        _viewStates.setState { copy(activityPageStatus = PageStatus.Loading) }
        return ModelManager.getInstance().httpInterface.MediaAssetsInteractor()
            .requestMediaAssetsType(mDefaultTypeId)
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<MediaAssetsTypeHttpResponse>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onErrorCompat(it: RxCompatException) {
                    super.onErrorCompat(it)
                    _viewStates.setState { copy(activityPageStatus = PageStatus.Error(it)) }
                }

                override fun onNextCompat(it: MediaAssetsTypeHttpResponse) {
                    // A missing arg_list or category_list yields an empty list, which is still
                    // reported as Success.
                    val category_list = it.arg_list?.category_list ?: emptyList()
                    val newCategories: MutableList<VM<Category>> = mutableListOf()
                    newCategories.addAll(category_list.map { MediaAssetsTypeVm(it) })
                    _viewStates.setState {
                        copy(activityPageStatus = PageStatus.Success, mCargList = newCategories)
                    }
                }
            })
    }


    private fun requestTypeContentData(s: Subscription, rxPageBus: RxPageBus) {
        // A category switch replaces rxBusHelper, so a reply whose helper is no longer current
        // belongs to a category the user has left.
        val helper = rxBusHelper
        // Page choice and the end-of-list check happen in requestMediaAssetsInfo; this callback
        // runs only when a page should actually be fetched.
        requestMediaAssetsInfo(s, rxPageBus.whetherItIsPagination, object : XFunc1<Int> {
            override fun call(mTempPage: Int) {
                // Only a first-page load shows the list Loading state; later pages load without
                // touching pageStatus.
                if (mTempPage == 0) {
                    _viewStates.setState { copy(pageStatus = PageStatus.Loading) }
                }
                ModelManager.getInstance().httpInterface.MediaAssetsInteractor()
                    .requestMediaAssetList(rxPageBus.category.id, mTempPage)
                    .doOnNext { mediaList: MediaAssetsListHttpResponse ->
                        if (helper === rxBusHelper) mPageCtrl = mediaList.list!!.page
                    }.doOnNext {
                        // The category background image goes out as an event on the main
                        // dispatcher, with an empty string when categoryInfo or img0 is missing;
                        // unlike the list, this is sent even for a stale reply.
                        viewModelScope.launch(Dispatchers.Main) {
                            _viewEvents.postValue(
                                ContentBgEvent(
                                    it.list?.categoryInfo?.img0 ?: ""
                                )
                            )
                        }
                    }
                    .map { mediaList: MediaAssetsListHttpResponse ->
                        val newList: MutableList<MediaAssetsInfoVm> = mutableListOf()
                        // Each item of the reply is wrapped in a MediaAssetsInfoVm.
                        newList.addAll(mediaList.list!!.mediaAssetsInfoList
                            .map { MediaAssetsInfoVm(it) })
                        return@map newList
                    }.observeOn(ProviderSchedulers.main())
                    .subscribe(object : RxCompatObserver<List<MediaAssetsInfoVm>>() {
                        override fun onSubscribeCompat(d: Disposable) {
                            add(d)
                        }

                        override fun onErrorCompat(compatThrowable: RxCompatException) {
                            super.onErrorCompat(compatThrowable)
                            // A first-page failure becomes a list Error state naming the category
                            // id; a failure on a later page keeps the shown list and only fires
                            // PageErrorEvent.
                            if (mTempPage == 0) {
                                _viewStates.setState {
                                    copy(
                                        pageStatus = PageStatus.Error(
                                            RxCompatException(
                                                "栏目：${rxPageBus.category.id}，请求第一页失败"
                                            )
                                        )
                                    )
                                }
                            } else {
                                _viewEvents.setEvent(PageErrorEvent)
                            }
                            // Demand is signalled even on failure so later posts are still
                            // handled; mPage is not advanced, so the next pagination request asks
                            // for the same page again.
                            s.request(1)
                        }

                        override fun onNextCompat(t: List<MediaAssetsInfoVm>) {
                            // A reply for a category that has since been replaced is dropped, so
                            // its items never reach the new category's list.
                            if (helper !== rxBusHelper) return
                            // mPage advances only here, after a successful current reply: after
                            // pages 0 and 1, mPage is 1 and the next pagination asks for page 2. A
                            // stale reply returns before this and does not call request(1).
                            mPage = mTempPage
                            s.request(1)

                            // Page 0 replaces the whole list, records the selected position and
                            // shows Empty when it has no items; a later page puts only its own
                            // items into mMediaAssetsInfoPageList.
                            if (mTempPage == 0) {
                                _viewStates.setState {
                                    copy(
                                        mMediaAssetsInfoList = t,
                                        mMediaAssetsSelectTypePosition = rxPageBus.position,
                                        pageStatus = if (t.isEmpty()) PageStatus.Empty else PageStatus.Success,
                                    )
                                }
                            } else {
                                _viewStates.setState { copy(mMediaAssetsInfoPageList = t) }
                            }
                            //加载结束
                        }
                    })

            }
        })

    }

    private fun requestMediaAssetsInfo(
        s: Subscription,
        whetherItIsPagination: Boolean,
        callBack: XFunc1<Int>
    ) {
        // A non-paginated request restarts the category: mPage goes back to -1 and page 0 is
        // fetched.
        val mTempPage = when (whetherItIsPagination) {
            true -> mPage + 1
            false -> {
                mPage = -1
                0
            }
        }

        // Example: total_page 3 and mPage 2 give mTempPage 3, and 3 <= 3 ends paging without a
        // request; on a reload with total_page 0, page 0 hits this branch and the list shows
        // Empty.
        mPageCtrl?.let {
            if (it.total_page <= mTempPage) {
                //加载结束,显示空页面或者不显示下拉刷新动画
                if (mTempPage == 0) {
                    _viewStates.setState { copy(pageStatus = PageStatus.Empty) }
                }
                // Even when nothing is fetched, one more item is requested so that later posts on
                // the bus are still served.
                s.request(1)
                return
            }
        }

        callBack.call(mTempPage)
    }

    private fun requestPlayUrl(viewAction: RequestPlayUrlAction) {

        // Asset id and video position are recorded with Loading, and both the success and error
        // states repeat them, so each result carries the item it belongs to.
        _viewStates.setState {
            copy(
                videoStatus = PageStatus.Loading,
                mAssetImportId = viewAction.asset_import_id,
                mAssetImportPosition = viewAction.videoPosition
            )
        }

        return ModelManager.getInstance().httpInterface.playInteractor()
            .requestPlayUrl("", viewAction.asset_import_id, false)
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<List<Protocol>>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onErrorCompat(compatThrowable: RxCompatException) {
                    super.onErrorCompat(compatThrowable)
                    _viewStates.setState {
                        copy(
                            videoStatus = PageStatus.Error(compatThrowable),
                            mAssetImportId = viewAction.asset_import_id,
                            mAssetImportPosition = viewAction.videoPosition
                        )
                    }
                }

                override fun onNextCompat(t: List<Protocol>) {
                    _viewStates.setState {
                        copy(
                            videoStatus = PageStatus.Success,
                            mPlayProtocols = t,
                            mAssetImportId = viewAction.asset_import_id,
                            mAssetImportPosition = viewAction.videoPosition
                        )
                    }
                }
            })
    }
}
