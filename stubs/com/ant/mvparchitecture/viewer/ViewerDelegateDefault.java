/*
 * Stand-in for com.ant.mvparchitecture.viewer.ViewerDelegateDefault (an MVP library, not served):
 * the part of a Viewer that an activity hands its lifecycle to. It holds the context weakly, keeps
 * the bound listeners and tells them of resume, pause and destroy (destroy once, then forgets
 * them). Toasts and the loading dialog are left to subclasses.
 */
package com.ant.mvparchitecture.viewer;

import android.app.Activity;
import android.content.Context;

import com.ant.mvparchitecture.contract.OnViewerDestroyListener;
import com.ant.mvparchitecture.contract.OnViewerLifecycleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ViewerDelegateDefault implements Viewer {
    protected WeakReference<Context> mContextRef;
    private final List<OnViewerDestroyListener> destroyListeners = new ArrayList<>();
    private final List<OnViewerLifecycleListener> lifecycleListeners = new ArrayList<>();

    public ViewerDelegateDefault() {
    }

    public ViewerDelegateDefault(Context context) {
        setContext(context);
    }

    @Override
    public void setContext(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    @Override
    public Context context() {
        return mContextRef == null ? null : mContextRef.get();
    }

    /** Whether the viewer can still show something: its context lives and is no finishing activity. */
    protected boolean checkViewer() {
        Context context = context();
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    @Override
    public Viewer bind(OnViewerDestroyListener destroyListener) {
        destroyListeners.add(destroyListener);
        return this;
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
        return this;
    }

    public void onViewerResume() {
        for (OnViewerLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onViewerResume();
        }
    }

    public void onViewerPause() {
        for (OnViewerLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onViewerPause();
        }
    }

    public void onViewerDestroy() {
        for (OnViewerDestroyListener listener : new ArrayList<>(destroyListeners)) {
            listener.onViewerDestroy();
        }
        for (OnViewerLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onViewerDestroy();
        }
        destroyListeners.clear();
        lifecycleListeners.clear();
    }
}
