/*
 * Requests VIP state info over HTTP with the three stored parameters and publishes the resulting
 * list to homeModel.homeOpenVipState.
 */
package com.welrovan.cabletv.home.activity.model

import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.home.HomeVipStateInfo
import io.reactivex.Observable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.awaitSingle

class OpenVipStateLoader(
    private val nns_instance_id: String,
    private val nns_output_type: String,
    private val nns_version: String,
    private val homeModel: HomeModel
) {
    suspend fun load() {
        flow {
            val observable: Observable<List<HomeVipStateInfo>> =
                ModelManager.getInstance().httpInterface.homeInteractor().requestVipStateInfo(
                    nns_instance_id, nns_output_type, nns_version
                )
            // awaitSingle suspends until the Observable's single value arrives, so the flow emits
            // at most once; the empty catch drops any failure and leaves homeOpenVipState
            // untouched.
            emit(observable.awaitSingle())
        }.catch { }.collectLatest { value: List<HomeVipStateInfo> ->
            homeModel.homeOpenVipState.postValue(value)
        }
    }
}
