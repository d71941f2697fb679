/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.BaseReceiver: a member of a
 * ReceiverGroup. It reads the group's shared values, the player state, and sends receiver events
 * to the other receivers and to the host.
 */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {

    private final Context mContext;
    private IReceiverGroup mReceiverGroup;
    private String mKey;
    private OnReceiverEventListener mOnReceiverEventListener;
    private PlayerStateGetter mStateGetter;

    public BaseReceiver(Context context) {
        mContext = context;
    }

    @Override
    public final void bindGroup(IReceiverGroup receiverGroup, String key) {
        mReceiverGroup = receiverGroup;
        mKey = key;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    @Override
    public final void bindStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    @Override
    public final String getKey() {
        return mKey;
    }

    protected final IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    protected final GroupValue getGroupValue() {
        return mReceiverGroup.getGroupValue();
    }

    protected final PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter;
    }

    protected final Context getContext() {
        return mContext;
    }

    /** Sends an event to the other receivers of the group and to the host. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    @Override
    public void onProducerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onProducerData(String key, Object data) {
    }
}
