package com.welrovan.cabletv.list_protocol;

import android.content.Context;

import com.welrovan.cabletv.bridgemanager.IBaseProtocol;

/**
 * What the list module offers the other modules (implemented by ListApplicationConfig, found
 * through ModuleBridgeManager): its list, headline and topic pages.
 */
public interface IListProtocol extends IBaseProtocol {

    void startList(Context context, String typeId);

    void startHeadLines(Context context);

    void startTopic1(Context context, String typeId);

    void startTopic1(Context context, String typeId, String categoryId);

    void startTopic2(Context context, String categoryId);

    void startTopic3(Context context, String categoryId);

    void startTopic4(Context context, String categoryId);

    void startTopic5(Context context, String typeId);
}
