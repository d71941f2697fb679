package com.welrovan.cabletv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Visibility and focus helpers for views.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void invisibleView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static boolean requestFocus(View view) {
        return view != null && view.requestFocus();
    }

    /**
     * Shows the view when show is true, else removes it (GONE).
     */
    public static void showAndHideViewByFocus(View view, boolean show) {
        if (show) {
            showView(view);
        } else {
            hideView(view);
        }
    }

    /**
     * Shows the view when show is true, else hides it keeping its space (INVISIBLE).
     */
    public static void showAndInvisibleViewByFocus(View view, boolean show) {
        if (show) {
            showView(view);
        } else {
            invisibleView(view);
        }
    }

    /**
     * The Activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivityFromView(View view) {
        return view == null ? null : getActivityFromContext(view.getContext());
    }
}
