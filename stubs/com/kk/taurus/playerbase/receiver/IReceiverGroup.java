/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.IReceiverGroup: receivers under
 * keys, sharing one GroupValue.
 */
package com.kk.taurus.playerbase.receiver;

import java.util.List;

public interface IReceiverGroup {

    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    IReceiver getReceiver(String key);

    /** The receivers in the order they were added (a copy). */
    List<IReceiver> getReceivers();

    GroupValue getGroupValue();

    void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    interface OnGroupValueUpdateListener {
        /** Only these keys reach onValueUpdate. */
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }
}
