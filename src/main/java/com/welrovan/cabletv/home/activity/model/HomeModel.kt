/*
 * Loads the home screen's data in a ViewModel. Each request method gathers fixed and configured
 * parameters, then launches a coroutine in viewModelScope, so pending work is cancelled when the
 * ViewModel is cleared. Results reach observers through three LiveData fields; some loaders are
 * passed this model, while director info is posted here. The director-info and focus-watch
 * requests run as flows whose errors are dropped, so a failed call leaves the earlier value and
 * emits nothing. Token refresh is fire-and-forget and falls back to visitor mode when no user
 * protocol is registered.
 */
package com.welrovan.cabletv.home.activity.model

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager
import com.welrovan.cabletv.home.R
import com.welrovan.cabletv.mode.ModelConstant.Web
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.home.DirectorInfoResponse
import com.welrovan.cabletv.mode.http.bean.home.HomeVipStateInfo
import com.welrovan.cabletv.mode.http.constants.HttpConstant
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user_protocol.IUserProtocol
import com.welrovan.cabletv.utils.BaseSPUtils
import com.welrovan.cabletv.utils.NetUtil
import com.welrovan.cabletv.utils.ToastUtils
import android.text.TextUtils
import io.reactivex.Observable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.awaitSingle

class HomeModel : ViewModel() {

    val homeTabs = MutableLiveData<HomeResponse>()

    val homeOpenVipState = MutableLiveData<List<HomeVipStateInfo>>()

    /**
     * Internal, so only this module observes it; it is updated with postValue in
     * requestDirectorInfo, which is safe off the main thread.
     */
    internal val directorInfoResponse = MutableLiveData<DirectorInfoResponse>()

    fun requestHomeTabsData() {
        val nnsTerminalId = Web.getTerminalMode()
        // Asks for the first page, five tabs per page, in OTT mode; the paging values go out as
        // strings.
        val nnsPageIndex = "0"
        val nnsPageSize = "5"
        val nnsModeId = "OTT"
        val key = Web.getTest()
        // In home test mode a fixed group id replaces the configured one, so tabs come from that
        // group regardless of Web.getGroupId().
        val nnsGroupId =
            if (Web.getHomeTestMode()) "10000000000000003355560000000000" else Web.getGroupId()
        viewModelScope.launch {
            loadHomeTabs(
                nnsTerminalId,
                nnsPageIndex,
                nnsPageSize,
                nnsModeId,
                nnsGroupId,
                key,
                this@HomeModel
            )
        }

    }

    fun requestHeadLines(
        userId: String,
        isLoadMore: Boolean,
        nnsCategoryId: String
    ) {
        val nnsVersion = HttpConstant.NNS_VERSION
        // Each call gets a timestamp unique per user and millisecond, for example userId "u1" at
        // 12345 ms gives "u1_12345".
        val nnsTimestamp = userId + "_" + System.currentTimeMillis()
        val nnsOutType = "json"
        viewModelScope.launch {
            loadHeadLines(
                "get_recommend_list_v2",
                nnsVersion,
                userId,
                nnsTimestamp,
                "home",
                isLoadMore,
                "OTT",
                "SPTT_OTT",
                nnsOutType,
                nnsCategoryId,
            )
        }
    }

    fun requestOperationData(nns_page_index: String, nns_page_size: String, nns_user_id: String?) {
        val nnsTerminalId = Web.getTerminalMode()
        val nnsVersion = HttpConstant.NNS_VERSION
        viewModelScope.launch {
            loadOperationData(
                "operationLive",
                nns_page_index,
                nns_page_size,
                nnsTerminalId,
                nnsVersion,
                "get_dy_list",
                nns_user_id,
            )
        }
    }

    fun requestLiveTabPath(bgTabId: String, mediaType: Int) {
        viewModelScope.launch {
            loadLiveTabPath(bgTabId, mediaType)
        }
    }

    /**
     * An empty adCode is passed through unchanged to loadWeatherInfo.
     */
    fun requestWeatherInfo(adCode: String = "") {
        viewModelScope.launch {
            loadWeatherInfo(adCode)
        }
    }

    fun requestOpenVipState() {
        // This terminal id is a fixed value, unlike the other requests, which read
        // Web.getTerminalMode().
        val nnsTerminalId = "1643340606"
        val nnsOutType = "json"
        val nnsVersion = HttpConstant.NNS_VERSION
        viewModelScope.launch {
            loadOpenVipState(nnsTerminalId, nnsOutType, nnsVersion, this@HomeModel)
        }
    }

    fun requestDirectorInfo(context: Context) {
        viewModelScope.launch {
            flow {
                val response =
                    ModelManager.getInstance().httpInterface.homeInteractor().requestDirectorInfo()
                        .awaitSingle()
                emit(response)
            }.catch {
                // request errors are ignored
            }.collectLatest {
                directorInfoResponse.postValue(it)
                // Stores true only when the first data entry's pramValue is "1"; null datas, an
                // empty list or any other value stores false.
                BaseSPUtils.put(
                    context,
                    "show_director_info",
                    TextUtils.equals(it.datas?.firstOrNull()?.pramValue, "1")
                )
            }
        }
    }

    fun requestFocusWatch(ids: String) {
        val nnsOutType = "json"
        val nnsVersion = HttpConstant.NNS_VERSION
        viewModelScope.launch {
            // Errors are dropped, including the index failure focusWatchFlow raises when the
            // response list is empty.
            focusWatchFlow(nnsOutType, nnsVersion, ids).catch {
                // request errors are ignored
            }.collectLatest {
                postFocusWatch(it)
            }
        }
    }

    fun refreshTokenAndUserInfo() {
        // With no network, this returns before any user-state change, so no visitor switch or
        // toast happens.
        if (!NetUtil.isNetworkAvailable()) {
            return
        }
        Log.i("878751454", "home refresh token")
        // When the user protocol exists, its refresh is subscribed here and the non-null result
        // skips the fallback below.
        val subscribe =
            ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol::class.java)
                ?.refreshTokenAndUserInfo()
                ?.subscribe()
        // without a user module the session is treated as invalid
        subscribe ?: Observable.just("")
            .doOnNext {
                // Drops the session to visitor before telling the user their info is invalid.
                UserManager.switchVisitor()
                ToastUtils.showShort(R.string.user_info_invalid)
            }
            .subscribe()
    }

}
