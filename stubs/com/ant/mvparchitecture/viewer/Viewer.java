/*
 * Stand-in for com.ant.mvparchitecture.viewer.Viewer (an MVP library, not served): the view side
 * of a presenter. It gives its context, shows toasts and a loading dialog, and tells the listeners
 * bound to it about its lifecycle.
 */
package com.ant.mvparchitecture.viewer;

import android.content.Context;

import com.ant.mvparchitecture.contract.OnViewerDestroyListener;
import com.ant.mvparchitecture.contract.OnViewerLifecycleListener;

public interface Viewer {
    Viewer bind(OnViewerDestroyListener destroyListener);

    Viewer bind(OnViewerLifecycleListener lifecycleListener);

    Context context();

    void setContext(Context context);

    void showToast(String toastText);

    void showToast(int resId);

    void showLoadingDialog(String loadingText);

    void showLoadingDialog(int resId);

    void cancelLoadingDialog();
}
