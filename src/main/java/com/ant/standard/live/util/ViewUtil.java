/*
 * Helpers for Android views. The setGon methods resize a view through the IGonView interface, and
 * the visibility methods switch it to visible, gone or invisible. Every method does nothing for a
 * null view, and the size methods also skip views that are not IGonView.
 */
package com.ant.standard.live.util;

import android.view.View;

import com.ant.gonzalez.IGonView;

public final class ViewUtil {
    private ViewUtil(){}

    /**
     * 设置gonHeight
     * @param view target view
     * @param gonHeight gon height
     */
    public static void setGonHeight(View view, int gonHeight) {
        // instanceof is false for null, so this check also covers a null view.
        if(!(view instanceof IGonView)) {
            return;
        }
        // The view is made non-focusable while the size is applied. Focus is restored afterwards
        // only if it was on, so a view that was not focusable stays that way.
        boolean oldFocusableState = view.isFocusable();
        if(oldFocusableState) {
            view.setFocusable(false);
        }
        ((IGonView) view).setGonHeight(gonHeight);
        if(oldFocusableState) {
            view.setFocusable(true);
        }

    }

    /**
     * 设置gonWidth
     * @param view target view
     * @param gonWidth gon width
     */
    public static void setGonWidth(View view, int gonWidth) {
        if(!(view instanceof IGonView)) {
            return;
        }
        // Same focus handling as setGonHeight.
        boolean oldFocusableState = view.isFocusable();
        if(oldFocusableState) {
            view.setFocusable(false);
        }
        ((IGonView) view).setGonWidth(gonWidth);
        if(oldFocusableState) {
            view.setFocusable(true);
        }

    }

    /**
     * 设置gonSize
     * @param view target view
     * @param gonWidth gon width
     * @param gonHeight gon height
     */
    public static void setGonSize(View view, int gonWidth, int gonHeight) {
        if(!(view instanceof IGonView)) {
            return;
        }
        // Same focus handling, with width and height applied in one call.
        boolean oldFocusableState = view.isFocusable();
        if(oldFocusableState) {
            view.setFocusable(false);
        }
        ((IGonView) view).setGonSize(gonWidth, gonHeight);
        if(oldFocusableState) {
            view.setFocusable(true);
        }

    }

    /**
     * 显示View
     * @param view target view
     */
    public static void showView(View view) {
        if(null == view) {
            return;
        }
        // setVisibility runs only when the state actually changes.
        if(view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏View
     * @param view target view
     */
    public static void hideView(View view) {
        if(null == view) {
            return;
        }
        // GONE removes the view from layout, unlike invisibleView, which keeps its space.
        if(view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏View
     * @param view target view
     */
    public static void invisibleView(View view) {
        if(null == view) {
            return;
        }
        if(view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
