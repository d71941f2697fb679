/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.OnReceiverEventListener: receives
 * the events that receivers send (notifyReceiverEvent).
 */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
