/*
 * Builds the content of a user's personal page from actions dispatched by the view. A full load
 * runs requestData, then refreshUserVipState, then optionally getVipDuration, and ends in
 * requestOtherData, which zips three requests into one list of MyTypeVm rows and publishes it
 * through _viewStates. A partial refresh finds the history row (type 1) or the collection row
 * (type 2) in that list and replaces it in place. It then emits an event carrying the row's index,
 * so a partial refresh only works after a full load has filled the list. One-shot signals such as
 * dialogs and finishing go through _viewEvents, and every subscription's Disposable is handed to
 * add.
 */
package com.welrovan.cabletv.user.ui.my

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cable.mvi.RxBaseViewModel
import com.welrovan.cable.mvi.asLiveData
import com.welrovan.cable.mvi.setEvent
import com.welrovan.cable.mvi.setState
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.error.NoLoginException
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaAssetsInfo
import com.welrovan.cabletv.mode.http.bean.user.HistoryAndCollectMediaListInfo
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user.bean.UserBean
import com.welrovan.cabletv.user.ui.UserModelManager
import com.welrovan.cabletv.user.ui.my.vm.MyTypeItemVm
import com.welrovan.cabletv.user.ui.my.vm.MyTypeVm
import com.welrovan.support.bridge.compat.RxCompatObserver
import com.welrovan.support.bridge.compat.subscriber.RxCompatException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3

class MyViewModel : RxBaseViewModel<MyViewEvent, MyViewAction>() {

    /**
     * Starts from a default MyViewState, so setState's copy always has a value to copy. The update
     * methods also read and write its data list directly.
     */
    protected val _viewStates = MutableLiveData(MyViewState())

    val viewStates: LiveData<MyViewState> = _viewStates.asLiveData()

    /**
     * Each of the four action kinds maps to exactly one private request method.
     */
    override fun dispatch(viewAction: MyViewAction) {
        when (viewAction) {
            is MyViewAction.RequestData -> {
                requestData(viewAction)
            }

            is MyViewAction.RequestUpdateCollect -> {
                requestUpdateCollect()
            }

            is MyViewAction.RequestUpdateHistory -> {
                requestUpdateHistory()
            }

            is MyViewAction.RequestLogout -> {
                requestLogout()
            }
        }
    }

    /**
     * The dialog is shown before subscribing. Both the success and error callbacks cancel it and
     * then emit LogoutSuccessEvent, so the view proceeds the same way whatever the server answers.
     */
    private fun requestLogout() {
        val user = UserManager.getInstance().currentUser
        val observable = ModelManager.getInstance().httpInterface.loginInteractor()
            .requestLogout(user.id, user.token)

        _viewEvents.postValue(MyViewEvent.ShowDialogEvent)

        observable.observeOn(ProviderSchedulers.main()).subscribe(object : RxCompatObserver<String>() {
            override fun onSubscribeCompat(d: Disposable) {
                add(d)
            }

            override fun onNextCompat(t: String) {
                // These run after observeOn(main), and setting value is synchronous, so observers
                // receive CancelDialogEvent before LogoutSuccessEvent.
                _viewEvents.value = MyViewEvent.CancelDialogEvent
                _viewEvents.value = MyViewEvent.LogoutSuccessEvent
            }

            override fun onErrorCompat(compatThrowable: RxCompatException) {
                _viewEvents.value = MyViewEvent.CancelDialogEvent
                _viewEvents.value = MyViewEvent.LogoutSuccessEvent
            }

        })
    }

    /**
     * Re-fetches page 0 of the current user's history and rebuilds only the history row.
     */
    private fun requestUpdateHistory() {
        val userInteractor = ModelManager.getInstance().httpInterface.userInteractor()
        val userId = UserManager.getInstance().currentUser.id
        val observable: Observable<HistoryAndCollectMediaListInfo> = userInteractor.requestHistory(userId, 0)

        // Keeps the last matching index. With the list built by requestOtherData (head, history,
        // collection, ...), this gives 1.
        var targetIndex = -1
        _viewStates.value?.data?.forEachIndexed { index, myTypeVm ->
            if (myTypeVm is MyTypeVm.MyDataTypeVm && myTypeVm.type == 1) {
                targetIndex = index
            }
        }

        // Before any full load there is no type-1 row, so the method returns without subscribing
        // and no request is sent.
        if (targetIndex == -1) return

        // The replacement runs inside flatMap, before observeOn, so it happens on whatever thread
        // emits the response, not necessarily main.
        observable.flatMap {
            val mHistoryData = packageHistoryData(it.data)
            val vm = MyTypeVm.MyDataTypeVm("观看历史", mHistoryData, 1)
            // This mutates the list held by the current state without calling setState, so
            // viewStates observers are not notified. The view learns of the change only through
            // the event with the index.
            _viewStates.value?.data?.set(targetIndex, vm)
            Observable.just(vm)
        }.observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<MyTypeVm.MyDataTypeVm>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                // Only delegates to super and emits nothing, so on failure the row keeps its
                // previous content.
                override fun onErrorCompat(it: RxCompatException) {
                    super.onErrorCompat(it)
                }

                override fun onNextCompat(it: MyTypeVm.MyDataTypeVm) {
                    _viewEvents.setEvent(MyViewEvent.RequestUpdateHistoryData(targetIndex, it))
                }

            })
    }

    /**
     * Mirrors requestUpdateHistory for the type-2 row. When not logged in, no request is made, and
     * the empty result becomes a single placeholder item through packageCollectData.
     */
    private fun requestUpdateCollect() {
        val observable: Observable<HistoryAndCollectMediaListInfo> = if (UserManager.getInstance().isLogin) {
            ModelManager.getInstance().httpInterface.userInteractor()
                .requestCollect(UserManager.getInstance().currentUser.id, 0)
        } else {
            Observable.just(HistoryAndCollectMediaListInfo(emptyList(), 0))
        }

        var targetIndex = -1
        _viewStates.value?.data?.forEachIndexed { index, myTypeVm ->
            if (myTypeVm is MyTypeVm.MyDataTypeVm && myTypeVm.type == 2) {
                targetIndex = index
            }
        }

        if (targetIndex == -1) return

        observable.flatMap {
            val mCollectData = packageCollectData(it.data)
            val vm = MyTypeVm.MyDataTypeVm("收藏记录", mCollectData, 2)
            _viewStates.value?.data?.set(targetIndex, vm)
            Observable.just(vm)
        }.observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<MyTypeVm.MyDataTypeVm>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onErrorCompat(it: RxCompatException) {
                    super.onErrorCompat(it)
                }

                override fun onNextCompat(it: MyTypeVm.MyDataTypeVm) {
                    _viewEvents.setEvent(MyViewEvent.RequestUpdateCollectData(targetIndex, it))
                }
            })
    }

    /**
     * Sets Loading first. A logged-out user gets Error(NoLoginException) at once, with no network
     * call.
     */
    private fun requestData(viewAction: MyViewAction.RequestData) {
        _viewStates.setState { copy(activityPageStatus = PageStatus.Loading) }

        if (!UserManager.getInstance().isLogin) {
            _viewStates.setState { copy(activityPageStatus = PageStatus.Error(NoLoginException())) }
            return
        }

        // Only onNext is overridden here, and no observeOn is applied, so the callbacks run on the
        // thread that emits the state code.
        UserModelManager.refreshUserVipState().subscribe(object : RxCompatObserver<Int>() {
            override fun onSubscribeCompat(d: Disposable) {
                add(d)
            }

            override fun onNextCompat(t: Int) {
                Log.i("xxxxxxxxxxxxx", "1111111111111111111111====$t")
                // Traced cases: 2 gives a no-login error, 4 gives a network error, and 5 finishes
                // the screen. 1 goes through getVipDuration, while any other value, for example 3,
                // calls requestOtherData with an empty duration.
                when (t) {
                    2 -> {
                        _viewStates.setState { copy(activityPageStatus = PageStatus.Error(NoLoginException())) }
                    }

                    4 -> {
                        _viewStates.setState { copy(activityPageStatus = PageStatus.Error(RxCompatException("网络有点不对劲"))) }
                    }

                    5 -> {
                        Log.i("878751454", " my activity KEY_TOKEN_INVALID")
                        _viewEvents.postValue(MyViewEvent.FinishActivityEvent)
                    }
                    else -> {
                        if (t == 1) {
                            // VIP用户：补上本地VIP标记，再获取VIP时长
                            val currentUser = UserManager.getInstance().currentUser
                            // switchUser is called only when the local flag actually changes. The
                            // user is then re-read from UserManager for the duration request.
                            if (!currentUser.isVip) {
                                currentUser.isVip = true
                                UserManager.switchUser(currentUser)
                            }
                            getVipDuration(UserManager.getInstance().currentUser)
                        } else {
                            requestOtherData("")
                        }
                        // Reached for code 1 and for every unlisted code, right after the load has
                        // started. postValue allows this call from the thread onNext runs on.
                        _viewEvents.postValue(MyViewEvent.ShowDialogEvent)
                        _viewEvents.postValue(MyViewEvent.RegisterListener)
                    }
                }
            }
        })
    }

    /**
     * Fetches the VIP duration string using the user's token and _3AId. Either outcome continues
     * to requestOtherData, and an error passes an empty duration, so the page still loads.
     */
    private fun getVipDuration(currentUser: UserBean) {
        val loginInteractor = ModelManager.getInstance().httpInterface.loginInteractor()
        loginInteractor.requestVipDuration(currentUser.token, currentUser._3AId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxCompatObserver<String>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onErrorCompat(compatThrowable: RxCompatException) {
                    super.onErrorCompat(compatThrowable)
                    requestOtherData("")
                }

                override fun onNextCompat(vipDuration: String) {
                    requestOtherData(vipDuration)
                }

            })
    }

    /**
     * Builds the full page. zip emits only after all three requests have each emitted once, and an
     * error from any of them fails the whole result, which becomes PageStatus.Error.
     */
    private fun requestOtherData(vipDuration: String) {
        val mLabDataRequest: Observable<List<MyRecommendHttpResponseInfo>> = ModelManager.getInstance()
            .httpInterface.userInteractor()
            .requestMyData("111001", "111002", "111003")
        // Only the collection request has a logged-out fallback. The history request always uses
        // the current user's id.
        val mCollectDataRequest: Observable<HistoryAndCollectMediaListInfo> = if (UserManager.getInstance().isLogin) {
            ModelManager.getInstance().httpInterface.userInteractor()
                .requestCollect(UserManager.getInstance().currentUser.id, 0)
        } else {
            Observable.just(HistoryAndCollectMediaListInfo(emptyList(), 0))
        }
        val mHistoryDataRequest: Observable<HistoryAndCollectMediaListInfo> =
            ModelManager.getInstance().httpInterface.userInteractor()
                .requestHistory(UserManager.getInstance().currentUser.id, 0)

        val position12 = "111001"
        val position13 = "111002"
        val position14 = "111003"
        Observable.zip(mLabDataRequest, mCollectDataRequest, mHistoryDataRequest,
            Function3 { mLabData: List<MyRecommendHttpResponseInfo>, collectResult: HistoryAndCollectMediaListInfo, historyResult: HistoryAndCollectMediaListInfo ->
                val mCollectData: List<HistoryAndCollectMediaAssetsInfo>? = collectResult.data
                val mHistoryData: List<HistoryAndCollectMediaAssetsInfo>? = historyResult.data
                val mData = ArrayList<MyTypeVm>()

                // The header poster comes from the last item whose category_id equals position12.
                // If there is no such item, or the list is empty, url stays empty.
                var url = ""
                if (mLabData.isNotEmpty()) {
                    val id = position12
                    for (info in mLabData) {
                        if (TextUtils.equals(info.category_id, id)) {
                            url = info.arg_info.poster
                        }
                    }
                }
                // Rows are always added in this order: head, history (type 1), collection (type
                // 2), optional recommendations (type 3), bottom. The partial refreshes locate
                // their rows by these type values.
                mData.add(MyTypeVm.HeadTypeVm(url, vipDuration))

                mData.add(MyTypeVm.MyDataTypeVm("观看历史", packageHistoryData(mHistoryData), 1))

                mData.add(MyTypeVm.MyDataTypeVm("收藏记录", packageCollectData(mCollectData), 2))

                //更多推荐
                if (mLabData.isNotEmpty()) {
                    val mMoreRecommendData: MutableList<MyTypeItemVm> = ArrayList()
                    val id1 = position13
                    val id2 = position14
                    for (info in mLabData) {
                        if (TextUtils.equals(info.category_id, id1) || TextUtils.equals(info.category_id, id2)) {
                            mMoreRecommendData.add(MyTypeItemVm.MyDataBigItemTypeVm(info))
                        }
                    }
                    mData.add(MyTypeVm.MyDataTypeVm("更多推荐", mMoreRecommendData, 3))
                }

                mData.add(MyTypeVm.BottomTypeVm)
                mData
            }).subscribeOn(ProviderSchedulers.net())
            .observeOn(ProviderSchedulers.main())
            .subscribe(object : RxCompatObserver<ArrayList<MyTypeVm>>() {
                override fun onSubscribeCompat(d: Disposable) {
                    add(d)
                }

                override fun onErrorCompat(it: RxCompatException) {
                    super.onErrorCompat(it)
                    _viewStates.setState { copy(activityPageStatus = PageStatus.Error(it)) }
                }

                override fun onNextCompat(it: ArrayList<MyTypeVm>) {
                    // Success replaces data with this new list, which is the list the partial
                    // refreshes later mutate in place.
                    _viewStates.setState { copy(activityPageStatus = PageStatus.Success, data = it) }
                }
            })
    }

    /**
     * A null or empty input gives one placeholder item. Up to 5 entries give one item each. More
     * than 5 gives the first 5 plus a view-more item, so 8 entries become 6 items, while exactly 5
     * entries get no view-more item.
     */
    fun packageHistoryData(mHistoryData: List<HistoryAndCollectMediaAssetsInfo>?): ArrayList<MyTypeItemVm> {
        val mHistoryDataItem = ArrayList<MyTypeItemVm>()
        if (mHistoryData == null || mHistoryData.isEmpty()) {
            mHistoryDataItem.add(MyTypeItemVm.NoDataItemTypeVm("暂无\n观看历史"))
        } else {
            if (mHistoryData.size > 5) {
                // subList is a view over the input. Only its elements are wrapped, and the input
                // list itself is not kept.
                val leftData = mHistoryData.subList(0, 5)
                for (mediaAssetsInfo in leftData) {
                    mHistoryDataItem.add(MyTypeItemVm.MyDataItemTypeVm(mediaAssetsInfo))
                }
                mHistoryDataItem.add(MyTypeItemVm.ViewMoreItemTypeVm("查看更多\n观看记录", ViewMoreType.view_more_history))
            } else {
                for (mediaAssetsInfo in mHistoryData) {
                    mHistoryDataItem.add(MyTypeItemVm.MyDataItemTypeVm(mediaAssetsInfo))
                }
            }
        }

        return mHistoryDataItem
    }

    /**
     * Same rules as packageHistoryData, but uses the collection placeholder text and
     * ViewMoreType.view_more_collect. It is called both from the zip and from
     * requestUpdateCollect.
     */
    fun packageCollectData(mCollectData: List<HistoryAndCollectMediaAssetsInfo>?): ArrayList<MyTypeItemVm> {
        val mCollectDataItem = ArrayList<MyTypeItemVm>()
        if (mCollectData == null || mCollectData.isEmpty()) {
            mCollectDataItem.add(MyTypeItemVm.NoDataItemTypeVm("暂无\n收藏记录"))
        } else {
            if (mCollectData.size > 5) {
                val leftData = mCollectData.subList(0, 5)
                for (mediaAssetsInfo in leftData) {
                    mCollectDataItem.add(MyTypeItemVm.MyDataItemTypeVm(mediaAssetsInfo))
                }
                mCollectDataItem.add(MyTypeItemVm.ViewMoreItemTypeVm("查看更多\n收藏记录", ViewMoreType.view_more_collect))
            } else {
                for (mediaAssetsInfo in mCollectData) {
                    mCollectDataItem.add(MyTypeItemVm.MyDataItemTypeVm(mediaAssetsInfo))
                }
            }
        }

        return mCollectDataItem
    }

}
