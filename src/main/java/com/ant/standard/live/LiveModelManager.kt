/*
 * Wraps the user module's protocol, fetched from the bridge manager on every call, so live screens
 * can open VIP purchase or login flows and query VIP status. If no user protocol is registered,
 * the start calls do nothing.
 */
package com.ant.standard.live

import android.content.Context
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager
import com.welrovan.cabletv.user.UserManager
import com.welrovan.cabletv.user_protocol.ILoginListener
import com.welrovan.cabletv.user_protocol.IUserProtocol
import com.welrovan.cabletv.user_protocol.IVipListener
import io.reactivex.Observable

object LiveModelManager {

    /**
     * Passes true as the second argument to the protocol's startVip and leaves the result to the
     * listener.
     */
    fun startVip(context: Context, iVipListener: IVipListener) {
        ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol::class.java)
            ?.startVip(context, true, iVipListener)
    }

    fun startLogin(context: Context, iLoginListener: ILoginListener) {
        ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol::class.java)
            ?.startLogin(context, iLoginListener)
    }

    fun startLoginWithPrice(context: Context, iLoginListener: ILoginListener) {
        ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol::class.java)
            ?.startLoginWithPrice(context, iLoginListener)
    }

    /**
     * 查询 vip 状态
     * status : 1表示VIP，无用户模块时返回3
     */
    fun getVipStatus(): Observable<Int> {
        // If the protocol lookup yields null, the elvis branch emits a single value of 3, which
        // the doc note above reads as "no user module".
        return ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol::class.java)
            ?.refreshUserVipStateByLive()
            ?: Observable.just(3).doOnNext {
                if (it == 1) {
                    UserManager.getInstance().currentUser.apply { isVip = true }
                        .run { UserManager.switchUser(this) }
                }
            }
    }

}
