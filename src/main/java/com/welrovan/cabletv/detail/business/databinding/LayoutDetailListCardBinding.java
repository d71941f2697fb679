/*
 * Gives typed access to the layout_detail_list_card layout, whose ASLinearLayout root holds a
 * second ASLinearLayout and an ASHorizontalRecyclerView. Inflation yields the root and passes it
 * to bind. bind resolves the inner layout and then the recycler view, and either returns a binding
 * holding both or throws naming the first one not found.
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

public final class LayoutDetailListCardBinding implements ViewBinding {
    @NonNull
    private final ASLinearLayout rootView;

    @NonNull
    public final ASLinearLayout layoutDetailListCardLl;

    @NonNull
    public final ASHorizontalRecyclerView layoutDetailListCardRv;

    private LayoutDetailListCardBinding(@NonNull ASLinearLayout rootView,
                                        @NonNull ASLinearLayout layoutDetailListCardLl,
                                        @NonNull ASHorizontalRecyclerView layoutDetailListCardRv) {
        this.rootView = rootView;
        this.layoutDetailListCardLl = layoutDetailListCardLl;
        this.layoutDetailListCardRv = layoutDetailListCardRv;
    }

    @Override
    @NonNull
    public ASLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailListCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root's layout attributes produce no params here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root params matching that
        // parent; the flag below controls attaching.
        View root = inflater.inflate(R.layout.layout_detail_list_card, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailListCardBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first missing view.
        String missingId;
        missingId:
        {
            missingId = "layoutDetailListCardLl";
            // Lookups run in field order, so if both views are absent the message names
            // "layoutDetailListCardLl".
            ASLinearLayout layoutDetailListCardLl = rootView.findViewById(R.id.layout_detail_list_card_ll);
            if (layoutDetailListCardLl == null) {
                break missingId;
            }

            missingId = "layoutDetailListCardRv";
            ASHorizontalRecyclerView layoutDetailListCardRv = rootView.findViewById(R.id.layout_detail_list_card_rv);
            if (layoutDetailListCardRv == null) {
                break missingId;
            }

            // Requires rootView to be the ASLinearLayout root of this layout; any other class
            // fails the cast.
            return new LayoutDetailListCardBinding((ASLinearLayout) rootView,
                    layoutDetailListCardLl, layoutDetailListCardRv);
        }
        // Only reached by a break, so missingId holds the field name of the view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
