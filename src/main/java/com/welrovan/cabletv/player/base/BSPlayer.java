/*
 * Wraps a RelationAssist that each subclass builds in its constructor and forwards playback calls
 * to it. The constructor routes the assist's player, error and receiver events into the subclass
 * hooks. Player events are also passed on to the listeners added here. Receiver helpers do nothing
 * until a receiver group is set. play() hands the source to the subclass, requests audio focus and
 * then starts the assist, and destroy() gives up focus, clears the listeners and destroys the
 * assist.
 */
package com.welrovan.cabletv.player.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A player that is not bound to a view: the subclass makes its RelationAssist, and this class
 * plays through it, keeps the receiver group, hands the assist's player, error and receiver
 * events to the subclass (and player events to the added listeners), and holds the audio focus
 * while it plays.
 */
public abstract class BSPlayer {

    /**
     * Built once by the subclass and final, so after destroy() this object cannot be brought back
     * to life; make a new one.
     */
    private final RelationAssist mRelationAssist;
    private final List<OnPlayerEventListener> mOnPlayerEventListeners = new ArrayList<>();
    /**
     * Focus changes are ignored, so losing focus does not pause playback. The same instance must
     * go to both request and abandon, or abandoning would not match.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {
    };

    /**
     * The subclass hook runs first, then the listeners. Iterating a copy lets a listener remove
     * itself during dispatch without a ConcurrentModificationException.
     */
    private final OnPlayerEventListener mInternalPlayerEventListener = (eventCode, bundle) -> {
        onCallBackPlayerEvent(eventCode, bundle);
        for (OnPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
            listener.onPlayerEvent(eventCode, bundle);
        }
    };

    private final OnErrorEventListener mInternalErrorEventListener = this::onCallBackErrorEvent;

    private final OnReceiverEventListener mInternalReceiverEventListener = this::onCallBackReceiverEvent;

    /**
     * Abstract hooks run from the superclass constructor, before any subclass field initializers
     * run. onCreateRelationAssist and onInit must not rely on the subclass's own instance fields.
     */
    protected BSPlayer() {
        mRelationAssist = onCreateRelationAssist();
        mRelationAssist.setOnPlayerEventListener(mInternalPlayerEventListener);
        mRelationAssist.setOnErrorEventListener(mInternalErrorEventListener);
        mRelationAssist.setOnReceiverEventListener(mInternalReceiverEventListener);
        onInit();
    }

    protected abstract RelationAssist onCreateRelationAssist();

    protected abstract void onInit();

    protected abstract void onCallBackPlayerEvent(int eventCode, Bundle bundle);

    protected abstract void onCallBackErrorEvent(int eventCode, Bundle bundle);

    protected abstract void onCallBackReceiverEvent(int eventCode, Bundle bundle);

    /**
     * Called by play() before the source goes to the player.
     */
    protected abstract void dispatchSetDataSource(DataSource dataSource);

    public abstract void changeDefinition(TrackSelectionOverrides.TrackSelectionOverride override);

    public void addOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        // Duplicates are detected with equals, so adding the same listener twice delivers each
        // event to it only once.
        if (!mOnPlayerEventListeners.contains(onPlayerEventListener)) {
            mOnPlayerEventListeners.add(onPlayerEventListener);
        }
    }

    public boolean removePlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        // Returns false when the listener was not registered.
        return mOnPlayerEventListeners.remove(onPlayerEventListener);
    }

    public void attachContainer(ViewGroup container) {
        attachContainer(container, false);
    }

    public void attachContainer(ViewGroup container, boolean updateRender) {
        mRelationAssist.attachContainer(container, updateRender);
    }

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        mRelationAssist.setReceiverGroup(receiverGroup);
    }

    public IReceiverGroup getReceiverGroup() {
        return mRelationAssist.getReceiverGroup();
    }

    public GroupValue getGroupValue() {
        IReceiverGroup receiverGroup = getReceiverGroup();
        // Null when no receiver group is set. The receiver helpers below then do nothing without
        // any error.
        return receiverGroup == null ? null : receiverGroup.getGroupValue();
    }

    public void addReceiver(String key, IReceiver receiver) {
        IReceiverGroup receiverGroup = getReceiverGroup();
        if (receiverGroup != null) {
            receiverGroup.addReceiver(key, receiver);
        }
    }

    public void removeReceiver(String key) {
        IReceiverGroup receiverGroup = getReceiverGroup();
        if (receiverGroup != null) {
            receiverGroup.removeReceiver(key);
        }
    }

    public void updateGroupValue(String key, Object value) {
        GroupValue groupValue = getGroupValue();
        if (groupValue != null) {
            groupValue.putObject(key, value);
        }
    }

    public void setDataProvider(IDataProvider dataProvider) {
        mRelationAssist.setDataProvider(dataProvider);
    }

    public void play(DataSource dataSource) {
        // The subclass sees the source first, so receivers can read it before any play event
        // arrives.
        dispatchSetDataSource(dataSource);
        requestAudioFocus();
        mRelationAssist.setDataSource(dataSource);
        // Focus is requested on every play, including repeated plays of the same player.
        mRelationAssist.play();
    }

    public void rePlay(int position) {
        mRelationAssist.rePlay(position);
    }

    public void pause() {
        mRelationAssist.pause();
    }

    public void resume() {
        mRelationAssist.resume();
    }

    public void stop() {
        mRelationAssist.stop();
    }

    public void reset() {
        mRelationAssist.reset();
    }

    public boolean isPlaying() {
        return mRelationAssist.isPlaying();
    }

    public boolean isPause() {
        // Compares the assist's state with the paused constant; any other state, including
        // stopped, gives false.
        return getState() == IPlayer.STATE_PAUSED;
    }

    public int getState() {
        return mRelationAssist.getState();
    }

    public int getCurrentPosition() {
        return mRelationAssist.getCurrentPosition();
    }

    private AudioManager getAudioManager() {
        // Takes the system service through the super container's application context, so no
        // activity context is held.
        return (AudioManager) mRelationAssist.getSuperContainer().getContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    private void requestAudioFocus() {
        getAudioManager().requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    public void releaseAudioFocus() {
        getAudioManager().abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    public void destroy() {
        // Order: give up focus, drop the outside listeners so no late event reaches them, and then
        // destroy the assist.
        releaseAudioFocus();
        mOnPlayerEventListeners.clear();
        mRelationAssist.destroy();
    }
}
