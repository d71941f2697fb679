/*
 * Requests exit info from the home interactor and publishes the result through LiveData. Failures
 * are reported only through the callback stored by the latest request, and the empty subscribe
 * handlers keep an error from being rethrown.
 */
package com.welrovan.cabletv.home.activity.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.welrovan.cabletv.mode.ModelConstant
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.bean.home.exit.ExitInfo
import com.welrovan.cabletv.mode.http.constants.HttpConstant

class ExitModel() : ViewModel() {

    /**
     * Replaced on every request, so only the most recent caller hears of a failure.
     */
    var onDataCallBack: GetRecommendDataCallBack? = null

    val recommendEmpty: MutableLiveData<Boolean> = MutableLiveData(false)

    var exitInfoData: MutableLiveData<ExitInfo> = MutableLiveData()

    fun requestNewRecommendData(getRecommendDataCallBack: GetRecommendDataCallBack) {
        onDataCallBack = getRecommendDataCallBack
        ModelManager.getInstance().httpInterface.homeInteractor()
            .requestHomeExitInfo(
                "111006",
                HttpConstant.NNS_VERSION,
                "1",
                ModelConstant.Web.getTerminalMode(),
            )
            .doOnError {
                // Reports true for any request error, and the data LiveData stays unchanged.
                onDataCallBack?.getDataFailed(true)
            }
            .doOnNext { exitInfo ->
                if (exitInfo == null){
                    //获取数据为空
                    recommendEmpty.postValue(true)
                }
                // Posted even in the null branch, so observers of exitInfoData can receive null
                // right after recommendEmpty turns true.
                exitInfoData.postValue(exitInfo)
            }
            .subscribe({ }, { })
    }
}
