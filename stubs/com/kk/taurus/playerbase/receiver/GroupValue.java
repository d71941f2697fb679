/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.GroupValue: values shared by the
 * receivers of a group. A listener gets only the keys of its filterKeys(); when it registers, the
 * current values of those keys are replayed to it. put(..., false) stores without notifying.
 */
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupValue {

    private final Map<String, Object> mValueMap = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new ArrayList<>();

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        for (String key : listener.filterKeys()) {
            if (mValueMap.containsKey(key)) {
                listener.onValueUpdate(key, mValueMap.get(key));
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value, true);
    }

    public void putBoolean(String key, boolean value, boolean notifyUpdate) {
        put(key, value, notifyUpdate);
    }

    public void putInt(String key, int value) {
        put(key, value, true);
    }

    public void putInt(String key, int value, boolean notifyUpdate) {
        put(key, value, notifyUpdate);
    }

    public void putString(String key, String value) {
        put(key, value, true);
    }

    public void putString(String key, String value, boolean notifyUpdate) {
        put(key, value, notifyUpdate);
    }

    public void putObject(String key, Object value) {
        put(key, value, true);
    }

    public void putObject(String key, Object value, boolean notifyUpdate) {
        put(key, value, notifyUpdate);
    }

    private void put(String key, Object value, boolean notifyUpdate) {
        mValueMap.put(key, value);
        if (!notifyUpdate) {
            return;
        }
        for (IReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(mListeners)) {
            if (mListeners.contains(listener) && accepts(listener, key)) {
                listener.onValueUpdate(key, value);
            }
        }
    }

    private static boolean accepts(IReceiverGroup.OnGroupValueUpdateListener listener, String key) {
        String[] keys = listener.filterKeys();
        if (keys != null) {
            for (String k : keys) {
                if (key.equals(k)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mValueMap.get(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getString(String key) {
        Object value = mValueMap.get(key);
        return value instanceof String ? (String) value : null;
    }
}
