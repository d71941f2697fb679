package com.welrovan.cabletv.detail.protocol;

import android.content.Context;

import com.welrovan.cabletv.bridgemanager.IBaseProtocol;

/**
 * What the detail module offers the other modules (implemented by DetailApplicationConfig, found
 * through ModuleBridgeManager): its detail, actor, introduction and screen-detail pages.
 */
public interface IDetailProtocol extends IBaseProtocol {

    void startDetail(Context context, String videoId);

    void startDetail(Context context, String videoId, String typeId);

    void startDetailByIndex(Context context, String videoId, int index);

    void startActorInfo(Context context, String actorId);

    void startIntroduction(Context context, String videoId);

    void startScreenDetail(Context context, String videoId);

    void startScreenDetail(Context context, String videoId, String typeId);
}
