package com.welrovan.cabletv.player.baseview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.welrovan.cabletv.player.PlayerSetting;

/**
 * The video view of the detail and topic pages, with the detail decoder plan, render and aspect
 * ratio of PlayerSetting.
 */
public class MediaAssetsVideoView extends BaseVideoView {

    public MediaAssetsVideoView(Context context) {
        this(context, null);
    }

    public MediaAssetsVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaAssetsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        switchDecoder(PlayerSetting.getDetailPlayId());
        setRenderType(PlayerSetting.getDetailPlayRender());
        setAspectRatio(PlayerSetting.getAspectRatio());
    }

    /**
     * Selects the track of the override; null goes back to the automatic choice.
     */
    public void changeDefinition(TrackSelectionOverrides.TrackSelectionOverride override) {
        Bundle bundle = new Bundle();
        if (override != null) {
            bundle.putBundle(ExoMediaPlayer.KEY_OVERRIDE, override.toBundle());
        }
        option(ExoMediaPlayer.OPTION_CODE_CHANGE_DEFINITION, bundle);
    }
}
