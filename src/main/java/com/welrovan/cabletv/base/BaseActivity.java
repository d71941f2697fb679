/*
 * Implements the Viewer contract for activities by forwarding every call to a BaseViewerDelegate
 * built on the activity itself. Lifecycle callbacks feed the delegate in a fixed order. It is
 * created in onCreate. It hears of resume and pause after the framework's own handling. It hears
 * of destruction when finish() is called.
 */
package com.welrovan.cabletv.base;

import android.content.Context;
import android.os.Bundle;

import com.ant.mvparchitecture.contract.OnViewerDestroyListener;
import com.ant.mvparchitecture.contract.OnViewerLifecycleListener;
import com.ant.mvparchitecture.viewer.Viewer;

public class BaseActivity extends AdapterBaseActivity implements Viewer {

    /**
     * Assigned only in onCreate; each Viewer method below dereferences it, so none of them may be
     * called before onCreate has run.
     */
    private BaseViewerDelegate viewerDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewerDelegate = new BaseViewerDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewerDelegate.onViewerResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Destruction is signalled from finish() rather than from onDestroy, after super.finish()
        // returns; the delegate then also dismisses any loading dialog it holds.
        viewerDelegate.onViewerDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewerDelegate.onViewerPause();
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener lifecycleListener) {
        return viewerDelegate.bind(lifecycleListener);
    }

    @Override
    public Viewer bind(OnViewerDestroyListener destroyListener) {
        return viewerDelegate.bind(destroyListener);
    }

    @Override
    public Context context() {
        return viewerDelegate.context();
    }

    @Override
    public void showToast(String toastText) {
        viewerDelegate.showToast(toastText);
    }

    @Override
    public void showToast(int resId) {
        viewerDelegate.showToast(resId);
    }

    @Override
    public void showLoadingDialog(String loadingText) {
        viewerDelegate.showLoadingDialog(loadingText);
    }

    @Override
    public void showLoadingDialog(int resId) {
        viewerDelegate.showLoadingDialog(resId);
    }

    @Override
    public void cancelLoadingDialog() {

        viewerDelegate.cancelLoadingDialog();
    }
}
