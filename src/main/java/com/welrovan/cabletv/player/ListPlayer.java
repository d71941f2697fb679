/*
 * Keeps one lazily built, process-wide player for the list pages. Its RelationAssist uses the
 * application context and the list decoder from PlayerSetting. Before each play it puts the source
 * into the receiver group, and destroy clears the singleton.
 */
package com.welrovan.cabletv.player;

import android.os.Bundle;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.welrovan.cabletv.player.base.BSPlayer;
import com.welrovan.cabletv.utils.Utils;

/**
 * The list pages' player: one instance, on the application context, with the list decoder plan.
 * destroy() drops the instance, so the next get() builds a fresh one.
 */
public class ListPlayer extends BSPlayer {

    private static volatile ListPlayer instance;

    private ListPlayer() {
    }

    /**
     * Double-checked locking; the volatile field makes sure another thread never sees a half-built
     * instance.
     */
    public static ListPlayer get() {
        if (instance == null) {
            synchronized (ListPlayer.class) {
                if (instance == null) {
                    instance = new ListPlayer();
                }
            }
        }
        return instance;
    }

    @Override
    protected RelationAssist onCreateRelationAssist() {
        // The application context lets the player outlive any single activity that shows it.
        RelationAssist assist = new RelationAssist(Utils.getApp().getApplicationContext(), PlayerSetting.getListPlayId());
        assist.setRenderType(PlayerSetting.getDetailPlayRender());
        assist.setAspectRatio(PlayerSetting.getAspectRatio());
        return assist;
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onCallBackPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    protected void onCallBackErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    protected void onCallBackReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    protected void dispatchSetDataSource(DataSource dataSource) {
        // If no receiver group was set before play, this is skipped and receivers never get the
        // source under "data_source".
        GroupValue groupValue = getGroupValue();
        if (dataSource != null && groupValue != null) {
            groupValue.putObject("data_source", dataSource);
        }
    }

    @Override
    public void changeDefinition(TrackSelectionOverrides.TrackSelectionOverride override) {
    }

    @Override
    public void destroy() {
        super.destroy();
        // Callers that still hold the old reference keep a destroyed player; they must call get()
        // again.
        instance = null;
    }
}
