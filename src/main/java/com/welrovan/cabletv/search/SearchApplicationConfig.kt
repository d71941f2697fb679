/*
 * Exposes the search module to the bridge manager: onCreateProtocol returns this same object as
 * the ISearchProtocol, whose startSearch opens SearchActivity.
 */
package com.welrovan.cabletv.search

import android.content.Context
import com.welrovan.cabletv.bridgemanager.BaseProviderApplicationConfig
import com.welrovan.cabletv.bridgemanager.IBaseProtocol
import com.welrovan.cabletv.bridgemanager.protocol.ISearchProtocol

class SearchApplicationConfig :  BaseProviderApplicationConfig(), ISearchProtocol {

    companion object{
        /**
         * Single shared instance held by the companion.
         */
        val INSTANCE = SearchApplicationConfig()
    }

    override fun onCreateProtocol(): IBaseProtocol {
        return this
    }

    override fun startSearch(context: Context) {
        SearchActivity.Companion.start(context)
    }

}
