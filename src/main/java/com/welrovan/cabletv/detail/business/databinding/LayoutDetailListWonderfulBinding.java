/*
 * Wraps the inflated wonderful-list layout, giving callers typed references to its linear layout
 * and horizontal recycler view. Callers either use an inflate overload, which inflates and then
 * delegates to bind, or call bind on a view they inflated themselves. Each child is found by id
 * once and stored in a final field.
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

public final class LayoutDetailListWonderfulBinding implements ViewBinding {
  @NonNull
  private final ASLinearLayout rootView;

  @NonNull
  public final ASLinearLayout layoutDetailListWonderfulLl;

  @NonNull
  public final ASHorizontalRecyclerView layoutDetailListWonderfulRv;

  private LayoutDetailListWonderfulBinding(@NonNull ASLinearLayout rootView,
      @NonNull ASLinearLayout layoutDetailListWonderfulLl,
      @NonNull ASHorizontalRecyclerView layoutDetailListWonderfulRv) {
    this.rootView = rootView;
    this.layoutDetailListWonderfulLl = layoutDetailListWonderfulLl;
    this.layoutDetailListWonderfulRv = layoutDetailListWonderfulRv;
  }

  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailListWonderfulBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout params declared on the root in XML are dropped, because the
    // inflater has no parent type to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailListWonderfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens afterwards only on request, and requesting
    // it with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_detail_list_wonderful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailListWonderfulBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The block ends early at the first missing view, recording its field name for the exception
    // below, so views after it are never searched.
    missingId: {
      id = R.id.layout_detail_list_wonderful_ll;
      ASLinearLayout layoutDetailListWonderfulLl = rootView.findViewById(id);
      if (layoutDetailListWonderfulLl == null) {
        missingId = "layoutDetailListWonderfulLl";
        break missingId;
      }

      id = R.id.layout_detail_list_wonderful_rv;
      ASHorizontalRecyclerView layoutDetailListWonderfulRv = rootView.findViewById(id);
      if (layoutDetailListWonderfulRv == null) {
        missingId = "layoutDetailListWonderfulRv";
        break missingId;
      }

      // Reaching this line means both lookups succeeded; the root must also be an ASLinearLayout
      // or the cast throws ClassCastException.
      return new LayoutDetailListWonderfulBinding((ASLinearLayout) rootView,
          layoutDetailListWonderfulLl, layoutDetailListWonderfulRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
