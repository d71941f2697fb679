/*
 * Stand-in for com.ant.mvparchitecture.presenter.Presenter (an MVP library, not served): a
 * presenter bound to a viewer, whose tasks end when the viewer is destroyed.
 */
package com.ant.mvparchitecture.presenter;

import com.ant.mvparchitecture.contract.OnViewerDestroyListener;
import com.ant.mvparchitecture.viewer.Viewer;

public interface Presenter extends OnViewerDestroyListener {
    void bind(Viewer viewer);

    void closeAllTask();
}
