/*
 * Binds the activity_topic_full_screen layout to its GonFrameLayout root and two children, a
 * GonFrameLayout and a MediaAssetsVideoView. The inflate overloads build that layout and pass the
 * root to bind. bind finds both children by ID in a fixed order and constructs the binding only if
 * both are present; otherwise it throws a NullPointerException with the first missing field name.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.layout.GonFrameLayout;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;

public final class ActivityTopicFullScreenBinding implements ViewBinding {
  @NonNull
  private final GonFrameLayout rootView;

  /**
   * Typed as GonFrameLayout, so only that class's methods are available through this field, and
   * the lookup in bind throws ClassCastException if the view with this ID is of another class.
   */
  @NonNull
  public final GonFrameLayout topicFullScreenStateLayout;

  @NonNull
  public final MediaAssetsVideoView topicFullScreenVideoView;

  private ActivityTopicFullScreenBinding(@NonNull GonFrameLayout rootView,
      @NonNull GonFrameLayout topicFullScreenStateLayout,
      @NonNull MediaAssetsVideoView topicFullScreenVideoView) {
    this.rootView = rootView;
    this.topicFullScreenStateLayout = topicFullScreenStateLayout;
    this.topicFullScreenVideoView = topicFullScreenVideoView;
  }

  @Override
  @NonNull
  public GonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_topic_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicFullScreenBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.topic_full_screen_state_layout;
      missingName = "topicFullScreenStateLayout";
      GonFrameLayout topicFullScreenStateLayout = rootView.findViewById(id);
      if (topicFullScreenStateLayout == null) {
        break missingId;
      }

      id = R.id.topic_full_screen_video_view;
      missingName = "topicFullScreenVideoView";
      MediaAssetsVideoView topicFullScreenVideoView = rootView.findViewById(id);
      if (topicFullScreenVideoView == null) {
        break missingId;
      }

      return new ActivityTopicFullScreenBinding((GonFrameLayout) rootView,
          topicFullScreenStateLayout, topicFullScreenVideoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
