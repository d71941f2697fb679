/*
 * Forwards playback to whichever MediaAssetsVideoView is currently bound, rather than owning a
 * player. The receiver group, the data provider and a bind callback are stored here and survive
 * changes of view. setVideo moves the listeners and the group from the old view to the new one.
 * play() first calls the bind callback if no view is bound and quietly does nothing if there is
 * still none. Other controls skip work, or return idle or zero defaults, while no view is bound.
 */
package com.welrovan.cabletv.player.baseview;

import android.os.Bundle;

import com.ant.xfunc.func.XFunc0;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

/**
 * A player that plays in a MediaAssetsVideoView of the current page. The receiver group and the
 * data provider are kept here and go to each view that setVideo binds; with no view bound, play()
 * first runs the callback given to setRelationAssist, through which the page binds its view.
 */
public abstract class VideoViewBSPlayer {

    /**
     * The bound view, or null; each control call checks it for null.
     */
    protected MediaAssetsVideoView mRelationAssist;

    /**
     * Not final, so a subclass may replace it; setVideo attaches whatever listener this field
     * holds at bind time.
     */
    protected OnReceiverEventListener mInternalReceiverEventListener = (eventCode, bundle) -> onCallBackReceiverEvent(eventCode, bundle);

    private final OnPlayerEventListener mInternalPlayerEventListener = (eventCode, bundle) -> onCallBackPlayerEvent(eventCode, bundle);

    private final OnErrorEventListener mInternalErrorEventListener = (eventCode, bundle) -> onCallBackErrorEvent(eventCode, bundle);

    /**
     * The group, provider and callback are kept here and handed to each newly bound view.
     */
    private IReceiverGroup mReceiverGroup;
    private IDataProvider mDataProvider;
    private XFunc0 mRelationAssistFunc;

    /**
     * onInit runs before subclass field initializers, so it must not depend on them.
     */
    protected VideoViewBSPlayer() {
        onInit();
    }

    protected abstract void onInit();

    protected abstract void onCallBackPlayerEvent(int eventCode, Bundle bundle);

    protected abstract void onCallBackErrorEvent(int eventCode, Bundle bundle);

    protected abstract void onCallBackReceiverEvent(int eventCode, Bundle bundle);

    /**
     * Called by play() before the source goes to the view.
     */
    protected abstract void dispatchSetDataSource(DataSource dataSource);

    public abstract void changeDefinition(TrackSelectionOverrides.TrackSelectionOverride override);

    /**
     * The callback that binds the page's view when the player needs one.
     */
    public void setRelationAssist(XFunc0 relationAssistFunc) {
        // The callback is expected to call setVideo. It stays stored and is used again whenever
        // play() finds no view bound.
        mRelationAssistFunc = relationAssistFunc;
    }

    /**
     * Binds the view (null unbinds the current one): the old view loses the listeners and the
     * covers, the new one gets them with the data provider.
     */
    public void setVideo(MediaAssetsVideoView videoView) {
        // Rebinding the same view skips the teardown and only sets the listeners, group and
        // provider on it again.
        if (mRelationAssist != null && mRelationAssist != videoView) {
            mRelationAssist.setOnPlayerEventListener(null);
            mRelationAssist.setOnErrorEventListener(null);
            mRelationAssist.setOnReceiverEventListener(null);
            // Clearing the group on the old view lets the shared covers attach to the new one.
            mRelationAssist.setReceiverGroup(null);
        }
        mRelationAssist = videoView;
        if (videoView != null) {
            videoView.setOnPlayerEventListener(mInternalPlayerEventListener);
            videoView.setOnErrorEventListener(mInternalErrorEventListener);
            videoView.setOnReceiverEventListener(mInternalReceiverEventListener);
            videoView.setReceiverGroup(mReceiverGroup);
            // Passed on even when null, so the new view takes the stored provider state exactly.
            videoView.setDataProvider(mDataProvider);
        }
    }

    public void setDataProvider(IDataProvider dataProvider) {
        // Stored even with no view bound, so a view bound later still receives it.
        mDataProvider = dataProvider;
        if (mRelationAssist != null) {
            mRelationAssist.setDataProvider(dataProvider);
        }
    }

    public IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
        if (mRelationAssist != null) {
            mRelationAssist.setReceiverGroup(receiverGroup);
        }
    }

    public GroupValue getGroupValue() {
        return mReceiverGroup == null ? null : mReceiverGroup.getGroupValue();
    }

    public void addReceiver(String key, IReceiver receiver) {
        if (mReceiverGroup != null) {
            mReceiverGroup.addReceiver(key, receiver);
        }
    }

    public void removeReceiver(String key) {
        if (mReceiverGroup != null) {
            mReceiverGroup.removeReceiver(key);
        }
    }

    public void updateGroupValue(String key, Object value) {
        GroupValue groupValue = getGroupValue();
        if (groupValue != null) {
            groupValue.putObject(key, value);
        }
    }

    public void play(DataSource dataSource) {
        // Gives the page a chance to bind its view. If it does not, play returns without calling
        // dispatchSetDataSource and without starting.
        if (mRelationAssist == null && mRelationAssistFunc != null) {
            mRelationAssistFunc.call();
        }
        if (mRelationAssist == null) {
            return;
        }
        dispatchSetDataSource(dataSource);
        mRelationAssist.setDataSource(dataSource);
        // Starts the view after the source is set; dispatchSetDataSource has already run by this
        // point.
        mRelationAssist.start();
    }

    public void rePlay(int position) {
        if (mRelationAssist != null) {
            mRelationAssist.rePlay(position);
        }
    }

    public void pause() {
        if (mRelationAssist != null) {
            mRelationAssist.pause();
        }
    }

    public void resume() {
        if (mRelationAssist != null) {
            mRelationAssist.resume();
        }
    }

    public void stop() {
        if (mRelationAssist != null) {
            mRelationAssist.stop();
        }
    }

    public void reset() {
        if (mRelationAssist != null) {
            mRelationAssist.reset();
        }
    }

    public boolean isPlaying() {
        return mRelationAssist != null && mRelationAssist.isPlaying();
    }

    public boolean isPause() {
        return getState() == IPlayer.STATE_PAUSED;
    }

    public int getState() {
        // With no view bound the state reads as idle, so isPause() is false.
        return mRelationAssist == null ? IPlayer.STATE_IDLE : mRelationAssist.getState();
    }

    public int getCurrentPosition() {
        // Returns 0 when no view is bound.
        return mRelationAssist == null ? 0 : mRelationAssist.getCurrentPosition();
    }

    /**
     * Ends the bound view's play and frees its decoder; the group stays for the next view.
     */
    public void destroy() {
        if (mRelationAssist != null) {
            // The view is destroyed first and then unbound, so its listeners and group are
            // stripped only after playback has ended; the stored callback can bind a new view on
            // the next play().
            mRelationAssist.destroy();
            setVideo(null);
        }
    }
}
