/*
 * Holds the latest LastChannel and pushes each new value to listeners keyed by getChangeTag.
 * getInstance creates the instance on first use with a plain null check. Adding a listener clears
 * the stored channel. setLastChannel stores the new value and then calls each listener in
 * ascending tag order. This class never replays a stored value to a listener added later.
 */
package com.welrovan.cabletv.home.lastchannel;

import android.util.SparseArray;

import com.ixroria.log.LogUtils;

public class LastChannelManager {

    private static final String TAG = "LastChannelManager";

    private static LastChannelManager mInstance;
    private LastChannel mLastChannel;
    private SparseArray<OnLastChannelChange> mListenerList = new SparseArray<>();

    private LastChannelManager() {
    }

    public static LastChannelManager getInstance() {
        if (mInstance == null) {
            mInstance = new LastChannelManager();
        }
        return mInstance;
    }

    /**
     * 增加LastChannelChange
     *
     * @param listener data
     */
    public void addListener(OnLastChannelChange listener) {
        if (listener != null) {
            // put replaces any listener already stored under the same tag.
            mListenerList.put(listener.getChangeTag(), listener);
            // Clears the stored channel on every add, for all listeners, not just the new one.
            resetLastChannel();
        }
    }

    /**
     * 重置LastChannelChange
     */
    private void resetLastChannel() {
        mLastChannel = null;
    }

    /**
     * 移除LastChannelChange
     *
     * @param listener onLastChannelChange
     */
    public void removeListener(OnLastChannelChange listener) {
            // Unlike addListener there is no null check, so a null argument throws
            // NullPointerException from getChangeTag.
            mListenerList.delete(listener.getChangeTag());

    }

    public boolean isListening(OnLastChannelChange listener) {
        // True when any listener is stored under this tag, even a different object with the same
        // tag.
        return listener != null && mListenerList.get(listener.getChangeTag()) != null;
    }

    /**
     * 设置LastChannelChange
     *
     * @param lastChannel lastChannel
     */
    public void setLastChannel(LastChannel lastChannel) {
        // The value is kept even when there are no listeners, until the next addListener clears
        // it.
        mLastChannel = lastChannel;
        int size = mListenerList.size();
        for (int i = 0; i < size; i++) {
            OnLastChannelChange onLastChannelChange = mListenerList.valueAt(i);
            LogUtils.i(TAG, "setLastChannel: onLastChannelChange = " + onLastChannelChange);
            // Every listener receives the same object, so a change made through setAudio is seen
            // by the listeners called after it.
            onLastChannelChange.change(mLastChannel);
        }
    }

    public interface OnLastChannelChange {

        void change(LastChannel lastChannel);

        int getChangeTag();
    }

}
