package com.welrovan.cabletv.player.baseview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.welrovan.cabletv.player.PlayerSetting;

/**
 * The video view of the live and headline pages, with the live decoder plan and render of
 * PlayerSetting.
 */
public class LiveVideoViewNew extends BaseVideoView {

    public LiveVideoViewNew(Context context) {
        this(context, null);
    }

    public LiveVideoViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        switchDecoder(PlayerSetting.getLivePlayer());
        setRenderType(PlayerSetting.getLivePlayRender());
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
