/*
 * Looks up the registered IDetailProtocol through ModuleBridgeManager and forwards the detail
 * request to it; if none is registered, startDetail does nothing.
 */
package com.welrovan.cabletv.list_business

import android.content.Context
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager
import com.welrovan.cabletv.detail.protocol.IDetailProtocol

/**
 * 功能描述 列表模块提供给全局的入口
 **/
object ListModelManager {
    /**
     * 启动详情
     * @param context
     * @param id 资产或者合集id
     */
    fun startDetail(context: Context, id: String, typeId:String = "") {
        val protocol =
            ModuleBridgeManager.getInstance().getModuleProtocol(IDetailProtocol::class.java)
        protocol?.startDetail(context, id, typeId)
    }
}
