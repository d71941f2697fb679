/*
 * Gives typed access to the activity_my layout, whose root must be a StateLayout containing a
 * DBVerticalRecyclerView. inflate builds the tree and calls bind, which looks up activity_my_rv
 * and then state_layout and throws a NullPointerException naming the first of the two that is
 * missing.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.user.ui.R;

public final class ActivityMyBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final DBVerticalRecyclerView activityMyRv;

  /**
   * Found by ID, while rootView comes from casting the root; because findViewById also checks the
   * root itself, both fields are the same object if the root carries the state_layout ID.
   */
  @NonNull
  public final StateLayout stateLayout;

  private ActivityMyBinding(@NonNull StateLayout rootView,
      @NonNull DBVerticalRecyclerView activityMyRv, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityMyRv = activityMyRv;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand only when asked; passing attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingName;
    missingId: {
      missingName = "activityMyRv";
      DBVerticalRecyclerView activityMyRv = rootView.findViewById(R.id.activity_my_rv);
      if (activityMyRv == null) {
        break missingId;
      }

      missingName = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      // A root that is not a StateLayout throws a ClassCastException here, after both lookups have
      // passed.
      return new ActivityMyBinding((StateLayout) rootView, activityMyRv, stateLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
