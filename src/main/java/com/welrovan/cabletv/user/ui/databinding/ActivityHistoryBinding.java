/*
 * Binds the history screen's layout to typed fields. inflate builds the view tree from
 * activity_history, and bind finds the recycler view, title and state layout by id, throwing if
 * one is missing. The root view must be a StateLayout, since bind casts it and getRoot returns it.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.user.ui.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASVerticalRecyclerView activityHistoryRv;

  @NonNull
  public final ASTextView activityHistoryTitle;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityHistoryBinding(@NonNull StateLayout rootView,
      @NonNull ASVerticalRecyclerView activityHistoryRv,
      @NonNull ASTextView activityHistoryTitle, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityHistoryRv = activityHistoryRv;
    this.activityHistoryTitle = activityHistoryTitle;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards. parent must be non-null whenever attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingId;
    // Each lookup first records its field name in missingId, so the throw below reports the first
    // absent view. For example, a layout lacking activity_history_rv fails with activityHistoryRv.
    missingId: {
      missingId = "activityHistoryRv";
      ASVerticalRecyclerView activityHistoryRv = rootView.findViewById(R.id.activity_history_rv);
      if (activityHistoryRv == null) {
        break missingId;
      }

      missingId = "activityHistoryTitle";
      ASTextView activityHistoryTitle = rootView.findViewById(R.id.activity_history_title);
      if (activityHistoryTitle == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.stateLayout);
      if (stateLayout == null) {
        break missingId;
      }

      // Only reached when every view was found. The cast requires rootView to be a StateLayout,
      // otherwise ClassCastException is thrown.
      return new ActivityHistoryBinding((StateLayout) rootView, activityHistoryRv,
          activityHistoryTitle, stateLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
