/*
 * Holds a weak handle to the playing video view so screens can ask for its position and play state
 * without the ViewModel keeping the view alive.
 */
package com.welrovan.cabletv.list_business;

import androidx.lifecycle.ViewModel;

import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;

import java.lang.ref.WeakReference;

public class TopicViewModel extends ViewModel {
    private WeakReference<LiveVideoViewNew> weakReferenceLiveVideoView;

    /**
     * Returns 0 when no view was set or the view has already been garbage-collected.
     */
    public long getCurrentPlayTime(){
        if (weakReferenceLiveVideoView != null && weakReferenceLiveVideoView.get() != null){
            return weakReferenceLiveVideoView.get().getCurrentPosition();
        }else {
            return 0;
        }
    }

    public void setPlayVideoView(LiveVideoViewNew liveVideoView){
        weakReferenceLiveVideoView = new WeakReference<>(liveVideoView);
    }

    public boolean isPlaying(){
        return weakReferenceLiveVideoView != null && weakReferenceLiveVideoView.get() != null
                && weakReferenceLiveVideoView.get().isPlaying();
    }

}
