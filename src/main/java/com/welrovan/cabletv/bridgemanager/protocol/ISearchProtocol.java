/*
 * Service contract for opening a search screen through the bridge without a direct module
 * dependency.
 */
package com.welrovan.cabletv.bridgemanager.protocol;

import android.content.Context;

import com.welrovan.cabletv.bridgemanager.IBaseProtocol;

public interface ISearchProtocol extends IBaseProtocol {

    void startSearch(Context context);

}
