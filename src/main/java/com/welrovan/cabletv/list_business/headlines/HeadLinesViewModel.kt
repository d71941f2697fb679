/*
 * Drives the headline screen: it loads the category tabs, the item list of the chosen category
 * page by page, and the play protocols for a video, and publishes each result as a copy of one
 * HeadLinesViewState or as a one-off event. dispatch routes each action to its request method.
 * Category content requests are not fetched directly; they are posted to a page bus whose handler,
 * requestTypeContentData, works out the page number from mPage and mPageCtrl, fetches it and then
 * calls request(1) on the bus subscription so the next posted request is delivered. Switching to a
 * category with a different id tears down the bus and the paging state and builds a fresh one.
 */
package com.welrovan.cabletv.list_business.headlines

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ant.xfunc.func.XFunc1
import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.list_business.list.RxPageBus
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsInfoVm
import com.welrovan.cabletv.list_business.list.bean.MediaAssetsTypeVm
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.PageCtrl
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse
import com.welrovan.cabletv.mode.http.bean.play.Protocol
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.utils.BRxBusHelper
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription

/**
 * 新闻 viewModel
 */
class HeadLinesViewModel : RxBaseViewModel<HeadLinesViewEvent, HeadLinesViewAction>() {
    protected val _viewStates = MutableLiveData(HeadLinesViewState())
    val viewStates: LiveData<HeadLinesViewState> = _viewStates.asLiveData()
    /**
     * Index of the last page loaded successfully; -1 means none yet, so the next paged request
     * asks for page 0.
     */
    var mPage = -1
    /**
     * Paging info from the last content response; while it is null, the total_page bound in
     * requestMediaAssetsInfo is not checked.
     */
    private var mPageCtrl: PageCtrl? = null

    /**
     * 栏目数据请求
     */
    private var rxBusHelper = BRxBusHelper.getInstance<Category, RxPageBus>()
    /**
     * Category of the last posted content request, compared by id to detect a category switch.
     */
    private var mTempCategory : com.welrovan.cabletv.mode.http.bean.mediaassets.Category? = null  // 临时分类数据

    /**
     * 当栏目切换的时候，需要取消上次栏目的定时加载
     */
    private var mPageDisposable : Disposable? = null

    /**
     * 当前栏目内容请求，栏目切换时取消
     */
    private var mContentDisposable : Disposable? = null

    /**
     * Registers the page bus at construction so content requests posted from dispatch have a
     * handler.
     */
    init {
        mPage = -1
        createRxBusHelper()
    }

    /**
     * Actions of any other type are ignored.
     */
    override fun dispatch(viewAction: HeadLinesViewAction) {
        // 栏目数据事件处理
        if (viewAction is HeadLinesViewAction.RequestMediaAssetsTypeAction) {
            requestMediaAssetsType(viewAction)
        }else if (viewAction is HeadLinesViewAction.RequestMediaAssetsTypeContentAction) { // 栏目内容第一页数据（默认加载第一页）
            requestMediaAssetsContent(viewAction)
        }else if (viewAction is HeadLinesViewAction.RequestMediaAssetsTypePageContentAction) {  // 分页加载栏目内容
            requestMediaAssetsPageContent(viewAction)
        }else if (viewAction is HeadLinesViewAction.RequestPlayUrlAction) {  // 请求视频播放链接
            requestPlayUrl(viewAction)
        }
    }

    /**
     * 创建栏目内容加载帮助类
     */
    private fun createRxBusHelper() {
        // Disposing the in-flight content request and clearing mPage and mPageCtrl keeps a late
        // response or the page bound of the old category from reaching the new one.
        mContentDisposable?.dispose()
        mPage = -1
        mPageCtrl = null
        rxBusHelper = BRxBusHelper.getInstance()
        // The first lambda keeps the bus subscription's Disposable so a category switch can cancel
        // it, and also adds it to the view model's disposables; the second lambda handles each
        // posted RxPageBus.
        BRxBusHelper.registerPageEvent(rxBusHelper, {
            mPageDisposable = it
            add(it)
        }){ subscription, bean -> requestTypeContentData(subscription, bean) }
    }

    /**
     * 请求栏目分页内容
     */
    private fun requestMediaAssetsPageContent(viewAction: HeadLinesViewAction.RequestMediaAssetsTypePageContentAction){
        val category = viewAction.category
        val viewType = viewAction.viewType
        val position = viewAction.position
        // Resets only when a previous category exists, both ids are non-empty and they differ: a
        // previous id "12" and a new id "34" trigger a reset, while "12" followed by "" does not.
        // The old bus subscription is disposed before the new helper is created.
        if (mTempCategory != null && !TextUtils.equals(mTempCategory?.id, category.id) && category.id.isNotEmpty() && mTempCategory!!.id.isNotEmpty()){
            mPageDisposable?.dispose()
            createRxBusHelper()
        }
        mTempCategory = category
        // whetherItIsPagination is not passed here, so RxPageBus's default decides whether the
        // next page or page 0 is requested.
        rxBusHelper.post(RxPageBus(1, category, viewType, position))
    }

    /**
     * 栏目内容数据请求事件
     */
    private fun requestMediaAssetsContent(viewAction: HeadLinesViewAction.RequestMediaAssetsTypeContentAction) {
        val category = viewAction.category
        val viewType = viewAction.viewType
        val position = viewAction.position
        // Same category-switch rule as the paged request.
        if (mTempCategory != null && !TextUtils.equals(mTempCategory?.id, category.id) && category.id.isNotEmpty() && mTempCategory!!.id.isNotEmpty()){
            mPageDisposable?.dispose() // 取消数据流
            createRxBusHelper()
        }
        mTempCategory = category
        // whetherItIsPagination = false makes requestMediaAssetsInfo reset mPage and fetch page 0.
        rxBusHelper.post(RxPageBus(0, category, viewType, position, whetherItIsPagination = false))
    }

    /**
     * 获取新闻顶部栏目
     */
    private fun requestMediaAssetsType(viewAction: HeadLinesViewAction.RequestMediaAssetsTypeAction) {
        val defaultTypeId = viewAction.mDefaultTypeId
        _viewStates.setState { copy(activityPageStatus = PageStatus.Loading) }
        ModelManager.getInstance().httpInterface.MediaAssetsInteractor().requestMediaAssetsType(defaultTypeId).observeOn(ProviderSchedulers.main()).subscribe(object : RxCompatObserver<MediaAssetsTypeHttpResponse>() {
            override fun onSubscribeCompat(d: Disposable) {
                add(d)
            }

            override fun onErrorCompat(compatThrowable: RxCompatException) {
                super.onErrorCompat(compatThrowable)
                _viewStates.setState { copy(activityPageStatus = PageStatus.Error(compatThrowable)) }
            }

            override fun onNextCompat(t: MediaAssetsTypeHttpResponse) {
                // A missing arg_list or category_list yields an empty tab list rather than an
                // error, and a null img_icon becomes an empty string.
                val data = t.arg_list?.category_list ?: emptyList()
                val mapTo = data.map {
                    MediaAssetsTypeVm(it)
                }
                _viewStates.setState {
                    copy(mImageIcon = t.img_icon ?: "",activityPageStatus = PageStatus.Success, mCargList = mapTo)
                }
            }
        })
    }

    /**
     * 获取栏目内容数据
     */
    private fun requestTypeContentData(subscription: Subscription, bean: RxPageBus){
        // The callback runs only if the computed page is within total_page; otherwise
        // requestMediaAssetsInfo has already released the next bus event.
        requestMediaAssetsInfo(subscription, bean.whetherItIsPagination){ mTempPage->
            if (mTempPage == 0){
                // Only the first page drives the list's loading state; later pages load without
                // changing pageStatus.
                _viewStates.setState { copy(pageStatus = PageStatus.Loading) }
            }
            /**
             * 获取栏目内容
             */
            ModelManager.getInstance().httpInterface.MediaAssetsInteractor().requestMediaAssetList(bean.category.id, mTempPage).
                    doOnNext { t-> mPageCtrl = t.list!!.page }.
                    map { t->
                        val mediaAssetsInfoVmList = ArrayList<MediaAssetsInfoVm>()
                        // doOnNext has already stored the paging info by this point, so the next
                        // request can check total_page; each media asset becomes a
                        // MediaAssetsInfoVm.
                        t.list!!.mediaAssetsInfoList.forEach { show ->
                            mediaAssetsInfoVmList.add(MediaAssetsInfoVm(show))
                        }
                        mediaAssetsInfoVmList
                    }.observeOn(ProviderSchedulers.main()).subscribe(object : RxCompatObserver<List<MediaAssetsInfoVm>>() {
                        override fun onSubscribeCompat(d: Disposable) {
                            // Kept so createRxBusHelper can cancel this request when the category
                            // changes.
                            mContentDisposable = d
                            add(d)
                        }

                        override fun onErrorCompat(compatThrowable: RxCompatException) {
                            super.onErrorCompat(compatThrowable)
                            // A first-page failure replaces the list area with an error state
                            // naming the category id, while a later page only emits PageErrorEvent
                            // and leaves the shown items in place. mPage is not advanced, so the
                            // next paged request retries the same page number.
                            if (mTempPage == 0)_viewStates.setState { copy(pageStatus = PageStatus.Error(RxCompatException("栏目：${bean.category.id}，请求第一页失败"))) }
                            else _viewEvents.setEvent(HeadLinesViewEvent.PageErrorEvent)
                            // Requests one more bus event; without this call no further posted
                            // content request would be handled.
                            subscription.request(1)
                        }

                        override fun onNextCompat(t: List<MediaAssetsInfoVm>) {
                            // mPage moves forward only here, after a successful response.
                            mPage = mTempPage
                            subscription.request(1)
                            if (mTempPage == 0){
                                // Page 0 replaces the list and records the selected tab position,
                                // and an empty result shows Empty. Later pages are delivered on
                                // their own in mMediaAssetsInfoPageList.
                                _viewStates.setState { copy(mMediaAssetsInfoList = t, mMediaAssetsSelectTypePosition = bean.position, pageStatus = if (t.isEmpty())PageStatus.Empty else PageStatus.Success) }
                            }else{
                                _viewStates.setState { copy(mMediaAssetsInfoPageList = t, ) }
                            }
                        }
                    })
        }
    }

    /**
     * 获取栏目分页等数据
     */
    private fun requestMediaAssetsInfo(subscription: Subscription, whetherItIsPagination: Boolean, callBack : XFunc1<Int>){
        // A paged request takes the page after mPage, so mPage 1 gives page 2; a non-paged request
        // resets mPage to -1 and asks for page 0.
        val tempPage = if (whetherItIsPagination) mPage + 1 else {
            mPage = -1
            0
        }
        mPageCtrl?.let {
            // Page numbers start at 0, so with total_page 3 and tempPage 3 there is nothing left
            // to load and the request is dropped. For page 0 this only happens when total_page is
            // 0, and the list is then marked Empty. The bus demand is still renewed before
            // returning.
            if (it.total_page <= tempPage) {
                if (tempPage == 0) _viewStates.setState { copy(pageStatus = PageStatus.Empty) }
                subscription.request(1)
                return
            }
        }
        callBack.call(tempPage)
    }

    /**
     * 请求视频播放链接
     */
    private fun requestPlayUrl(viewAction: HeadLinesViewAction.RequestPlayUrlAction) {
        // videoPageStatus is separate from the list status, so a playback request does not disturb
        // the list state.
        _viewStates.setState { copy(videoPageStatus = PageStatus.Loading) }
        ModelManager.getInstance().httpInterface.playInteractor().requestPlayUrl("",viewAction.asset_import_id,true).observeOn(ProviderSchedulers.main()).subscribe(object : RxCompatObserver<List<Protocol>>() {
            override fun onSubscribeCompat(d: Disposable) {
                add(d)
            }

            override fun onErrorCompat(compatThrowable: RxCompatException) {
                super.onErrorCompat(compatThrowable)
                // The asset id and its position are stored with the error so the view can tell
                // which item failed.
                _viewStates.setState {
                    copy(
                        videoPageStatus = PageStatus.Error(compatThrowable),
                        mAssetImportId = viewAction.asset_import_id,
                        mAssetImportPosition = viewAction.videoPosition
                    )
                }
            }

            override fun onNextCompat(t: List<Protocol>) {
                // On success the protocols are stored together with the same asset id and
                // position.
                _viewStates.setState {
                    copy(
                        videoPageStatus = PageStatus.Success, mPlayProtocols = t, mAssetImportId = viewAction.asset_import_id,
                        mAssetImportPosition = viewAction.videoPosition
                    )
                }
            }
        })
    }

}
