/*
 * Keeps only a weak reference to the player view, so the view model can report playback position
 * and playing state without keeping the view alive; once no view is set or it has been collected,
 * the answers fall back to 0 and false.
 */
package com.welrovan.cabletv.list_business.headline;

import androidx.lifecycle.ViewModel;

import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;

import java.lang.ref.WeakReference;

public class HeadLineViewModel extends ViewModel {

    private WeakReference<LiveVideoViewNew> weakReferenceLiveVideoView;

    public long getCurrentPlayTime(){
        return weakReferenceLiveVideoView != null && weakReferenceLiveVideoView.get()!=null ? weakReferenceLiveVideoView.get().getCurrentPosition():0;
    }

    public void setPlayVideoView(LiveVideoViewNew videoView){
        // Each call replaces any view set earlier.
        weakReferenceLiveVideoView = new WeakReference<>(videoView);
    }

    public boolean isPlaying(){
        return weakReferenceLiveVideoView != null && weakReferenceLiveVideoView.get() != null && weakReferenceLiveVideoView.get().isPlaying();
    }

}
