/*
 * Service contract another module registers so callers can open its home screen and stop its
 * player.
 */
package com.welrovan.cabletv.bridgemanager.protocol;

import android.content.Context;

import com.welrovan.cabletv.bridgemanager.IBaseProtocol;

public interface IHomeProtocol extends IBaseProtocol {

    void startHome(Context context);

    void stopPlayer();

}
