/*
 * Gives typed access to the three views of the layout_detail_list_program layout under an
 * ASFrameLayout root: an inner frame layout, an ASHorizontalRecyclerView and a text view.
 * Inflation builds the tree and hands its root to bind. bind looks up the inner frame, the
 * recycler view and the text view in that order, and returns a binding with all three references
 * or throws naming the first view it could not find.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.detail.business.R;

public final class LayoutDetailListProgramBinding implements ViewBinding {
  @NonNull
  private final ASFrameLayout rootView;

  @NonNull
  public final ASFrameLayout layoutDetailListProgramLl;

  @NonNull
  public final ASHorizontalRecyclerView layoutDetailListProgramRv;

  @NonNull
  public final ASTextView layoutDetailListProgramUpdateStrategyTv;

  private LayoutDetailListProgramBinding(@NonNull ASFrameLayout rootView,
      @NonNull ASFrameLayout layoutDetailListProgramLl,
      @NonNull ASHorizontalRecyclerView layoutDetailListProgramRv,
      @NonNull ASTextView layoutDetailListProgramUpdateStrategyTv) {
    this.rootView = rootView;
    this.layoutDetailListProgramLl = layoutDetailListProgramLl;
    this.layoutDetailListProgramRv = layoutDetailListProgramRv;
    this.layoutDetailListProgramUpdateStrategyTv = layoutDetailListProgramUpdateStrategyTv;
  }

  @Override
  @NonNull
  public ASFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailListProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not converted to params until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailListProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields params suited to that parent while keeping
    // attachment under the caller's flag.
    View root = inflater.inflate(R.layout.layout_detail_list_program, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailListProgramBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      // Field order sets the search order, so if both the frame and the recycler view are absent
      // the message names "layoutDetailListProgramLl".
      missingId = "layoutDetailListProgramLl";
      ASFrameLayout layoutDetailListProgramLl = rootView.findViewById(R.id.layout_detail_list_program_ll);
      if (layoutDetailListProgramLl == null) {
        break missingId;
      }

      missingId = "layoutDetailListProgramRv";
      ASHorizontalRecyclerView layoutDetailListProgramRv = rootView.findViewById(R.id.layout_detail_list_program_rv);
      if (layoutDetailListProgramRv == null) {
        break missingId;
      }

      missingId = "layoutDetailListProgramUpdateStrategyTv";
      // The assignment casts the found view; an ID attached to something other than an ASTextView
      // throws ClassCastException instead of breaking out.
      ASTextView layoutDetailListProgramUpdateStrategyTv = rootView.findViewById(R.id.layout_detail_list_program_update_strategy_tv);
      if (layoutDetailListProgramUpdateStrategyTv == null) {
        break missingId;
      }

      // rootView must be the layout's ASFrameLayout root itself, or this cast throws
      // ClassCastException.
      return new LayoutDetailListProgramBinding((ASFrameLayout) rootView,
          layoutDetailListProgramLl, layoutDetailListProgramRv,
          layoutDetailListProgramUpdateStrategyTv);
    }
    // Only a break reaches here, so the message carries the field name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
