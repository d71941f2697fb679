/*
 * Binds the activity_topic_5 layout. It exposes eleven child views under a StateLayout root: two
 * horizontal lists, a vertical list, a detail frame, three recommend views, a title text, a video
 * frame, a video view and a state container. inflate always inflates detached and then calls bind,
 * so both creation paths share one set of checks. bind finds each view by id in the order of its
 * fields and returns the binding once all eleven exist. If one is missing it throws instead,
 * naming that field.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.view.GonView;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;
import com.welrovan.cabletv.ui.business.UiModeView;

public final class ActivityTopic5Binding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASHorizontalRecyclerView activityTopic5ChildContentRv;

  /**
   * Plain FrameLayout, the only platform widget type among this binding's fields.
   */
  @NonNull
  public final FrameLayout activityTopic5DetailContent;

  @NonNull
  public final DBVerticalRecyclerView activityTopic5ProgramRv;

  /**
   * The three recommend views share type UiModeView and are looked up in order 1, 2, 3, so a
   * layout missing 2 and 3 reports activityTopic5Recommend2Iv.
   */
  @NonNull
  public final UiModeView activityTopic5Recommend1Iv;

  @NonNull
  public final UiModeView activityTopic5Recommend2Iv;

  @NonNull
  public final UiModeView activityTopic5Recommend3Iv;

  @NonNull
  public final ASTextView activityTopic5Title;

  @NonNull
  public final ASHorizontalRecyclerView activityTopic5TitleRv;

  @NonNull
  public final GonView activityTopic5VideoFrame;

  @NonNull
  public final MediaAssetsVideoView activityTopic5VideoView;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no field is ever
   * null.
   */
  private ActivityTopic5Binding(@NonNull StateLayout rootView,
      @NonNull ASHorizontalRecyclerView activityTopic5ChildContentRv,
      @NonNull FrameLayout activityTopic5DetailContent,
      @NonNull DBVerticalRecyclerView activityTopic5ProgramRv,
      @NonNull UiModeView activityTopic5Recommend1Iv,
      @NonNull UiModeView activityTopic5Recommend2Iv,
      @NonNull UiModeView activityTopic5Recommend3Iv, @NonNull ASTextView activityTopic5Title,
      @NonNull ASHorizontalRecyclerView activityTopic5TitleRv,
      @NonNull GonView activityTopic5VideoFrame,
      @NonNull MediaAssetsVideoView activityTopic5VideoView, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityTopic5ChildContentRv = activityTopic5ChildContentRv;
    this.activityTopic5DetailContent = activityTopic5DetailContent;
    this.activityTopic5ProgramRv = activityTopic5ProgramRv;
    this.activityTopic5Recommend1Iv = activityTopic5Recommend1Iv;
    this.activityTopic5Recommend2Iv = activityTopic5Recommend2Iv;
    this.activityTopic5Recommend3Iv = activityTopic5Recommend3Iv;
    this.activityTopic5Title = activityTopic5Title;
    this.activityTopic5TitleRv = activityTopic5TitleRv;
    this.activityTopic5VideoFrame = activityTopic5VideoFrame;
    this.activityTopic5VideoView = activityTopic5VideoView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopic5Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopic5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater never attaches and parent only
    // shapes layout params; the addView below attaches, and requires a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.activity_topic_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopic5Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.activity_topic_5_child_content_rv;
      missingName = "activityTopic5ChildContentRv";
      // Lookups follow field order, not screen order; the first miss ends the block, so later
      // views are never searched.
      ASHorizontalRecyclerView activityTopic5ChildContentRv = rootView.findViewById(id);
      if (activityTopic5ChildContentRv == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_detail_content;
      missingName = "activityTopic5DetailContent";
      FrameLayout activityTopic5DetailContent = rootView.findViewById(id);
      if (activityTopic5DetailContent == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_program_rv;
      missingName = "activityTopic5ProgramRv";
      // Typed DBVerticalRecyclerView, unlike the two horizontal lists in this binding that use
      // ASHorizontalRecyclerView.
      DBVerticalRecyclerView activityTopic5ProgramRv = rootView.findViewById(id);
      if (activityTopic5ProgramRv == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_recommend_1_iv;
      missingName = "activityTopic5Recommend1Iv";
      UiModeView activityTopic5Recommend1Iv = rootView.findViewById(id);
      if (activityTopic5Recommend1Iv == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_recommend_2_iv;
      missingName = "activityTopic5Recommend2Iv";
      UiModeView activityTopic5Recommend2Iv = rootView.findViewById(id);
      if (activityTopic5Recommend2Iv == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_recommend_3_iv;
      missingName = "activityTopic5Recommend3Iv";
      UiModeView activityTopic5Recommend3Iv = rootView.findViewById(id);
      if (activityTopic5Recommend3Iv == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_title;
      missingName = "activityTopic5Title";
      ASTextView activityTopic5Title = rootView.findViewById(id);
      if (activityTopic5Title == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_title_rv;
      missingName = "activityTopic5TitleRv";
      ASHorizontalRecyclerView activityTopic5TitleRv = rootView.findViewById(id);
      if (activityTopic5TitleRv == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_video_frame;
      missingName = "activityTopic5VideoFrame";
      GonView activityTopic5VideoFrame = rootView.findViewById(id);
      if (activityTopic5VideoFrame == null) {
        break missingId;
      }

      id = R.id.activity_topic_5_video_view;
      missingName = "activityTopic5VideoView";
      MediaAssetsVideoView activityTopic5VideoView = rootView.findViewById(id);
      if (activityTopic5VideoView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      missingName = "stateLayout";
      // findViewById checks the root too, so if the root carries state_layout this field and the
      // root are the same object.
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast throws ClassCastException if the root
      // is not a StateLayout.
      return new ActivityTopic5Binding((StateLayout) rootView, activityTopic5ChildContentRv,
          activityTopic5DetailContent, activityTopic5ProgramRv, activityTopic5Recommend1Iv,
          activityTopic5Recommend2Iv, activityTopic5Recommend3Iv, activityTopic5Title,
          activityTopic5TitleRv, activityTopic5VideoFrame, activityTopic5VideoView, stateLayout);
    }
    // missingName is overwritten before each lookup, so on a break it names the one that failed;
    // without activity_topic_5_video_frame the message ends in activityTopic5VideoFrame.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
