/*
 * Binds the activity_topic_4 layout. It holds two vertical lists, a video view, a frame view and a
 * state container, all found under a StateLayout root. Callers use inflate to create the views, or
 * bind on an existing root. bind checks five ids in order and either returns the binding or throws
 * naming the first that is absent. Fields are final and set once in the private constructor, so a
 * binding always refers to the views found at bind time.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.view.GonView;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;

public final class ActivityTopic4Binding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASVerticalRecyclerView activityTopic4ProgramList;

  @NonNull
  public final ASVerticalRecyclerView activityTopic4VideoList;

  @NonNull
  public final MediaAssetsVideoView listPlayContainer;

  @NonNull
  public final GonView listPlayFrame;

  @NonNull
  public final StateLayout topic4StateLayout;

  private ActivityTopic4Binding(@NonNull StateLayout rootView,
      @NonNull ASVerticalRecyclerView activityTopic4ProgramList,
      @NonNull ASVerticalRecyclerView activityTopic4VideoList,
      @NonNull MediaAssetsVideoView listPlayContainer, @NonNull GonView listPlayFrame,
      @NonNull StateLayout topic4StateLayout) {
    this.rootView = rootView;
    this.activityTopic4ProgramList = activityTopic4ProgramList;
    this.activityTopic4VideoList = activityTopic4VideoList;
    this.listPlayContainer = listPlayContainer;
    this.listPlayFrame = listPlayFrame;
    this.topic4StateLayout = topic4StateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopic4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopic4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, and only when attachToParent
    // is true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.activity_topic_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopic4Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.activity_topic4_program_list;
      missingName = "activityTopic4ProgramList";
      // Lookup order only decides which name is reported: if the program list and the video list
      // are both missing, the message names activityTopic4ProgramList.
      ASVerticalRecyclerView activityTopic4ProgramList = rootView.findViewById(id);
      if (activityTopic4ProgramList == null) {
        break missingId;
      }

      id = R.id.activity_topic4_video_list;
      missingName = "activityTopic4VideoList";
      ASVerticalRecyclerView activityTopic4VideoList = rootView.findViewById(id);
      if (activityTopic4VideoList == null) {
        break missingId;
      }

      id = R.id.listPlayContainer;
      missingName = "listPlayContainer";
      // Order matters for the message: without both listPlayContainer and listPlayFrame, the error
      // names listPlayContainer, the earlier lookup.
      MediaAssetsVideoView listPlayContainer = rootView.findViewById(id);
      if (listPlayContainer == null) {
        break missingId;
      }

      id = R.id.listPlayFrame;
      missingName = "listPlayFrame";
      GonView listPlayFrame = rootView.findViewById(id);
      if (listPlayFrame == null) {
        break missingId;
      }

      id = R.id.topic_4_state_layout;
      missingName = "topic4StateLayout";
      StateLayout topic4StateLayout = rootView.findViewById(id);
      if (topic4StateLayout == null) {
        break missingId;
      }

      // Every lookup succeeded here; the root cast throws ClassCastException if the layout root is
      // not a StateLayout.
      return new ActivityTopic4Binding((StateLayout) rootView, activityTopic4ProgramList,
          activityTopic4VideoList, listPlayContainer, listPlayFrame, topic4StateLayout);
    }
    // Reached only by break; missingName holds the field set just before the failing lookup, e.g.
    // a layout without topic_4_state_layout gives a message ending in topic4StateLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
