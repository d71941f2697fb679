/*
 * Looks up feature-module protocol implementations through the ModuleBridgeManager singleton, with
 * one getter per protocol interface. Each getter passes the interface's Class object to
 * getModuleProtocol and returns the result unchanged. Nothing is cached here, so every call goes
 * back to the bridge manager, and callers must handle a null result.
 */
package com.welrovan.cabletv

import com.welrovan.cable.live_protocol.ILiveProtocol
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager
import com.welrovan.cabletv.bridgemanager.protocol.IHomeProtocol
import com.welrovan.cabletv.bridgemanager.protocol.ISearchProtocol
import com.welrovan.cabletv.detail.protocol.IDetailProtocol
import com.welrovan.cabletv.list_protocol.IListProtocol
import com.welrovan.cabletv.user_protocol.IUserProtocol

object CableTvModelManager {
   

    fun getModuleUserProtocol(): IUserProtocol? {
        return ModuleBridgeManager.getInstance().getModuleProtocol(IUserProtocol::class.java)
    }

    fun getModuleListProtocol(): IListProtocol? {
        return ModuleBridgeManager.getInstance().getModuleProtocol(IListProtocol::class.java)
    }

    fun getModuleDetailProtocol(): IDetailProtocol? {
        return ModuleBridgeManager.getInstance().getModuleProtocol(IDetailProtocol::class.java)
    }

    fun getModuleSearchProtocol(): ISearchProtocol? {
        return ModuleBridgeManager.getInstance().getModuleProtocol(ISearchProtocol::class.java)
    }

    fun getModuleHomeProtocol(): IHomeProtocol? {
        return ModuleBridgeManager.getInstance().getModuleProtocol(IHomeProtocol::class.java)
    }

    fun getModuleLiveProtocol(): ILiveProtocol? {
        return ModuleBridgeManager.getInstance().getModuleProtocol(ILiveProtocol::class.java)
    }

}
