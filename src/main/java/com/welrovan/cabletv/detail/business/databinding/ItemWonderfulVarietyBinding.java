/*
 * Gives typed access to the three views of the item_wonderful_variety layout under a
 * ScaleFrameLayout root: a background view, an image and a text view. Its field names and view IDs
 * match the item_wonderful binding, but it inflates a different layout resource. Inflation passes
 * the new root to bind, which resolves the three views in order and returns a binding or throws
 * naming the first one absent.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.widget.ScaleFrameLayout;

public final class ItemWonderfulVarietyBinding implements ViewBinding {
    @NonNull
    private final ScaleFrameLayout rootView;

    @NonNull
    public final ASView itemBgV;

    @NonNull
    public final ASImageView itemWonderfulIv;

    @NonNull
    public final ASTextView itemWonderfulTv;

    private ItemWonderfulVarietyBinding(@NonNull ScaleFrameLayout rootView,
                                        @NonNull ASView itemBgV,
                                        @NonNull ASImageView itemWonderfulIv,
                                        @NonNull ASTextView itemWonderfulTv) {
        this.rootView = rootView;
        this.itemBgV = itemBgV;
        this.itemWonderfulIv = itemWonderfulIv;
        this.itemWonderfulTv = itemWonderfulTv;
    }

    @Override
    @NonNull
    public ScaleFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWonderfulVarietyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no parent-derived layout params after inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWonderfulVarietyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the layout resource differs from the item_wonderful binding; both look up the same
        // view IDs inside their own root.
        View root = inflater.inflate(R.layout.item_wonderful_variety, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWonderfulVarietyBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first missing view.
        String missingId;
        missingId:
        {
            // Each lookup is confined to rootView's subtree, so views with these IDs elsewhere in
            // the screen are never picked up.
            missingId = "itemBgV";
            ASView itemBgV = rootView.findViewById(R.id.item_bg_v);
            if (itemBgV == null) {
                break missingId;
            }

            missingId = "itemWonderfulIv";
            ASImageView itemWonderfulIv = rootView.findViewById(R.id.item_wonderful_iv);
            if (itemWonderfulIv == null) {
                break missingId;
            }

            missingId = "itemWonderfulTv";
            ASTextView itemWonderfulTv = rootView.findViewById(R.id.item_wonderful_tv);
            if (itemWonderfulTv == null) {
                break missingId;
            }

            // The cast expects rootView to be the layout's ScaleFrameLayout root; any other view
            // type throws ClassCastException.
            return new ItemWonderfulVarietyBinding((ScaleFrameLayout) rootView, itemBgV, itemWonderfulIv, itemWonderfulTv);
        }
        // missingId holds the field name of the first view not found, e.g. "itemWonderfulTv" when
        // only the text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
