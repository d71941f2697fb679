/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.IReceiver: what the framework calls
 * on a receiver (a cover or another member of a ReceiverGroup).
 */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {

    void bindGroup(IReceiverGroup receiverGroup, String key);

    void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    void bindStateGetter(PlayerStateGetter stateGetter);

    String getKey();

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    Bundle onPrivateEvent(int eventCode, Bundle bundle);

    void onProducerEvent(int eventCode, Bundle bundle);

    void onProducerData(String key, Object data);
}
