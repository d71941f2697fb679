/*
 * Holds the state of a media-asset list screen: a category tab bar, a paged asset list for the
 * chosen tab, filtered asset lists and the filter conditions. View actions arrive through
 * dispatch, which loads the tabs directly but turns each list action into an RxPageBus posted to
 * rxBusHelper. The registered handler picks a loader by the bus type, and the loaders call
 * request(1) on the subscription when a request finishes or is skipped, so each posted item waits
 * for the previous one to let it through. mPage and mPageCtrl carry paging between requests and
 * are reset whenever the handler is re-registered on a category switch. Results and load status go
 * into _viewStates, while page-load failures and filter refreshes go out as view events.
 */
package com.welrovan.cabletv.list_business.list

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ant.xfunc.func.XFunc1
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.list_business.list.bean.FilterInfoVm
import com.welrovan.cabletv.list_business.list.bean.FilterTypeVm
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsTypeVm
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.PageCtrl
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse
import com.welrovan.cabletv.mode.http.error.EmptyRxCompatException
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.utils.BRxBusHelper
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

class ListViewModel : RxBaseViewModel<ListViewEvent, ListViewAction>() {

    /**
     * Reassigned in createRxBusHelper; replies compare the helper captured when their request
     * started against this field to decide whether they still apply.
     */
    private var rxBusHelper: BRxBusHelper<Category, RxPageBus> =
        BRxBusHelper.getInstance<Category, RxPageBus>()
    /**
     * Kept so that a category switch can dispose the bus subscription before a new handler is
     * registered.
     */
    private var mPageDisposable: Disposable? = null
    /**
     * Starts from a default MediaAssetsInfoViewState, so each setState copy works on an existing
     * value from the first update on.
     */
    protected val _viewStates = MutableLiveData(MediaAssetsInfoViewState())
    val viewStates: LiveData<MediaAssetsInfoViewState> = _viewStates.asLiveData()
    /**
     * Index of the last page loaded successfully, with pages counted from 0; -1 means none, so a
     * pagination load asks for mPage + 1.
     */
    internal var mPage: Int = -1
    /**
     * Page info from the latest accepted response; while it is null, requestMediaAssetsInfo
     * requests any page without checking total_page.
     */
    private var mPageCtrl: PageCtrl? = null
    /**
     * Category of the last list action, compared with the next one to detect a category switch.
     */
    private var mTempCategory: Category? = null


    /**
     * Filter message of the last filtered request that was actually sent;
     * requestMediaAssetsFilterInfo compares each incoming message with it.
     */
    var filterMsg = ""

    companion object {
        /**
         * Tab id given to the filter tab that requestTypeData puts first; dispatch sends that id
         * to the filter-condition load.
         */
        const val mFilterId = "-1"

    }

    init {
        // Registering at construction means RxPageBus items posted by dispatch are handled from
        // the first action on.
        createRxBusHelper()
    }

    /**
     * Resets paging and registers a page handler on the helper. The first callback gets the bus
     * subscription's Disposable, keeps it for later disposal and adds it to the view model's
     * disposables; the second receives each posted RxPageBus with the Subscription that must be
     * used to request the next item.
     */
    private fun createRxBusHelper() {
        // Clearing both here means the first request after a switch starts at page 0 with no
        // total_page limit.
        mPage = -1
        mPageCtrl = null
        rxBusHelper = BRxBusHelper.getInstance<Category, RxPageBus>()
        BRxBusHelper.registerPageEvent(rxBusHelper,
            {
                mPageDisposable = it
                add(it)
            }
        ) { s, bus ->
            requestTypeContentData(s, bus)
        }
    }

    /**
     * Tab loading bypasses the bus; the three list actions are all turned into RxPageBus posts.
     */
    override fun dispatch(viewAction: ListViewAction) {
        when (viewAction) {
            is ListViewAction.RequestMediaAssetsTypeAction -> {
                requestTypeData(viewAction.mDefaultTypeId)
            }
            is ListViewAction.RequestMediaAssetsFilterPageContentAction -> {
                dispatchRequestMediaAssetsFilterContent(viewAction)
            }
            is ListViewAction.RequestMediaAssetsTypeContentAction,
            is ListViewAction.RequestMediaAssetsTypePageContentAction -> {
                // Both content actions share one path and differ only in whether the load
                // continues paging or starts again.
                dispatchRequestMediaAssetsContent(viewAction)
            }

        }
    }

    /**
     * Posts a type 1 (filtered list) request, resetting paging first when the category has
     * changed.
     */
    private fun dispatchRequestMediaAssetsFilterContent(viewAction: ListViewAction.RequestMediaAssetsFilterPageContentAction) {
        if (mTempCategory != null) {
            if (!TextUtils.equals(
                    mTempCategory!!.id,
                    viewAction.category.id
                )
            ) {
                // Only a switch between two non-empty ids resets paging; if either id is empty,
                // mPage and mPageCtrl carry over. For example ids "a" then "b" dispose and
                // re-register, while an empty id then "b" does not.
                if (viewAction.category.id.length > 0 && mTempCategory!!.id.length > 0) {
                    // Disposing first stops the old handler from taking further posts before the
                    // new one is registered.
                    mPageDisposable?.dispose()
                    createRxBusHelper()
                }
            }
        }
        mTempCategory =
            viewAction.category
        // Type 1 passes the action's own pagination flag and filter message through to
        // requestMediaAssetsFilterInfo.
        rxBusHelper.post(
            RxPageBus(
                1,
                viewAction.category,
                viewAction.viewType,
                viewAction.position,
                viewAction.categoryId,
                viewAction.filterMsg,
                viewAction.whetherItIsPagination
            )
        )
    }

    /**
     * The casts pick the same three fields from whichever of the two content actions arrived.
     */
    private fun dispatchRequestMediaAssetsContent(viewAction: ListViewAction) {
        val isType = viewAction is ListViewAction.RequestMediaAssetsTypeContentAction
        val category =
            if (isType) (viewAction as ListViewAction.RequestMediaAssetsTypeContentAction).category
            else (viewAction as ListViewAction.RequestMediaAssetsTypePageContentAction).category
        val viewType =
            if (isType) (viewAction as ListViewAction.RequestMediaAssetsTypeContentAction).viewType
            else (viewAction as ListViewAction.RequestMediaAssetsTypePageContentAction).viewType
        val position =
            if (isType) (viewAction as ListViewAction.RequestMediaAssetsTypeContentAction).position
            else (viewAction as ListViewAction.RequestMediaAssetsTypePageContentAction).position
        // Same switch rule as the filter path: differing non-empty ids dispose the bus
        // subscription and start paging over.
        if (mTempCategory != null) {
            if (!TextUtils.equals(mTempCategory!!.id, category.id)) {
                if (category.id.length > 0 && mTempCategory!!.id.length > 0) {
                    mPageDisposable?.dispose()
                    createRxBusHelper()
                }
            }
        }
        mTempCategory = category
        // mFilterId is the id given to the filter tab in requestTypeData. That tab loads filter
        // conditions (type 2) instead of assets.
        if (TextUtils.equals(mFilterId, category.id)) {
            rxBusHelper.post(RxPageBus(2, category, viewType, position))
        } else {
            // A type-content action sends pagination false and reloads from page 0; a page-content
            // action asks for the page after mPage.
            rxBusHelper.post(RxPageBus(0, category, viewType, position, whetherItIsPagination = !isType))
        }
    }

    /**
     * Runs for each RxPageBus the helper delivers. A type other than 0, 1 or 2 matches no branch,
     * so no loader runs and nothing calls request(1).
     */
    private fun requestTypeContentData(subscription: Subscription, rxPageBus: RxPageBus) {
        // 0: 媒资列表，1: 筛选后的媒资列表，2: 筛选条件
        when (rxPageBus.type) {
            0 -> {
                // Type 0 resets filterMsg, so the next filtered request compares its message
                // against the reset value rather than the last filter used.
                filterMsg = ""
                requestMediaAssetsInfo(subscription, rxPageBus)
            }
            1 -> requestMediaAssetsFilterInfo(subscription, rxPageBus)
            2 -> requestMediaAssetsFilterCondition(subscription, rxPageBus.viewType)
        }
    }

    /**
     * 查询媒资列表
     */
    private fun requestMediaAssetsInfo(s: Subscription, rxPageBus: RxPageBus) {
        // The paging helper returns false when the page is past total_page; then no HTTP call is
        // made and the request(1) below releases the next posted item.
        if (!requestMediaAssetsInfo(rxPageBus.whetherItIsPagination, { mTempPage ->
            // A category switch replaces rxBusHelper, so a reply whose helper is no longer current
            // belongs to a category the user has left.
            val helper = rxBusHelper
            // Only a first-page load shows the loading state; later pages load behind the list
            // already shown.
            if (mTempPage == 0) {
                _viewStates.setState { copy(pageStatus = PageStatus.Loading) }
            }
            ModelManager.getInstance().getHttpInterface().MediaAssetsInteractor()
                .requestMediaAssetList(rxPageBus.category.id, mTempPage)
                .doOnNext {
                    // Runs before observeOn, so mPageCtrl is set on the thread that delivers the
                    // response. A null list makes the !! throw, which ends in onErrorCompat.
                    if (helper === rxBusHelper) mPageCtrl = it.list!!.page
                }
                .map {
                    val list = mutableListOf<MediaAssetsInfoVm>()
                    it.list!!.mediaAssetsInfoList.forEach { it1 ->
                        list.add(MediaAssetsInfoVm(it1))
                    }
                    list
                }
                .observeOn(ProviderSchedulers.main())
                .subscribe(object : RxCompatObserver<List<MediaAssetsInfoVm>>() {
                    override fun onSubscribeCompat(d: Disposable) {
                        add(d)
                    }

                    override fun onErrorCompat(compatThrowable: RxCompatException) {
                        super.onErrorCompat(compatThrowable)
                        // mPage is not advanced on failure, so the next pagination load asks for
                        // the same page again.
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
                            _viewEvents.setEvent(ListViewEvent.PageErrorEvent)
                        }
                        // Demand is requested after an error too, so the next posted item is still
                        // delivered.
                        s.request(1)
                    }

                    override fun onNextCompat(t: List<MediaAssetsInfoVm>) {
                        // A response for a category that has since been replaced is dropped.
                        if (helper !== rxBusHelper) return
                        // Only an accepted page advances mPage; for example mPage 1 and a
                        // pagination load of page 2 leave mPage at 2.
                        mPage = mTempPage
                        s.request(1)

                        // A first page replaces the whole list and the selected tab position; a
                        // later page goes only into mMediaAssetsInfoPageList.
                        if (mTempPage == 0) {
                            _viewStates.setState {
                                copy(
                                    pageStatus = if (t.isNullOrEmpty()) PageStatus.Empty else PageStatus.Success,
                                    mMediaAssetsInfoList = t,
                                    mMediaAssetsSelectTypePosition = rxPageBus.position
                                )
                            }
                        } else {
                            _viewStates.setState {
                                copy(
                                    mMediaAssetsInfoPageList = t
                                )
                            }
                        }
                    }
                })
        })) {
            s.request(1)
        }
    }

    /**
     * 查询筛选后的媒资列表
     */
    private fun requestMediaAssetsFilterInfo(s: Subscription, rxPageBus: RxPageBus) {
        // filterMsg still holds the last sent message here; it changes only once the request below
        // is actually made.
        if (!TextUtils.equals(rxPageBus.filterMsg, filterMsg)) {
            // Page info from an earlier filter does not apply to a new one.
            mPageCtrl = null
        }
        if (!requestMediaAssetsInfo(rxPageBus.whetherItIsPagination, { mTempPage ->
                val helper = rxBusHelper
                if (mTempPage == 0) {
                    _viewStates.setState { copy(filterPageState = PageStatus.Loading) }
                }
                // Set only when a request is made, so a skipped request leaves the previous
                // message for the next comparison.
                filterMsg = rxPageBus.filterMsg
                ModelManager.getInstance().getHttpInterface().MediaAssetsInteractor()
                    .requestMediaAssetFilterContent(
                        rxPageBus.filterMsg,
                        rxPageBus.viewType,
                        rxPageBus.mCategoryId,
                        mTempPage
                    )
                    .doOnNext {
                        // A null l or a null asset list makes the !! throw, which ends in
                        // onErrorCompat.
                        if (helper === rxBusHelper) mPageCtrl = it.l!!.page
                    }
                    .map {
                        val list = mutableListOf<MediaAssetsInfoVm>()
                        it.l!!.mediaAssetsInfoList!!.forEach { it1 ->
                            list.add(MediaAssetsInfoVm(it1))
                        }
                        list
                    }
                    .observeOn(ProviderSchedulers.main())
                    .subscribe(object : RxCompatObserver<List<MediaAssetsInfoVm>>() {
                        override fun onSubscribeCompat(d: Disposable) {
                            add(d)
                        }

                        override fun onErrorCompat(compatThrowable: RxCompatException) {
                            super.onErrorCompat(compatThrowable)
                            // A failure reported as EmptyRxCompatException sets filterPageState to
                            // Empty for any page, not only the first.
                            if (compatThrowable is EmptyRxCompatException) {
                                s.request(1)
                                _viewStates.setState { copy(filterPageState = PageStatus.Empty) }
                            } else {
                                if (mTempPage == 0) {
                                    _viewStates.setState {
                                    copy(
                                        filterPageState = PageStatus.Error(
                                            RxCompatException(
                                                "栏目：${rxPageBus.category.id}，请求第一页失败"
                                            )
                                        )
                                    )
                                }
                                } else {
                                    _viewEvents.setEvent(ListViewEvent.PageErrorEvent)
                                }
                                s.request(1)
                            }
                        }

                        override fun onNextCompat(t: List<MediaAssetsInfoVm>) {
                            // A response for a category that has since been replaced is dropped.
                            if (helper !== rxBusHelper) return
                            mPage = mTempPage
                            s.request(1)

                            // Filtered results report their status through filterPageState, while
                            // the lists go into the same fields the unfiltered path fills.
                            if (mTempPage == 0) {
                                _viewStates.setState {
                                    copy(
                                        filterPageState = if (t.isNullOrEmpty()) PageStatus.Empty else PageStatus.Success,
                                        mMediaAssetsInfoList = t,
                                        mMediaAssetsSelectTypePosition = rxPageBus.position
                                    )
                                }
                            } else {
                                _viewStates.setState {
                                    copy(
                                        mMediaAssetsInfoPageList = t
                                    )
                                }
                            }
                        }
                    })
            })
        ) {
            if (TextUtils.equals(rxPageBus.filterMsg, filterMsg)) {
                s.request(1)
            }
        }
    }

    /**
     * 查询筛选条件
     */
    private fun requestMediaAssetsFilterCondition(s: Subscription, viewType: Int) {
        // Loads the filter groups for viewType; this path reports through pageStatus and does no
        // paging.
        _viewStates.setState { copy(pageStatus = PageStatus.Loading) }
        // When groups are already shown, the view is told to refresh its filter view while the new
        // request runs; postValue delivers that event on the main thread later.
        if (!_viewStates.value?.mFilterInfoList.isNullOrEmpty()) {
            _viewEvents.postValue(ListViewEvent.UpdateFilterView)
        }
        ModelManager.getInstance().getHttpInterface().MediaAssetsInteractor()
            .requestFilterLab(viewType)
            .map { it.data!!.list!! }
            .map { list ->
                val mGroups: MutableList<FilterInfoVm> = mutableListOf()
                list.forEach {
                    // Groups with no entries are dropped, so a response whose groups are all empty
                    // ends as Empty.
                    if (it.isNotEmpty()) {
                        mGroups.add(
                            FilterInfoVm(
                                it
                            )
                        )
                    }
                }
                mGroups
            }
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<List<FilterInfoVm>>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                //页面接收并处理错误
                override fun onErrorCompat(compatThrowable: RxCompatException) {
                    // The error object goes into pageStatus as it is, with no category message
                    // added.
                    _viewStates.setState { copy(pageStatus = PageStatus.Error(compatThrowable)) }
                    s.request(1)
                }

                //页面处理正确结果
                override fun onNextCompat(t: List<FilterInfoVm>) {
                    // Demand is requested before the state update, so the next posted item can
                    // start while this result is applied.
                    s.request(1)
                    _viewStates.setState {
                        copy(
                            pageStatus = if (t.isNullOrEmpty()) PageStatus.Empty else PageStatus.Success,
                            mFilterInfoList = t
                        )
                    }
                }

            })
    }

    //true合理，false 不合理
    private fun requestMediaAssetsInfo(
        whetherItIsPagination: Boolean,
        callBack: XFunc1<Int>
    ): Boolean {
        // Returns true after handing the page number to callBack, false when that page is at or
        // beyond mPageCtrl.total_page.
        var mTempPage = 0
        if (whetherItIsPagination) {
            mTempPage = mPage + 1
        } else {
            // A non-paging load sets mPage to -1 before page 0 is requested, so a failed first
            // page leaves no page counted as loaded.
            mPage = mTempPage - 1
        }
        // mPageCtrl holds the page info from the last response and is cleared in
        // createRxBusHelper and when the filter changes. If total_page is 3, page 3 and later are not requested.
        if (mPageCtrl != null) {
            if (mPageCtrl!!.total_page <= mTempPage) {
                // If even page 0 is out of range, for example total_page 0, the list is shown as
                // Empty; for later pages the caller only releases the bus.
                if (mTempPage == 0) {
                    _viewStates.setState { copy(pageStatus = PageStatus.Empty) }
                }
                return false
            }
        }
        callBack.call(mTempPage)
        return true
    }


    /**
     * 查询媒资分类信息
     */
    private fun requestTypeData(mDefaultTypeId: String) {
        // The tab list is the only load that does not go through the bus, and it reports through
        // activityStatus.
        _viewStates.setState { copy(activityStatus = PageStatus.Loading) }
        ModelManager.getInstance().getHttpInterface().MediaAssetsInteractor()
            .requestMediaAssetsType(mDefaultTypeId)
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<MediaAssetsTypeHttpResponse>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                //页面接收并处理错误
                override fun onErrorCompat(compatThrowable: RxCompatException) {
                    super.onErrorCompat(compatThrowable)
                    _viewStates.setState { copy(activityStatus = PageStatus.Error(compatThrowable)) }
                }

                //页面处理正确结果
                override fun onNextCompat(it: MediaAssetsTypeHttpResponse) {
                    // Step 1. 分离出有效的分类数据
                    val categories = it.arg_list?.category_list.orEmpty()

                    // Step 2. 把“筛选”的分类放到第一位置，再构建 Category 的 VM
                    val tabs = mutableListOf<VM<Category>>()
                        .apply {
                            // The filter tab is always placed first. Its id mFilterId sends it to the
                            // filter-condition request when it is selected.
                            add(FilterTypeVm(Category(mFilterId, "筛选")))
                            // Server categories follow the filter tab, so index 0 is the filter
                            // tab and server category i sits at index i + 1.
                            addAll(categories.map { category -> MediaAssetsTypeVm(category) })
                        }

                    // Step 3. END. 返回状态
                    _viewStates.setState {
                        copy(
                            mCategoryName = it.category_name.orEmpty(),
                            mImageIcon = it.img_icon.orEmpty(),
                            mCargList = tabs,
                            activityStatus = PageStatus.Success
                        )
                    }
                }
            })
    }

}
