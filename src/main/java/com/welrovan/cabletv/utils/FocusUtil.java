package com.welrovan.cabletv.utils;

import android.view.ViewGroup;

/**
 * Focus queries on view groups.
 */
public final class FocusUtil {

    private FocusUtil() {
    }

    /**
     * Whether a child of the group (or a view inside it) holds the focus.
     */
    public static boolean getChildHaveFocus(ViewGroup viewGroup) {
        return viewGroup != null && viewGroup.getFocusedChild() != null;
    }
}
