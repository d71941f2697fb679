/*
 * Gives typed access to the single text view of the item_episode_region layout, whose root is an
 * ASFrameLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * the text view up under that root and either returns a binding with every field set or throws.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.detail.business.R;

public final class ItemEpisodeRegionBinding implements ViewBinding {
    @NonNull
    private final ASFrameLayout rootView;

    @NonNull
    public final ASTextView itemEpisodeRegionTv;

    private ItemEpisodeRegionBinding(@NonNull ASFrameLayout rootView,
                                     @NonNull ASTextView itemEpisodeRegionTv) {
        this.rootView = rootView;
        this.itemEpisodeRegionTv = itemEpisodeRegionTv;
    }

    @Override
    @NonNull
    public ASFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEpisodeRegionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root attributes have no parent type to become layout params
        // for, so the root starts without them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpisodeRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so that the root's layout attributes become
        // params for that parent type, while adding the view stays a separate step below.
        View root = inflater.inflate(R.layout.item_episode_region, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpisodeRegionBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first missing view.
        String missingId;
        missingId: {
            missingId = "itemEpisodeRegionTv";
            ASTextView itemEpisodeRegionTv = rootView.findViewById(R.id.item_episode_region_tv);
            if (itemEpisodeRegionTv == null) {
                break missingId;
            }

            // rootView must be the layout's own root frame layout; passing an inner view fails
            // this cast with ClassCastException.
            return new ItemEpisodeRegionBinding((ASFrameLayout) rootView, itemEpisodeRegionTv);
        }
        // Only reached through a break, so the message carries a field name such as
        // "itemEpisodeRegionTv", not the XML ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
