/*
 * Binds the activity_simple_screen layout, whose root must be a StateLayout, to two typed fields:
 * a MediaAssetsVideoView and a nested StateLayout. Either inflate overload builds the tree and
 * hands it to bind, which checks both IDs in order and builds the object only when both are found;
 * otherwise it throws a NullPointerException naming the first missing field.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;

public final class ActivitySimpleScreenBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final MediaAssetsVideoView activitySimpleScreenVideoView;

  @NonNull
  public final StateLayout activitySimpleStateLayout;

  private ActivitySimpleScreenBinding(@NonNull StateLayout rootView,
      @NonNull MediaAssetsVideoView activitySimpleScreenVideoView,
      @NonNull StateLayout activitySimpleStateLayout) {
    this.rootView = rootView;
    this.activitySimpleScreenVideoView = activitySimpleScreenVideoView;
    this.activitySimpleStateLayout = activitySimpleStateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent; the
    // optional addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleScreenBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // If activity_simple_screen_video_view is absent, the second lookup is never tried and the
    // message ends with activitySimpleScreenVideoView.
    missingId: {
      id = R.id.activity_simple_screen_video_view;
      missingName = "activitySimpleScreenVideoView";
      MediaAssetsVideoView activitySimpleScreenVideoView = rootView.findViewById(id);
      if (activitySimpleScreenVideoView == null) {
        break missingId;
      }

      id = R.id.activity_simple_state_layout;
      missingName = "activitySimpleStateLayout";
      StateLayout activitySimpleStateLayout = rootView.findViewById(id);
      if (activitySimpleStateLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a StateLayout, even when both
      // children were found.
      return new ActivitySimpleScreenBinding((StateLayout) rootView,
          activitySimpleScreenVideoView, activitySimpleStateLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
