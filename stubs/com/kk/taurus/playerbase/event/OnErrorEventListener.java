/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.event.OnErrorEventListener (error codes:
 * -88000 data provider error with the provider's code in int_data, -88011 no decoder for the plan;
 * the decoders add their own, e.g. -88012 unknown, -88015 I/O).
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    void onErrorEvent(int eventCode, Bundle bundle);
}
