/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.event.OnPlayerEventListener. Player event
 * codes (-99001 data source set ... -99052 provider error) are listed in EventKey.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    void onPlayerEvent(int eventCode, Bundle bundle);
}
