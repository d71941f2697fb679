/*
 * Lifecycle callbacks plus the integer tag ActivityObserverManager uses as its key.
 */
package com.welrovan.cabletv.home.interfaces;

public interface CycleObserver extends IObserver{
    void onResume();
    void onStop();
    void onPause();
    void onDestroy();
    void onShowWorkspace();
    int getObserverTag();
}
