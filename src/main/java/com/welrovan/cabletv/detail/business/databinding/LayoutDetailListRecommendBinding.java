/*
 * Wraps the inflated recommend-list layout so callers get typed references to its linear layout
 * and horizontal recycler view without looking them up again. The inflate overloads inflate the
 * layout and pass the result to bind, while bind can also be called directly on a view that is
 * already inflated. Bind resolves each child by id once and keeps it in a final field.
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

public final class LayoutDetailListRecommendBinding implements ViewBinding {
  @NonNull
  private final ASLinearLayout rootView;

  @NonNull
  public final ASLinearLayout layoutDetailListRecommendLl;

  @NonNull
  public final ASHorizontalRecyclerView layoutDetailListRecommendRv;

  private LayoutDetailListRecommendBinding(@NonNull ASLinearLayout rootView,
      @NonNull ASLinearLayout layoutDetailListRecommendLl,
      @NonNull ASHorizontalRecyclerView layoutDetailListRecommendRv) {
    this.rootView = rootView;
    this.layoutDetailListRecommendLl = layoutDetailListRecommendLl;
    this.layoutDetailListRecommendRv = layoutDetailListRecommendRv;
  }

  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailListRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout params from the XML; use the
    // three-argument form when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailListRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type while
    // leaving attachment to the next step, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_detail_list_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailListRecommendBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in declared order, and the first view not found breaks out with its field name,
    // so only that one is reported.
    missingId: {
      id = R.id.layout_detail_list_recommend_ll;
      ASLinearLayout layoutDetailListRecommendLl = rootView.findViewById(id);
      if (layoutDetailListRecommendLl == null) {
        missingId = "layoutDetailListRecommendLl";
        break missingId;
      }

      id = R.id.layout_detail_list_recommend_rv;
      ASHorizontalRecyclerView layoutDetailListRecommendRv = rootView.findViewById(id);
      if (layoutDetailListRecommendRv == null) {
        missingId = "layoutDetailListRecommendRv";
        break missingId;
      }

      // The cast requires the root itself to be an ASLinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDetailListRecommendBinding((ASLinearLayout) rootView,
          layoutDetailListRecommendLl, layoutDetailListRecommendRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
