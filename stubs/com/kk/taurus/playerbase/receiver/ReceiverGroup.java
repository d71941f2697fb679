/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.ReceiverGroup: receivers under keys
 * (a key added again replaces its receiver) and the GroupValue they share; a null GroupValue gets
 * a new one. Adding binds a receiver (onReceiverBind), removing unbinds it.
 */
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup implements IReceiverGroup {

    private final Map<String, IReceiver> mReceivers = new LinkedHashMap<>();
    private final List<OnReceiverGroupChangeListener> mChangeListeners = new ArrayList<>();
    private final GroupValue mGroupValue;

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        if (mReceivers.containsKey(key)) {
            removeReceiver(key);
        }
        receiver.bindGroup(this, key);
        mReceivers.put(key, receiver);
        receiver.onReceiverBind();
        for (OnReceiverGroupChangeListener listener : new ArrayList<>(mChangeListeners)) {
            listener.onReceiverAdd(key, receiver);
        }
    }

    @Override
    public void removeReceiver(String key) {
        IReceiver receiver = mReceivers.remove(key);
        if (receiver == null) {
            return;
        }
        receiver.onReceiverUnBind();
        for (OnReceiverGroupChangeListener listener : new ArrayList<>(mChangeListeners)) {
            listener.onReceiverRemove(key, receiver);
        }
    }

    @Override
    public IReceiver getReceiver(String key) {
        return mReceivers.get(key);
    }

    @Override
    public List<IReceiver> getReceivers() {
        return new ArrayList<>(mReceivers.values());
    }

    @Override
    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    @Override
    public void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        if (!mChangeListeners.contains(listener)) {
            mChangeListeners.add(listener);
        }
    }

    @Override
    public void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        mChangeListeners.remove(listener);
    }
}
