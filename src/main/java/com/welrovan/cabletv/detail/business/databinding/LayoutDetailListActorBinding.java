/*
 * Gives typed access to the layout_detail_list_actor layout, whose ASLinearLayout root holds a
 * second ASLinearLayout and an ASHorizontalRecyclerView. Inflation builds the tree and passes its
 * root to bind. bind finds the inner layout first, then the recycler view, and builds the binding
 * only if both exist, otherwise it throws naming the first missing one.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASLinearLayout;
import com.welrovan.cabletv.detail.business.R;

public final class LayoutDetailListActorBinding implements ViewBinding {
    @NonNull
    private final ASLinearLayout rootView;

    @NonNull
    public final ASLinearLayout layoutDetailListActorLl;

    @NonNull
    public final ASHorizontalRecyclerView layoutDetailListActorRv;

    private LayoutDetailListActorBinding(@NonNull ASLinearLayout rootView,
                                         @NonNull ASLinearLayout layoutDetailListActorLl,
                                         @NonNull ASHorizontalRecyclerView layoutDetailListActorRv) {
        this.rootView = rootView;
        this.layoutDetailListActorLl = layoutDetailListActorLl;
        this.layoutDetailListActorRv = layoutDetailListActorRv;
    }

    @Override
    @NonNull
    public ASLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailListActorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without params derived from its layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailListActorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's params fit it; adding the view is done below, and
        // only on request.
        View root = inflater.inflate(R.layout.layout_detail_list_actor, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailListActorBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first missing view.
        String missingId;
        missingId:
        {
            missingId = "layoutDetailListActorLl";
            // The result is cast to ASLinearLayout on assignment; an ID tied to another view class
            // throws ClassCastException instead of breaking out.
            ASLinearLayout layoutDetailListActorLl = rootView.findViewById(R.id.layout_detail_list_actor_ll);
            if (layoutDetailListActorLl == null) {
                break missingId;
            }

            missingId = "layoutDetailListActorRv";
            ASHorizontalRecyclerView layoutDetailListActorRv = rootView.findViewById(R.id.layout_detail_list_actor_rv);
            if (layoutDetailListActorRv == null) {
                break missingId;
            }

            // rootView must be the layout's ASLinearLayout root, so passing the inner layout or
            // the recycler view fails this cast.
            return new LayoutDetailListActorBinding((ASLinearLayout) rootView,
                    layoutDetailListActorLl, layoutDetailListActorRv);
        }
        // The message names a field, such as "layoutDetailListActorRv" when only the recycler view
        // is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
