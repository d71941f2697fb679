/*
 * Shows an overlay when playback completes and hides it when a new source is set. One boolean in
 * the shared group value records the state so that other receivers can read it. When the cover is
 * re-attached it shows the overlay again if the flag is set. When it is detached it hides the
 * overlay but leaves the flag as it was.
 */
package com.welrovan.cabletv.player.cover.topic1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;

/**
 * Completion overlay: shown when playback completes and hidden when a new source is set. The
 * state is kept in "complete_show" so the controller hides itself and a re-attached cover shows
 * again.
 */
public class Topic1CompleteCover extends BaseCover {

    public Topic1CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Restores the shown state after re-attachment; the flag is only read here, never reset.
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Hides only the view; the flag keeps its value so the next attach can restore it.
        setCoverVisibility(View.GONE);
    }

    private void setPlayCompleteState(boolean isShow) {
        setCoverVisibility(isShow ? View.VISIBLE : View.GONE);
        // Visibility and the shared flag always change together, so the group value matches what
        // is on screen.
        getGroupValue().putBoolean("complete_show", isShow);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // One code shows the cover and the other hides it; every other event leaves both the view
        // and the flag unchanged.
        switch (eventCode) {
            case -99016:
                setPlayCompleteState(true);
                break;
            case -99001:
                setPlayCompleteState(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    @Override
    public int getCoverLevel() {
        // Places the cover in the medium band at the completion level from PlayerBaseCover.
        return levelMedium(PlayerBaseCover.COVER_LEVEL_COMPLETE);
    }
}
