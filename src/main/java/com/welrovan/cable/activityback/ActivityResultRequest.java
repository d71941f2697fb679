package com.welrovan.cable.activityback;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * startActivityForResult with a callback instead of an onActivityResult override: a headless
 * fragment on the activity starts the intent and hands the result to the callback.
 */
public class ActivityResultRequest {
    private static final String TAG = "ActivityResultRequest";

    private final ResultFragment fragment;

    public ActivityResultRequest(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ResultFragment found = (ResultFragment) fragmentManager.findFragmentByTag(TAG);
        if (found == null) {
            found = new ResultFragment();
            fragmentManager.beginTransaction().add(found, TAG).commitNowAllowingStateLoss();
        }
        fragment = found;
    }

    public void startForResult(Intent intent, Callback callback) {
        fragment.startForResult(intent, callback);
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static class ResultFragment extends Fragment {
        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private int nextRequestCode = 1;

        void startForResult(Intent intent, Callback callback) {
            int requestCode = nextRequestCode;
            // request codes of fragments must fit in 16 bits
            nextRequestCode = nextRequestCode % 0xFFFF + 1;
            callbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
