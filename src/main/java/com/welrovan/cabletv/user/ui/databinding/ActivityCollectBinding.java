/*
 * Binds the collection screen's layout to typed fields. inflate builds the view tree from
 * activity_collect, and bind looks up the recycler view, title and state layout by id, failing at
 * once if any is absent. The root must itself be a StateLayout, because bind casts it to that type
 * and getRoot returns it.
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

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASVerticalRecyclerView activityCollectRv;

  @NonNull
  public final ASTextView activityCollectTitle;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityCollectBinding(@NonNull StateLayout rootView,
      @NonNull ASVerticalRecyclerView activityCollectRv, @NonNull ASTextView activityCollectTitle,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityCollectRv = activityCollectRv;
    this.activityCollectTitle = activityCollectTitle;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards. parent must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that failed. For
    // example, a layout without activity_collect_title throws with activityCollectTitle.
    missingId: {
      missingId = "activityCollectRv";
      ASVerticalRecyclerView activityCollectRv = rootView.findViewById(R.id.activity_collect_rv);
      if (activityCollectRv == null) {
        break missingId;
      }

      missingId = "activityCollectTitle";
      ASTextView activityCollectTitle = rootView.findViewById(R.id.activity_collect_title);
      if (activityCollectTitle == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.stateLayout);
      if (stateLayout == null) {
        break missingId;
      }

      // Reaching this point means all three lookups succeeded. The cast throws ClassCastException
      // if rootView is not a StateLayout.
      return new ActivityCollectBinding((StateLayout) rootView, activityCollectRv,
          activityCollectTitle, stateLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
