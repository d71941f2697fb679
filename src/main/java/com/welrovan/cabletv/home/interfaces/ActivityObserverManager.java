/*
 * Process-wide registry that passes activity lifecycle calls on to CycleObserver objects, keyed by
 * each observer's integer tag. The holder-class idiom creates the single instance on the first
 * getInstance call, and JVM class initialization guarantees there is only one. Observers are added
 * and removed by tag, so a second observer with the same tag replaces the first. Each on* method
 * walks the SparseArray in ascending tag order and forwards the call to every non-null entry.
 * onRelease empties the registry.
 */
package com.welrovan.cabletv.home.interfaces;

import android.util.SparseArray;

import com.ixroria.log.LogUtils;

public class ActivityObserverManager {

    private static final String TAG = "ActivityObserverManager";

    /**
     * Keyed by getObserverTag(); SparseArray has no locking of its own.
     */
    private SparseArray<CycleObserver> mObserver = new SparseArray<>();

    private static class ActivityObserverHolder {
        private static final ActivityObserverManager instance = new ActivityObserverManager();
    }

    public static ActivityObserverManager getInstance() {
        return ActivityObserverHolder.instance;
    }

    public void registerObserver(CycleObserver observer) {
        if (observer == null)
            return;
        // put replaces any observer already stored under the same tag, so two observers with equal
        // tags cannot both receive callbacks.
        mObserver.put(observer.getObserverTag(), observer);
    }

    public void unRegisterObserver(CycleObserver observer) {
        if (observer == null)
            return;
        // Removal is by tag alone, so a different object that shares the tag is removed just the
        // same.
        mObserver.remove(observer.getObserverTag());
    }

    public void onResume() {
        // Size is read once before the loop; a callback that adds or removes observers shifts the
        // valueAt indices during this walk.
        int size = mObserver.size();
        LogUtils.i(TAG, "onResume : size=  " + size);

        for (int i = 0; i < size; i++) {
            CycleObserver obs = mObserver.valueAt(i);
            LogUtils.i(TAG, "onResume : " + obs);
            if (obs != null)
            obs.onResume();
        }
    }

    public void onShowWorkspace() {
        int size = mObserver.size();
        LogUtils.i(TAG, "onShowWorkspace : size=  " + size);

        for (int i = 0; i < size; i++) {
            CycleObserver obs = mObserver.valueAt(i);
            LogUtils.i(TAG, "onShowWorkspace : " + obs);
            if (obs != null)
                obs.onShowWorkspace();
        }
    }

    public void onStop() {
        int size = mObserver.size();
        for (int i = 0; i < size; i++) {

            CycleObserver obs = mObserver.valueAt(i);

            if (obs != null)
                obs.onStop();

        }
    }

    public void onPause() {
        int size = mObserver.size();
        for (int i = 0; i < size; i++) {

            CycleObserver obs = mObserver.valueAt(i);
            if (obs != null)
                obs.onPause();

        }
    }

    public void onDestroy() {
        int size = mObserver.size();
        for (int i = 0; i < size; i++) {

            CycleObserver obs = mObserver.valueAt(i);
            if (obs != null)
                obs.onDestroy();

        }
    }
    public void onRelease(){
        LogUtils.i(TAG,"onRelease");
        // Drops every observer at once; later lifecycle calls reach no one until observers
        // register again.
        mObserver.clear();
    }
}
