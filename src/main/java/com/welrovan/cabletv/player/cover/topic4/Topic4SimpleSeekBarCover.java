/*
 * Keeps a seek bar in step with playback. The view is inflated and bound when the cover is
 * created, and each player timer update sets the bar's maximum to the duration and its progress to
 * the current time. Receiver and error events are ignored, and the other overrides only defer to
 * the base cover.
 */
package com.welrovan.cabletv.player.cover.topic4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.player.cover.PlayerBaseCover;
import com.welrovan.cabletv.player.databinding.LayoutSimpleSeekbarCoverBinding;

public class Topic4SimpleSeekBarCover extends PlayerBaseCover implements OnTimerUpdateListener {
    LayoutSimpleSeekbarCoverBinding binding;
    public Topic4SimpleSeekBarCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_simple_seekbar_cover, null);
        // onTimerUpdate reaches the seek bar through this binding, so the cover view has to be
        // created before the first timer update arrives.
        binding = LayoutSimpleSeekbarCoverBinding.bind(view);
        return view;
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode,bundle);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(COVER_LEVEL_TIME_PICK);
    }

    @Override
    public void onValueUpdate(String key, Object value) {
        super.onValueUpdate(key, value);
    }


    @Override
    public void onTimerUpdate(int currTime, int duration, int bufferPercentage) {
        // The maximum is set before the progress so the position is measured against the current
        // duration. For example, 30000 of 120000 ms fills a quarter of the bar.
        binding.coverPlayerSimpleSeekBar.setMax(duration);
        binding.coverPlayerSimpleSeekBar.setProgress(currTime);
    }
}
