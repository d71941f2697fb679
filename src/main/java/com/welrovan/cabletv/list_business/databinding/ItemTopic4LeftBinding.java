/*
 * Exposes the item_topic_4_left layout as typed fields. It has a FrameLayout root that holds a
 * background view, a title text, a cover image, a StateLayout and an inner FrameLayout container.
 * Creation always runs inflate and then bind. bind resolves the five children in the order the
 * fields are declared and returns a fully populated binding. Otherwise it throws, naming the first
 * child it could not find, so holders never see a null field.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.list_business.R;

public final class ItemTopic4LeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ASView itemBgV;

  @NonNull
  public final ASTextView itemTopic4TitleTv;

  @NonNull
  public final ASImageView itemTopic4VideoFrontCoverIv;

  @NonNull
  public final StateLayout itemTopic4VideoState;

  /**
   * A second FrameLayout, found by the id layoutContainer. findViewById also tests the view it is
   * called on, so this is the root itself only if the root carries that id.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  private ItemTopic4LeftBinding(@NonNull FrameLayout rootView, @NonNull ASView itemBgV,
      @NonNull ASTextView itemTopic4TitleTv, @NonNull ASImageView itemTopic4VideoFrontCoverIv,
      @NonNull StateLayout itemTopic4VideoState, @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.itemBgV = itemBgV;
    this.itemTopic4TitleTv = itemTopic4TitleTv;
    this.itemTopic4VideoFrontCoverIv = itemTopic4VideoFrontCoverIv;
    this.itemTopic4VideoState = itemTopic4VideoState;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopic4LeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopic4LeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding to it happens below, and
    // only when asked.
    View root = inflater.inflate(R.layout.item_topic_4_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopic4LeftBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "itemBgV";
      // ItemTopic4RightBinding also looks up item_bg_v. Each binding searches only the root handed
      // to its own bind, so each gets the view from its own tree.
      ASView itemBgV = (ASView) rootView.findViewById(R.id.item_bg_v);
      if (itemBgV == null) {
        break missingId;
      }

      missingId = "itemTopic4TitleTv";
      ASTextView itemTopic4TitleTv = (ASTextView) rootView.findViewById(R.id.item_topic_4_title_tv);
      if (itemTopic4TitleTv == null) {
        break missingId;
      }

      missingId = "itemTopic4VideoFrontCoverIv";
      ASImageView itemTopic4VideoFrontCoverIv = (ASImageView) rootView.findViewById(R.id.item_topic_4_video_frontCover_iv);
      if (itemTopic4VideoFrontCoverIv == null) {
        break missingId;
      }

      missingId = "itemTopic4VideoState";
      // The cast assumes the view with this id is a StateLayout. A different view type throws
      // ClassCastException, not the missing-view exception.
      StateLayout itemTopic4VideoState = (StateLayout) rootView.findViewById(R.id.item_topic_4_video_state);
      if (itemTopic4VideoState == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      FrameLayout layoutContainer = (FrameLayout) rootView.findViewById(R.id.layoutContainer);
      if (layoutContainer == null) {
        break missingId;
      }

      // All five lookups succeeded. The root must be a FrameLayout for this cast to pass.
      return new ItemTopic4LeftBinding((FrameLayout) rootView, itemBgV, itemTopic4TitleTv,
          itemTopic4VideoFrontCoverIv, itemTopic4VideoState, layoutContainer);
    }
    // Example: if the background and title are found but the cover image is not, the message reads
    // "Missing required view with ID: itemTopic4VideoFrontCoverIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
