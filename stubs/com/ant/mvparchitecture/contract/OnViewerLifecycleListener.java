/*
 * Stand-in for com.ant.mvparchitecture.contract.OnViewerLifecycleListener (an MVP library, not
 * served): told when its viewer resumes, pauses and is destroyed.
 */
package com.ant.mvparchitecture.contract;

public interface OnViewerLifecycleListener extends OnViewerDestroyListener {
    void onViewerResume();

    void onViewerPause();
}
