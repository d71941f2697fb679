/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler: carries out
 * the requests that covers send (pause, resume, seek, stop, retry, replay) on the player. Retry
 * plays the source again from int_data, or from the current position without a bundle; replay
 * plays it again from the start.
 */
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.EventKey;

public class OnAssistPlayEventHandler {

    public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case EventKey.CODE_REQUEST_PAUSE:
                requestPause(assist, bundle);
                break;
            case EventKey.CODE_REQUEST_RESUME:
                requestResume(assist, bundle);
                break;
            case EventKey.CODE_REQUEST_SEEK:
                requestSeek(assist, bundle);
                break;
            case EventKey.CODE_REQUEST_STOP:
                requestStop(assist, bundle);
                break;
            case EventKey.CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            case EventKey.CODE_REQUEST_REPLAY:
                requestReplay(assist, bundle);
                break;
        }
    }

    public void requestPause(AssistPlay assist, Bundle bundle) {
        assist.pause();
    }

    public void requestResume(AssistPlay assist, Bundle bundle) {
        assist.resume();
    }

    public void requestSeek(AssistPlay assist, Bundle bundle) {
        if (bundle != null) {
            assist.seekTo(bundle.getInt(EventKey.INT_DATA));
        }
    }

    public void requestStop(AssistPlay assist, Bundle bundle) {
        assist.stop();
    }

    public void requestRetry(AssistPlay assist, Bundle bundle) {
        int position = bundle != null ? bundle.getInt(EventKey.INT_DATA) : assist.getCurrentPosition();
        assist.rePlay(position);
    }

    public void requestReplay(AssistPlay assist, Bundle bundle) {
        assist.rePlay(0);
    }
}
