/*
 * Binds the activity_topic_3 layout and holds a vertical list, the left background image and a
 * state container in final fields. Both inflate overloads inflate detached and then hand the root
 * to bind. bind checks the three ids in order, returns the binding once all exist, and otherwise
 * throws naming the first one absent.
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
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.list_business.R;

public final class ActivityTopic3Binding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASVerticalRecyclerView activityTopic3Rv;

  @NonNull
  public final ImageView activityTopicLeftBg;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityTopic3Binding(@NonNull StateLayout rootView,
      @NonNull ASVerticalRecyclerView activityTopic3Rv, @NonNull ImageView activityTopicLeftBg,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityTopic3Rv = activityTopic3Rv;
    this.activityTopicLeftBg = activityTopicLeftBg;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopic3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that is not meant to join any parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag goes to addView rather than to the inflater, so layout params come from
    // parent either way; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_topic_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopic3Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.activity_topic_3_rv;
      missingName = "activityTopic3Rv";
      ASVerticalRecyclerView activityTopic3Rv = rootView.findViewById(id);
      if (activityTopic3Rv == null) {
        break missingId;
      }

      id = R.id.activity_topic_left_bg;
      missingName = "activityTopicLeftBg";
      // This id appears under the same name in the topic 2 binding, so a shared background id
      // keeps the same field name in both.
      ImageView activityTopicLeftBg = rootView.findViewById(id);
      if (activityTopicLeftBg == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingName = "stateLayout";
      // findViewById tests the root itself before its children, so this field may be the root
      // object if the root owns state_layout.
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root must be a StateLayout or this cast throws ClassCastException.
      return new ActivityTopic3Binding((StateLayout) rootView, activityTopic3Rv,
          activityTopicLeftBg, stateLayout);
    }
    // missingName was set just before the lookup that broke out, so the message names exactly one
    // field even when several views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
