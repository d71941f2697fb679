package com.welrovan.cable.live_protocol;

import android.content.Context;

import com.welrovan.cabletv.bridgemanager.IBaseProtocol;

import java.util.Map;

/**
 * What the live module offers the other modules: opening the live page (on a channel of a
 * category, or on a category list), the user's last channel ("channelId", "cateId"), the user's
 * login and VIP state, and clearing the live database.
 */
public interface ILiveProtocol extends IBaseProtocol {

    void startLive(Context context, String cateId, String channelId);

    void startLive(Context context, String cateListType);

    Map<String, String> getLastChannelId();

    boolean isVip();

    boolean isLogin();

    void clearLiveDataBase();
}
