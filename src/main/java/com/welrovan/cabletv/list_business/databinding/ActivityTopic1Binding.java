/*
 * Binds the topic-1 screen layout, activity_topic_1, to typed fields. These cover a media-asset
 * video view, a left topic list, a background image, a content list, a frame view and a
 * StateLayout. bind looks up the six ids in order and returns a binding only if all are present,
 * otherwise throwing with the first missing name. inflate creates the tree and then calls bind.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.view.GonView;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;

/**
 * The root is a StateLayout held apart from the stateLayout field, which is found by id like the
 * other views.
 */
public final class ActivityTopic1Binding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final MediaAssetsVideoView activityDetailFullVideoMediaAssert;

  @NonNull
  public final DBVerticalRecyclerView activityListLeftTopicsList;

  @NonNull
  public final ImageView activityTopicBg;

  @NonNull
  public final DBVerticalRecyclerView activityTopicContentRv;

  @NonNull
  public final GonView itemTopic1VideoFrameV;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityTopic1Binding(@NonNull StateLayout rootView,
      @NonNull MediaAssetsVideoView activityDetailFullVideoMediaAssert,
      @NonNull DBVerticalRecyclerView activityListLeftTopicsList,
      @NonNull ImageView activityTopicBg,
      @NonNull DBVerticalRecyclerView activityTopicContentRv,
      @NonNull GonView itemTopic1VideoFrameV, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityDetailFullVideoMediaAssert = activityDetailFullVideoMediaAssert;
    this.activityListLeftTopicsList = activityListLeftTopicsList;
    this.activityTopicBg = activityTopicBg;
    this.activityTopicContentRv = activityTopicContentRv;
    this.itemTopic1VideoFrameV = itemTopic1VideoFrameV;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopic1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is attached nowhere, so the caller must place it, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the branch below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopic1Binding bind(@NonNull View rootView) {
    // Name of the first view that is not found, used in the exception below.
    String missingId;
    // A null from any lookup breaks to the throw with missingId naming that view. For example, if
    // item_topic1_video_frame_v is absent, the message ends with "itemTopic1VideoFrameV" and
    // state_layout is never looked up.
    missingId: {
      missingId = "activityDetailFullVideoMediaAssert";
      MediaAssetsVideoView activityDetailFullVideoMediaAssert = rootView.findViewById(R.id.activity_detail_full_video_media_assert);
      if (activityDetailFullVideoMediaAssert == null) {
        break missingId;
      }

      missingId = "activityListLeftTopicsList";
      DBVerticalRecyclerView activityListLeftTopicsList = rootView.findViewById(R.id.activity_list_left_topics_list);
      if (activityListLeftTopicsList == null) {
        break missingId;
      }

      missingId = "activityTopicBg";
      ImageView activityTopicBg = rootView.findViewById(R.id.activity_topic_bg);
      if (activityTopicBg == null) {
        break missingId;
      }

      missingId = "activityTopicContentRv";
      DBVerticalRecyclerView activityTopicContentRv = rootView.findViewById(R.id.activity_topic_content_rv);
      if (activityTopicContentRv == null) {
        break missingId;
      }

      missingId = "itemTopic1VideoFrameV";
      GonView itemTopic1VideoFrameV = rootView.findViewById(R.id.item_topic1_video_frame_v);
      if (itemTopic1VideoFrameV == null) {
        break missingId;
      }

      missingId = "stateLayout";
      // findViewById checks the root itself first, so a root carrying this id would be returned
      // here.
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      // Casts the root to StateLayout; any other root type throws a ClassCastException here.
      return new ActivityTopic1Binding((StateLayout) rootView, activityDetailFullVideoMediaAssert,
          activityListLeftTopicsList, activityTopicBg, activityTopicContentRv,
          itemTopic1VideoFrameV, stateLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
