/*
 * Broadcast receiver that turns each incoming intent's extras into a LastChannel and hands it to
 * the LastChannelManager singleton. The manager stores the value and calls its listeners
 * synchronously, inside onReceive. Missing string extras arrive as null. A missing state code
 * becomes Integer.MAX_VALUE.
 */
package com.welrovan.cabletv.home.lastchannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixroria.log.LogUtils;

public class LastChannelReceiver extends BroadcastReceiver {

    private static final String TAG = "LastChannelReceiver";
    private static final String BROADCAST_PARM_URL = "url";
    private static final String BROADCAST_PARM_STATE_CODE = "statecode";
    private static final String BROADCAST_PARM_STATE_MSG = "statemsg";
    private static final String BROADCAST_PARM_AUDIO = "audio";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(TAG, " receive action:" + intent.getAction());
        // getStringExtra returns null for an absent key, so url, stateMsg and audio may all be
        // null; a null url makes isValidUrl false.
        String url = intent.getStringExtra(BROADCAST_PARM_URL);
        // When the statecode extra is absent, stateCode is Integer.MAX_VALUE rather than 0.
        int stateCode = intent.getIntExtra(BROADCAST_PARM_STATE_CODE, Integer.MAX_VALUE);
        String stateMsg = intent.getStringExtra(BROADCAST_PARM_STATE_MSG);
        String audio = intent.getStringExtra(BROADCAST_PARM_AUDIO);
        LogUtils.d(TAG, "url:" + url + " stateCode:" + stateCode + " stateMSG:" + stateMsg);
        LastChannel lastChannel = new LastChannel(url, audio, stateCode, stateMsg);
        LastChannelManager manager = LastChannelManager.getInstance();
        // Listener callbacks run here, before onReceive returns, so slow listeners delay the
        // receiver.
        manager.setLastChannel(lastChannel);
    }


}
