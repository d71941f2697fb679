/*
 * Gives typed access to the three views of the item_wonderful layout under a ScaleFrameLayout
 * root: a background view, an image and a text view. Each inflate overload inflates the layout and
 * hands its root to bind. bind looks up background, image and text in that order and returns a
 * binding only when all three are found; otherwise it throws naming the first gap.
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

public final class ItemWonderfulBinding implements ViewBinding {
    @NonNull
    private final ScaleFrameLayout rootView;

    @NonNull
    public final ASView itemBgV;

    @NonNull
    public final ASImageView itemWonderfulIv;

    @NonNull
    public final ASTextView itemWonderfulTv;

    private ItemWonderfulBinding(@NonNull ScaleFrameLayout rootView,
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
    public static ItemWonderfulBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not turned into params at
        // this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWonderfulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false produces params for that parent type without
        // adding the view; the flag below decides that.
        View root = inflater.inflate(R.layout.item_wonderful, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWonderfulBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first missing view.
        String missingId;
        missingId:
        {
            // Search order follows field order, so if both image and text are absent the message
            // names "itemWonderfulIv".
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

            // rootView must be the layout's ScaleFrameLayout root, otherwise this cast throws
            // ClassCastException.
            return new ItemWonderfulBinding((ScaleFrameLayout) rootView, itemBgV, itemWonderfulIv, itemWonderfulTv);
        }
        // Reached only after a break, so missingId names the field whose view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
