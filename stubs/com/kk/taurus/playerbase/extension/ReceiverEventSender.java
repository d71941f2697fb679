/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.extension.ReceiverEventSender: what an event
 * producer sends reaches the receivers as onProducerEvent / onProducerData.
 */
package com.kk.taurus.playerbase.extension;

import android.os.Bundle;

public interface ReceiverEventSender {
    void sendEvent(int eventCode, Bundle bundle);

    void sendObject(String key, Object value);
}
