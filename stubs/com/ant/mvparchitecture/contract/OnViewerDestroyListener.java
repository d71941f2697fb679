/*
 * Stand-in for com.ant.mvparchitecture.contract.OnViewerDestroyListener (an MVP library, not
 * served): told when its viewer is destroyed.
 */
package com.ant.mvparchitecture.contract;

public interface OnViewerDestroyListener {
    void onViewerDestroy();
}
