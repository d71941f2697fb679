/*
 * Binds the activity_topic_2 layout and holds its horizontal list, its left background image and
 * its state container in final fields, so callers skip repeated lookups. Both inflate overloads
 * end in bind. bind checks each required id in a fixed order. It either builds the binding or
 * throws with the name of the first view it could not find.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASDBHorizontalRecyclerView;
import com.welrovan.cabletv.list_business.R;

public final class ActivityTopic2Binding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASDBHorizontalRecyclerView activityTopic2Rv;

  @NonNull
  public final ImageView activityTopicLeftBg;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityTopic2Binding(@NonNull StateLayout rootView,
      @NonNull ASDBHorizontalRecyclerView activityTopic2Rv, @NonNull ImageView activityTopicLeftBg,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityTopic2Rv = activityTopic2Rv;
    this.activityTopicLeftBg = activityTopicLeftBg;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopic2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent layout params to apply and the returned
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and addView
    // below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopic2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.activity_topic_2_rv;
      missingName = "activityTopic2Rv";
      ASDBHorizontalRecyclerView activityTopic2Rv = rootView.findViewById(id);
      if (activityTopic2Rv == null) {
        break missingId;
      }

      id = R.id.activity_topic_left_bg;
      missingName = "activityTopicLeftBg";
      ImageView activityTopicLeftBg = rootView.findViewById(id);
      if (activityTopicLeftBg == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingName = "stateLayout";
      // findViewById also matches the view it is called on, so if the root carries state_layout,
      // this field and getRoot return the same object.
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a StateLayout.
      return new ActivityTopic2Binding((StateLayout) rootView, activityTopic2Rv,
          activityTopicLeftBg, stateLayout);
    }
    // Reached only through a break, so missingName is the field of the failed lookup; a layout
    // without activity_topic_left_bg gives a message ending in activityTopicLeftBg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
