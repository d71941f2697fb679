/*
 * Drives the search screen: it turns SearchViewAction values from dispatch into network requests
 * and publishes the results as SearchViewState reducers on _viewStates or as one-off events.
 * Default data is the user's recent search records plus popular searches, loaded by zipping two
 * interactor calls. It is reloaded when the user switches, and after a search record is saved a
 * refresh runs through a coroutine flow. Recommendation and keyword-search requests are not run
 * directly but posted to two BRxBusHelper page buses. Their handlers check a per-bus page counter
 * against a page limit before issuing the next request.
 */
package com.welrovan.cabletv.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ant.xfunc.func.XFunc1
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.averageAssignFixLength
import com.welrovan.cable.mvi.commonCatch
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.event.RxBusHelper
import com.welrovan.cabletv.mode.event.SwitchUserEvent
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.rxbus.RestrictedSubscriber
import com.welrovan.cabletv.rxbus.RxBus2
import com.welrovan.cabletv.rxbus.RxBusSubscription
import com.welrovan.cabletv.search.SearchViewAction
import com.welrovan.cabletv.search.SearchViewEvent
import com.welrovan.cabletv.search.SearchViewState
import com.welrovan.cabletv.search.entity.SearchMediaAssetsInfo
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.utils.BRxBusHelper
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.reactivestreams.Subscription

/**
 * 搜索ViewModel
 */
class SearchViewModel : RxBaseViewModel<SearchViewEvent, SearchViewAction>() {
    /**
     * Starts from a default SearchViewState; every state change below goes through setState with a
     * reducer object (loading, success, error or empty).
     */
    internal val _viewStates = MutableLiveData(SearchViewState())

    /**
     * Read-only view of _viewStates for observers outside the ViewModel.
     */
    val viewStates: LiveData<SearchViewState> = _viewStates.asLiveData()

    /**
     * Holds the subscription of the current search page bus so createSearchRxBusHelper can dispose
     * it before registering a new one; the recommend bus keeps no such handle.
     */
    private var mDisposable: Disposable? = null

    /**
     * Both page buses are assigned in init, before dispatch can post to them; reading a lateinit
     * field before that would throw.
     */
    private lateinit var requestRecommendBusHelper: BRxBusHelper<Int, SearchRxPageBus>
    private lateinit var requestSearchBusHelper: BRxBusHelper<Int, SearchRxPageBus>

    /**
     * Current search text; RequestSearchData and RequestSearchPageData read it when posting, using
     * an empty string if nothing has been set yet.
     */
    val searchValueChangeLiveData = MutableLiveData<String>()

    // 搜索内容信息上下滑事件
    val searchScrollLiveData = MutableLiveData<Int>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the page fields
     * declared further down are assigned again by their own initializers after this block; they
     * end at the same values the create methods set (1 and -1 for search, -1 and -1 for
     * recommend).
     */
    init {
        createRecommendRxBusHelper()
        createSearchRxBusHelper()
    }

    /*
     * 用户切换事件
     */
    var registerSwitchUserListener: RxBusSubscription<SwitchUserEvent>? =
        RxBusHelper.registerSwitchUserListener().apply {
            //  注册用户切换事件
            processor
                .observeOn(ProviderSchedulers.main())
                .subscribe(object : RestrictedSubscriber<SwitchUserEvent>() {
                    // Switch-user events are observed on the main scheduler and reload the default
                    // data for the new current user; the subscription object is kept so onCleared
                    // can unregister it.
                    override fun onNextCompat(event: SwitchUserEvent) {
                        requestDefaultData()
                    }
                })
        }

    override fun onCleared() {
        super.onCleared()
        // The switch-user subscription is never passed to add, so it is unregistered from RxBus2
        // explicitly here.
        registerSwitchUserListener?.let {
            RxBus2.get()
                .unregister(SwitchUserEvent::class.java, it)
        }
    }

    /**
     * Recommendation and keyword-search actions are posted as SearchRxPageBus events to the
     * matching page bus, whose handler decides whether a page is fetched: codes 1 and 2 go to the
     * recommend bus, 4 and 5 to the search bus.
     */
    override fun dispatch(viewAction: SearchViewAction) {
        when (viewAction) {
            is SearchViewAction.RequestData -> {
                requestDefaultData()
            }
            is SearchViewAction.RequestRecommendData -> {
                // The recommend handler accepts events whose t is 1 or 2 and treats both the same
                // way; only the page counter decides what is fetched.
                requestRecommendBusHelper.post(SearchRxPageBus(1))
            }
            is SearchViewAction.RequestRecommendPageData -> {
                requestRecommendBusHelper.post(SearchRxPageBus(2))
            }
            is SearchViewAction.RequestSearchTypeData -> {
                requestSearchTypeData(viewAction)
            }
            is SearchViewAction.RequestSearchData -> {
                // A new keyword search; requestSearchData resets the search paging when the
                // event's msg is 4.
                requestSearchBusHelper.post(
                    SearchRxPageBus(
                        4,
                        searchValueChangeLiveData.value ?: "",
                        viewAction.viewType,
                        viewAction.position
                    )
                )
            }
            is SearchViewAction.RequestSearchPageData -> {
                // A further results page; unlike the first request it passes the action's
                // pageSize, which requestSearchData stores as the page limit.
                requestSearchBusHelper.post(
                    SearchRxPageBus(
                        5,
                        searchValueChangeLiveData.value ?: "",
                        viewAction.viewType,
                        viewAction.position,
                        viewAction.pageSize
                    )
                )
            }
            is SearchViewAction.ShowRecommendPageData -> {
                // Only emits a one-off event; no request or state change happens for this action.
                _viewEvents.setEvent(SearchViewEvent.ShowRecommendDataEvent)
            }
            is SearchViewAction.SaveSearchRecord -> {
                requestSaveSearchRecord(viewAction)
            }
        }
    }

    /*
     * 保存搜索历史
     */
    private fun requestSaveSearchRecord(action: SearchViewAction.SaveSearchRecord) {
        // An empty search word is neither saved nor followed by a refresh.
        if (action.searchWork.isEmpty()) {
            return
        }
        val searchInteractor = ModelManager.getInstance().httpInterface
            .searchInteractor()
        // The save is keyed by the current user's id; its disposable goes to add, and only
        // successful completion refreshes the default data.
        searchInteractor.addSearchRecord(
            UserManager.getInstance().currentUser.id,
            action.searchWork
        ).subscribe(object : RxCompatObserver<Void>() {
            override fun onSubscribeCompat(d: Disposable) {
                add(d)
            }

            override fun onCompleteCompat() {
                super.onCompleteCompat()
                updateDefaultData()
            }

            // Errors only go through the base observer's handling; the screen state is left
            // unchanged.
            override fun onErrorCompat(compatThrowable: RxCompatException) {
                super.onErrorCompat(compatThrowable)
            }

            // Void items carry nothing, so completion is the only signal used.
            override fun onNextCompat(t: Void) {}
        })
    }

    /*
    * 保存搜索历史后需要重新更新界面数据
     */
    private fun updateDefaultData() {
        // Running in viewModelScope means the refresh is cancelled when the ViewModel is cleared.
        // Errors are routed through commonCatch into onCatchDefaultData.
        viewModelScope.launch {
            // onStartDefaultData runs when collection starts, before this block, and
            // applyDefaultData runs once per emitted value.
            flow {
                emitDefaultData(this@SearchViewModel, this@launch)
            }
                .onStart {
                    onStartDefaultData()
                }
                .onEach {
                    applyDefaultData(it)
                }
                .commonCatch {
                    onCatchDefaultData(it)
                }
                .collect()
        }
    }

    /*
     * 默认数据 网络请求
     */
    private fun requestDefaultData() {
        // The loading reducer is applied before either request is built, so the screen shows
        // loading even if a request fails at once.
        _viewStates.setState(DefaultDataLoadingReducer)
        val observable1 = ModelManager.getInstance().httpInterface.searchInteractor()
            .requestSearchRecord(UserManager.getInstance().currentUser.id)
            .map {
                // Keeps at most SEARCH_NUM records: 10 records become the first 6, while 3 records
                // pass through unchanged.
                val size = it.size
                it.subList(0, if (size > SEARCH_NUM) SEARCH_NUM else size)
            }
        val observable2 = ModelManager.getInstance().httpInterface.searchInteractor()
            .requestPopularRecommendation(UserManager.getInstance().currentUser.id)
        // zip emits only once both requests have emitted, pairing their results; an error from
        // either request ends the chain in onErrorCompat.
        Observable.zip(
            observable1,
            observable2,
        ) { searchRecord, hotSearches ->
            val searchMediaDatas = ArrayList<SearchMediaAssetsInfo>()
            // Resulting order: history title, then either one empty-list marker or one entry per
            // record's video_name, then the popular title and one entry per hot search string; 2
            // records and 3 hot searches give 1+2+1+3 = 7 items.
            searchMediaDatas.add(SearchMediaAssetsInfo.SearchTitle("搜索历史"))
            if (searchRecord.isEmpty()) {
                searchMediaDatas.add(SearchMediaAssetsInfo.SearchEmptyList)
            } else {
                searchMediaDatas.addAll(
                    searchRecord.map { searchRecordLab ->
                        SearchMediaAssetsInfo.SearchRecommendRecordList(searchRecordLab.video_name)
                    }
                )
            }
            searchMediaDatas.add(SearchMediaAssetsInfo.SearchTitle("热门搜索"))
            searchMediaDatas.addAll(hotSearches.map { s ->
                SearchMediaAssetsInfo.SearchRecommendList(s)
            })
            searchMediaDatas
        }
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<List<SearchMediaAssetsInfo>>() {
                // The disposable is handed to the base class through add.
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onErrorCompat(it: RxCompatException) {
                    super.onErrorCompat(it)
                    // The error is carried inside the reducer rather than only logged by the super
                    // call.
                    _viewStates.setState(DefaultDataErrorReducer(it))
                }

                override fun onNextCompat(it: List<SearchMediaAssetsInfo>) {
                    _viewStates.setState(DefaultDataSuccessReducer(it))
                }
            })
    }

    //-----------------------------搜索分页请求     START-------------------------------
    /*
     * 是否控制页码
     */
    private var mRequestSearchPageCtrl = -1
    /**
     * mRequestSearchPageCtrl is the search page limit (-1 means none) and this is the page
     * counter; within this class the counter is only reset to 1, by createSearchRxBusHelper, and
     * requestInfo reads it without changing it.
     */
    internal var mRequestSearchPage = 1

    /**
     * Disposes the previous subscription if still active, resets the counter to 1 and the limit to
     * -1, then registers a page-event handler whose subscription is both stored in mDisposable and
     * passed to add.
     */
    private fun createSearchRxBusHelper() {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
        mRequestSearchPage = 1
        mRequestSearchPageCtrl = -1
        requestSearchBusHelper = BRxBusHelper.getInstance()
        BRxBusHelper.registerPageEvent(requestSearchBusHelper, {
            mDisposable = it
            add(it)
        }, { s, rxEvent ->
            requestSearchData(s, rxEvent)
        })
    }

    /**
     * Next page is counter + 1, passed to the callback unless a limit is set and reached: counter
     * 1 with limit 3 gives 2 and proceeds; counter 2 with limit 3 gives 3 and nothing is
     * requested; limit -1 always proceeds.
     */
    private fun requestInfo(callBack: XFunc1<Int>) {
        val tempPage = mRequestSearchPage + 1
        if (mRequestSearchPageCtrl != -1 && tempPage >= mRequestSearchPageCtrl) {
            // Only a refused page of 0 shows the empty state; refusing later pages changes
            // nothing.
            if (tempPage == 0) {
                _viewStates.setState(InfoEmptyReducer)
            }
            return
        }
        callBack.call(tempPage)
    }

    /*
     * 根据搜索关键字查询搜索结果
     */
    private fun requestSearchData(s: Subscription, rxEvent: SearchRxPageBus) {
        // A msg of 4 resets paging and re-registers the search bus before the page is requested,
        // so an earlier limit does not carry over.
        if (rxEvent.msg == 4) {
            createSearchRxBusHelper()
        }
        // The event's pageSize replaces the limit on every event, including right after the reset
        // above.
        mRequestSearchPageCtrl = rxEvent.pageSize
        // SearchDataCall receives the event, this ViewModel and the bus Subscription, and is
        // called with the page requestInfo allows.
        requestInfo(SearchDataCall(rxEvent, this, s))
    }

    /**
     * Changing search type resets search paging first, shows the loading state, then collects the
     * type data in viewModelScope, so the work is cancelled when the ViewModel is cleared.
     */
    private fun requestSearchTypeData(viewAction: SearchViewAction.RequestSearchTypeData) {
        createSearchRxBusHelper()
        _viewStates.setState(SearchTypeLoadingReducer)
        viewModelScope.launch {
            collectSearchTypeData(viewAction)
        }
    }
    //-----------------------------搜索分页请求     END-------------------------------

    //############################推荐分页请求     START-------------------------------
    /*
     * 是否控制页码
     */
    private var mRequestRecommendPageCtrl = -1
    /**
     * Recommend paging starts at counter -1 so the first computed page is 0;
     * mRequestRecommendPageCtrl, the limit, stays -1 until a response arrives.
     */
    internal var mRequestRecommendPage = -1

    /**
     * Called only from init; unlike the search bus, the subscription is only passed to add and not
     * kept for disposal.
     */
    private fun createRecommendRxBusHelper() {
        mRequestRecommendPage = -1
        mRequestRecommendPageCtrl = -1
        requestRecommendBusHelper = BRxBusHelper.getInstance()
        BRxBusHelper.registerPageEvent(requestRecommendBusHelper,
            {
                add(it)
            }, { s, rxEvent ->
                requestRecommendSearchContentData(s, rxEvent)
            })
    }

    private fun requestRecommendSearchContentData(s: Subscription, rxEvent: SearchRxPageBus) {
        // Events whose t is anything other than 1 or 2 are ignored.
        if (rxEvent.t == 1 || rxEvent.t == 2) {
            requestMediaAssetsInfo(object : XFunc1<Int> {
                override fun call(mTempPage: Int) {
                    // Only page 0 switches the screen to the loading state; later pages load
                    // without it.
                    if (mTempPage == 0) {
                        _viewStates.setState(RecommendLoadingReducer)
                    }
                    ModelManager.getInstance().httpInterface.searchInteractor()
                        .requestSearchRecommend(
                            UserManager.getInstance().currentUser.id,
                            mTempPage
                        )
                        .doOnNext {
                            // Any response sets the limit to 1, after which requestMediaAssetsInfo
                            // refuses every computed page from 1 upward.
                            mRequestRecommendPageCtrl = 1
                        }
                        .map { medias ->
                            val searchMediaDatas = ArrayList<SearchMediaAssetsInfo>()
                            // Items are split into rows of 6 and each row becomes one SearchList;
                            // a null or empty il yields an empty list rather than an error.
                            if (!medias.l.il.isNullOrEmpty()) {
                                // 每行固定 6 个
                                searchMediaDatas.addAll(
                                    averageAssignFixLength(medias.l.il!!, 6).map { list ->
                                        SearchMediaAssetsInfo.SearchList(list)
                                    }
                                )
                            }
                            // RecommendPageObserver gets the page number and the bus Subscription
                            // along with the mapped rows.
                            searchMediaDatas
                        }
                        .observeOn(ProviderSchedulers.main())
                        .subscribe(RecommendPageObserver(this@SearchViewModel, mTempPage, s))
                }
            })
        }
    }

    /**
     * Same gate as requestInfo for recommendations: counter -1 with limit -1 gives page 0 and
     * proceeds; once the limit is 1, any computed page of 1 or more is refused.
     */
    private fun requestMediaAssetsInfo(callBack: XFunc1<Int>) {
        val tempPage = mRequestRecommendPage + 1
        if (mRequestRecommendPageCtrl != -1 && tempPage >= mRequestRecommendPageCtrl) {
            if (tempPage == 0) {
                _viewStates.setState(MediaAssetsInfoEmptyReducer)
            }
            return
        }
        callBack.call(tempPage)
    }
    //############################推荐分页请求     END-------------------------------

    companion object {
        // 默认显示搜索历史条数
        const val SEARCH_NUM = 6

        // 搜索内容信息上下滑打开
        const val SCROLL_OPEN = 2

        // 搜索内容信息上下滑关闭
        const val SCROLL_CLOSE = 1
    }
}
