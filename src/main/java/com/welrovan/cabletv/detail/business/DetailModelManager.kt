/*
 * Singleton helpers for the detail screen. The vip and login flows go through the IUserProtocol
 * found by ModuleBridgeManager and do nothing when none is registered. The introduction flow
 * starts IntroductionActivity directly. refreshUserVipState asks the play interactor for content
 * authentication. Its Observable emits false without any request when the vod entity type is 0 or
 * no user is logged in. Otherwise it forwards the authentication result and, for errors carrying
 * certain codes, first switches to visitor or refreshes the token.
 */
package com.welrovan.cabletv.detail.business

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.welrovan.cabletv.base.dialog.OfflineDialog
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager
import com.welrovan.cabletv.detail.business.ui.introduction.IntroductionActivity
import com.welrovan.cabletv.mode.ModelManager
import com.welrovan.cabletv.mode.http.VodEntityState
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user_protocol.ILoginListener
import com.welrovan.cabletv.user_protocol.IUserProtocol
import com.welrovan.cabletv.user_protocol.IVipListener
import com.welrovan.cabletv.utils.ActivityUtils
import com.welrovan.cabletv.utils.HandlerUtil
import com.welrovan.cabletv.utils.ToastUtils
import com.welrovan.support.bridge.compat.subscriber.RxCompatException
import com.welrovan.cabletv.ui.R

import io.reactivex.Observable

object DetailModelManager {

    private fun getModuleUserProtocol(): IUserProtocol? {
        return ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol::class.java)
    }

    fun startVip(context: Context, iVipListener: IVipListener) {
        val moduleUserProtocol = getModuleUserProtocol()
        moduleUserProtocol?.startVip(context, true, true, iVipListener)
    }

    fun startVipReturn(context: Context, iVipListener: IVipListener) {
        getModuleUserProtocol()?.startVipHasReturn(context, true, iVipListener)
    }

    fun startIntroduction(context: Context, introduction: ItemIntroduction) {
        IntroductionActivity.start(context, introduction)
    }

    fun startLogin(context: Context, loginListener: ILoginListener) {
        getModuleUserProtocol()?.startLogin(context, loginListener)
    }

    fun refreshUserVipState(@VodEntityState vodEntityType: Int, vodEntity: VodEntity, detailEntity: DetailEntity): Observable<Boolean> {
        // Example: vodEntityType 0 yields Observable.just(false) without touching UserManager. Any
        // other value goes on to the login check.
        return if (vodEntityType == 0) {
            Observable.just(false)
        } else {
            val isLogin = UserManager.getInstance().isLogin
            if (isLogin) {
                val currentUser = UserManager.getInstance().currentUser
                // Sends the current user's id and token with both entities and a final true flag.
                // The Observable is returned as is, because doOnError only adds side effects, so
                // the error still reaches the subscriber.
                ModelManager.getInstance().httpInterface.playInteractor().requestContentAuthentication(
                        currentUser.id, currentUser.token, vodEntity, detailEntity, true
                ).doOnError { e ->
                    if (e is RxCompatException) {
                        val responseCode = e.code
                        // Code "2154" switches the user to visitor and shows an OfflineDialog on
                        // the top activity. The dialog is posted through HandlerUtil to the UI
                        // thread because doOnError may run on another thread.
                        if (TextUtils.equals(responseCode, "2154")) {
                            UserManager.switchVisitor()
                            HandlerUtil.runOnUiThread {
                                OfflineDialog(ActivityUtils.getTopActivity()).show()
                            }
                        } else if (TextUtils.equals(responseCode, "2140")) {
                            Log.i("878751454", "contentAuth   responseCode == 2140")
                            // Code "2140" shows a retry-later toast and refreshes only the token.
                            // Other codes, and errors that are not RxCompatException, get no
                            // handling here.
                            ToastUtils.showShort(R.string.refreshing_userinfo_retry_later)
                            ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol::class.java)?.refreshTokenOnly()
                        }

                    }
                }
            } else {
                Observable.just(false)
            }
        }
    }

}
