/*
 * Gives fragments a Viewer implementation whose methods do nothing: both bind overloads and
 * context() return null, and the toast and loading-dialog calls are empty, so subclasses must
 * override any they rely on.
 */
package com.welrovan.cabletv.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ant.mvparchitecture.contract.OnViewerDestroyListener;
import com.ant.mvparchitecture.contract.OnViewerLifecycleListener;
import com.ant.mvparchitecture.viewer.Viewer;

public abstract class BaseFragment extends Fragment implements Viewer {

    @Override
    public Viewer bind(OnViewerDestroyListener destroyListener) {
        return null;
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener lifecycleListener) {
        return null;
    }

    @Override
    public Context context() {
        return null;
    }

    @Override
    public void showToast(String toastText) {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showLoadingDialog(String LoadingText) {

    }

    @Override
    public void showLoadingDialog(int resId) {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Defaults to false; subclasses override it to report their own result.
     */
    public boolean requestFocusEnterView() {
        return false;
    }
}
