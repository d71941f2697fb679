/*
 * Binds the activity_actor layout to typed fields. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent only on request, and then pass the root to bind. bind
 * looks up the recycler view and the state layout by id and wraps them together with the root. The
 * root must itself be a StateLayout, because bind casts it.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.detail.business.R;

@SuppressWarnings("all")
public final class ActivityActorBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASVerticalRecyclerView activityActorRv;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityActorBinding(@NonNull StateLayout rootView,
      @NonNull ASVerticalRecyclerView activityActorRv, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityActorRv = activityActorRv;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params and the add happens below.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActorBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the field name used in the exception message.
    String missingId;
    missingId: {
      missingId = "activityActorRv";
      ASVerticalRecyclerView activityActorRv = rootView.findViewById(R.id.activity_actor_rv);
      if (activityActorRv == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      // A root that is not a StateLayout fails here with ClassCastException, even after both
      // lookups have succeeded.
      return new ActivityActorBinding((StateLayout) rootView, activityActorRv, stateLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
