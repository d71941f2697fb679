/*
 * Opens a detail page by looking up the IDetailProtocol provider through ModuleBridgeManager and
 * passing id and typeId, which defaults to empty.
 */
package com.welrovan.cabletv.search

import android.content.Context
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager
import com.welrovan.cabletv.detail.protocol.IDetailProtocol

object SearchModelManager {
    fun startDetail(context: Context, id: String,typeId: String = "") {
        val moduleProtocol = ModuleBridgeManager.getInstance().getModuleProtocol(
            IDetailProtocol::class.java
        )
        // When no provider is found the lookup is null and nothing opens.
        moduleProtocol?.startDetail(context,id,typeId)
    }
}
