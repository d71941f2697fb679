/*
 * Loads the current user's favourites or watch history one page at a time and publishes the
 * results as LiveData state. Each action from dispatch is posted as a numbered event onto a bus
 * helper, and the registered handler runs the matching request through filterPage and requestData.
 * mLoadedPage and mTotalPages are shared by all events and decide which zero-based page comes next
 * and when paging stops. The handler asks the Subscription for the next bus event only once the
 * current one has finished, failed or been skipped, so requests run one after another.
 */
package com.welrovan.cabletv.user.ui.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaListInfo
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.ui.collect.bean.HistoryAndCollectMediaAssetsInfoVm
import com.welrovan.cabletv.utils.BRxBusHelper
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import org.reactivestreams.Subscription

/**
 * 观看历史 / 收藏的 ViewModel
 */
class HistoryAndCollectViewModel : RxBaseViewModel<HistoryAndCollectViewEvent, HistoryAndCollectViewAction>() {

    companion object {
        /**
         * Rows per page, used only to turn the server's total row count into a page count.
         */
        private const val PAGE_ITEM_COUNT = 20
    }

    protected val _viewStates = MutableLiveData(HistoryAndCollectViewState())
    val viewStates: LiveData<HistoryAndCollectViewState> = _viewStates.asLiveData()

    private lateinit var rxBusHelper: BRxBusHelper<Int, RxHistoryAndCollectPageBus>

    /**
     * -1 means no page has loaded yet, so the next request is page 0; mTotalPages stays -1 until a
     * response reports a row count.
     */
    private var mLoadedPage = -1
    private var mTotalPages = -1

    /**
     * Registration must happen at construction, since dispatch uses the lateinit rxBusHelper.
     */
    init {
        createRxBusHelper()
    }

    override fun dispatch(viewAction: HistoryAndCollectViewAction) {
        when (viewAction) {
            is HistoryAndCollectViewAction.RequestCollectAction -> { // 获取首页收藏
                // Types 1 and 3 take the same path, so the page fetched depends only on
                // mLoadedPage, not on which of the two actions was sent.
                rxBusHelper.post(RxHistoryAndCollectPageBus(1))
            }
            is HistoryAndCollectViewAction.RequestHistoryAction -> { // 获取首页历史
                rxBusHelper.post(RxHistoryAndCollectPageBus(2))
            }
            is HistoryAndCollectViewAction.RequestCollectPageAction -> { // 获取分页收藏
                rxBusHelper.post(RxHistoryAndCollectPageBus(3))
            }
            is HistoryAndCollectViewAction.RequestHistoryPageAction -> { // 获取分页历史
                rxBusHelper.post(RxHistoryAndCollectPageBus(4))
            }
        }
    }

    private fun createRxBusHelper() {
        mLoadedPage = -1
        mTotalPages = -1
        rxBusHelper = BRxBusHelper.getInstance()
        // The first callback passes what it receives to add; the second handles each bus event
        // together with the Subscription used to request the next one.
        BRxBusHelper.registerPageEvent(rxBusHelper, {
            add(it)
        }, { s, rxEvent ->
            requestPageData(s, rxEvent)
        })
    }

    private fun requestPageData(s: Subscription, rxEvent: RxHistoryAndCollectPageBus) {

        when (rxEvent.type) {
            1,
            3 -> {  // 收藏
                requestData(s) { page ->
                    ModelManager.getInstance().httpInterface
                        .userInteractor().requestCollect(
                            UserManager.getInstance().currentUser.id, page
                        )
                }
                return
            }
            2,
            4 -> {  // 历史
                requestData(s) { page ->
                    ModelManager.getInstance().httpInterface
                        .userInteractor().requestHistory(
                            UserManager.getInstance().currentUser.id, page
                        )
                }
                return
            }
            else -> {
                return
            }
        }
    }

    private fun filterPage(
        call: (page: Int) -> Unit
    ) { //上一页数据条数到底了
        // Example: 45 rows give mTotalPages 3; after page 2 loads, currentPage is 3, and 3 <= 3,
        // so nothing is fetched.
        val currentPage = mLoadedPage + 1
        if (
            mTotalPages > -1 && mTotalPages <= currentPage
        ) {
            // Reached when the total is known to be zero pages and page 0 has not loaded, so the
            // screen shows Empty instead of sending a request.
            if (currentPage == 0) _viewStates.setState {
                copy(activityPageStatus = PageStatus.Empty)
            }
            return
        }
        call(currentPage)
    }

    private fun requestData(
        s: Subscription,
        call: (page: Int) -> Observable<HistoryAndCollectMediaListInfo>
    ) {
        var requested = false
        // filterPage runs its callback synchronously, so requested is already set when it is
        // checked at the end.
        filterPage { page ->
            requested = true
            // Only the first page drives the full-screen status; later pages load without changing
            // it.
            if (page == 0) _viewStates.setState { copy(activityPageStatus = PageStatus.Loading) }
            call(page).doOnNext {
                // Ceiling division: 41 rows give 3 pages, 40 rows give 2.
                mTotalPages = if (it.rows % PAGE_ITEM_COUNT != 0)
                    it.rows / PAGE_ITEM_COUNT + 1
                else it.rows / PAGE_ITEM_COUNT
            }
                .map {
                    // A null data list throws here, and RxJava's map delivers that to
                    // onErrorCompat.
                    it.data!!
                        .map { item -> HistoryAndCollectMediaAssetsInfoVm(item) }
                }
                .observeOn(ProviderSchedulers.main())
                .subscribe(object :
                    RxCompatObserver<List<HistoryAndCollectMediaAssetsInfoVm>>() {
                    override fun onSubscribeCompat(d: Disposable) {
                        add(d)
                    }

                    override fun onErrorCompat(compatThrowable: RxCompatException) {
                        super.onErrorCompat(compatThrowable)
                        // mLoadedPage is not advanced on error, so the next event retries the same
                        // page.
                        if (page == 0)
                            _viewStates.setState {
                                copy(
                                    activityPageStatus = PageStatus.Error(
                                        RxCompatException("获取历史记录失败")
                                    )
                                )
                            }
                        else
                            _viewEvents.setEvent(HistoryAndCollectViewEvent.PageErrorEvent)
                        s.request(1)
                    }

                    override fun onNextCompat(t: List<HistoryAndCollectMediaAssetsInfoVm>) {
                        // Recorded before requesting the next event, so that event computes the
                        // following page.
                        mLoadedPage = page
                        s.request(1)
                        // Page 0 replaces data and status; any later page overwrites pageData with
                        // just that page's items.
                        if (page == 0)
                            _viewStates.setState {
                                copy(
                                    activityPageStatus = if (t.isEmpty()) PageStatus.Empty else PageStatus.Success,
                                    data = t
                                )
                            }
                        else
                            _viewStates.setState {
                                copy(pageData = t)
                            }
                    }

                })
        }
        // No page was requested, so ask for the next event here to keep the queue moving.
        if (!requested) s.request(1)
    }
}
