/*
 * Registers the home module with the bridge layer by acting as its own IHomeProtocol, and its
 * startHome opens HomeActivity.
 */
package com.welrovan.cabletv.home

import android.content.Context
import com.welrovan.cabletv.bridgemanager.BaseProviderApplicationConfig
import com.welrovan.cabletv.bridgemanager.IBaseProtocol
import com.welrovan.cabletv.bridgemanager.protocol.IHomeProtocol
import com.welrovan.cabletv.home.activity.HomeActivity

class HomeApplicationConfig : BaseProviderApplicationConfig(), IHomeProtocol {

    companion object {
        /**
         * A single shared instance, and onCreateProtocol hands out this same object as the
         * protocol.
         */
        val INSTANCE = HomeApplicationConfig()
    }

    override fun onCreateProtocol(): IBaseProtocol {
        return this
    }


    /**
     * 开启app
     */
    override fun startHome(context: Context) {
        HomeActivity.startHome(context)
    }

    override fun stopPlayer() {
    }
}
