/*
 * Loads a paged list of media assets for a topic category and publishes it through LiveData view
 * states and one-shot view events. Actions passed to dispatch post a page-bus event, and the bus
 * callback registered at construction turns each event into a request for the page after the last
 * one loaded. The page check and the network callbacks share the counters mPage and mPageCtrl.
 * Every finished, failed or skipped request calls request(1) on the bus subscription so that the
 * next event is delivered. Page 0 sets the screen-wide status and data, while later pages only
 * fill pageData.
 */
package com.welrovan.cabletv.list_business.topic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.PageCtrl
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.utils.BRxBusHelper
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.reactivestreams.Subscription

class TopicViewModel : RxBaseViewModel<TopicViewEvent, TopicViewAction>() {
    /**
     * Both topic actions post the same type-1 event, so they follow the same loading path. Any
     * other action is ignored.
     */
    override fun dispatch(viewAction: TopicViewAction) {
        if (viewAction is TopicViewAction.RequestTopic2) {
            rxBusHelper.post(TopicRxPageBus(1, viewAction.category))
        } else if (viewAction is TopicViewAction.RequestTopic3) {
            rxBusHelper.post(TopicRxPageBus(1, viewAction.category))
        }
    }

    protected val _viewStates = MutableLiveData(TopicViewState())
    val viewStates: LiveData<TopicViewState> = _viewStates.asLiveData()

    private var mPageCtrl: PageCtrl? = null
    private var mPageDisposable: Disposable? = null
    var mPage: Int = -1

    private var rxBusHelper: BRxBusHelper<Int, TopicRxPageBus> = BRxBusHelper.getInstance()

    init {
        createRxBusHelper()
    }

    private fun createRxBusHelper() {
        mPage = -1
        mPageCtrl = null
        rxBusHelper = BRxBusHelper.getInstance()
        // The first callback keeps the bus disposable in the view model's disposables. The second
        // receives each page event together with the subscription used to ask for the next one.
        BRxBusHelper.registerPageEvent(rxBusHelper, {
            mPageDisposable = it
            add(mPageDisposable!!)
        }, { s, pageBus ->
            requestTypeContentData(s, pageBus)
        })
    }

    private fun requestTypeContentData(
        s: Subscription,
        rxPageBus: TopicRxPageBus
    ) {
        // Only type-1 events are handled. Other types return without calling request(1).
        if (rxPageBus.type == 1) {
            requestMediaAssetsInfo(s, rxPageBus)
            return
        }
    }

    // Requests the next page unless the last known page has already been loaded
    private fun requestMediaAssetsInfo(
        s: Subscription,
        call: (page: Int) -> Unit
    ) {
        // mPage starts at -1, so the first event asks for page 0.
        val request = mPage + 1
        mPageCtrl?.let {
            // Example: with total_page 3, once pages 0, 1 and 2 have loaded, mPage is 2 and
            // request is 3, so the event is dropped. mPageCtrl stays null until a response
            // arrives, so the first request always goes out.
            if (it.total_page <= request) {
                if (request == 0) {
                    _viewStates.setState {
                        copy(activityPageStatus = PageStatus.Empty)
                    }
                }
                // A dropped event still signals demand for one more, so later bus events are not
                // held back.
                s.request(1)
                return
            }
        }
        call.invoke(request)
    }

    private fun requestMediaAssetsInfo(s: Subscription, rxPageBus: TopicRxPageBus) {
        requestMediaAssetsInfo(s) { page ->
            if (page == 0) {
                _viewStates.setState {
                    copy(activityPageStatus = PageStatus.Loading)
                }
            }
            // Two doOnNext steps run before map. The first stores the paging info that the next
            // page check reads. The second posts the category background image on the main
            // dispatcher, using an empty string when none is present.
            ModelManager.getInstance().httpInterface.MediaAssetsInteractor()
                .requestMediaAssetList(rxPageBus.categoryId, page)
                .doOnNext { medias ->
                    mPageCtrl = medias.list!!.page
                }
                .doOnNext { medias ->
                    viewModelScope.launch(Dispatchers.Main) {
                        _viewStates.setState {
                            copy(
                                bg = medias.list?.categoryInfo?.img0 ?: ""
                            )
                        }
                    }
                }
                .map {
                    val resultList = mutableListOf<MediaAssetsInfoVm>()
                    it.list!!.mediaAssetsInfoList.forEach { mediaAsset ->
                        resultList.add(MediaAssetsInfoVm(mediaAsset))
                    }
                    resultList
                }
                .observeOn(ProviderSchedulers.main())
                .subscribe(object : RxCompatObserver<List<MediaAssetsInfoVm>>() {
                    override fun onSubscribeCompat(d: Disposable) {
                        add(d)
                    }

                    override fun onErrorCompat(compatThrowable: RxCompatException) {
                        super.onErrorCompat(compatThrowable)
                        // A failed first page replaces the screen status, while a failed later
                        // page only raises an event. mPage is not advanced in either case, so the
                        // next event asks for the same page again.
                        if (page == 0) {
                            _viewStates.setState {
                                copy(
                                    activityPageStatus = PageStatus.Error(
                                        RxCompatException("栏目：${rxPageBus.categoryId}，请求第一页失败")
                                    )
                                )
                            }
                        } else {
                            _viewEvents.setEvent(TopicViewEvent.PageErrorEvent)
                        }
                        s.request(1)
                    }

                    override fun onNextCompat(t: List<MediaAssetsInfoVm>) {
                        // mPage is updated before request(1) so that the next event computes the
                        // following page number.
                        mPage = page
                        s.request(1)
                        // An empty first page yields Empty rather than Success, and its list still
                        // becomes data.
                        if (page == 0) {
                            _viewStates.setState {
                                copy(
                                    activityPageStatus = if (t.isNotEmpty())
                                        PageStatus.Success
                                    else PageStatus.Empty,
                                    data = t
                                )
                            }
                        } else {
                            // Later pages put only their new items into pageData and leave data
                            // unchanged.
                            _viewStates.setState {
                                copy(pageData = t)
                            }
                        }
                    }
                })
        }
    }

}
