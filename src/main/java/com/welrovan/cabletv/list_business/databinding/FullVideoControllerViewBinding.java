/*
 * Binds the full_video_controller_view layout, a GonFrameLayout root holding a bottom container, a
 * play image, a seek bar and two text views. The inflate overloads create the views and pass the
 * root to bind, while bind alone serves callers that already hold a root. bind checks five ids in
 * a fixed order and either returns the binding or throws naming the first missing one. All fields
 * are final and set once, so the binding keeps the views found at bind time.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.player.ForwardAndBackSeekBar;

public final class FullVideoControllerViewBinding implements ViewBinding {
  @NonNull
  private final GonFrameLayout rootView;

  @NonNull
  public final GonConstraintLayout fullVideoControllerBottomContainer;

  @NonNull
  public final GonImageView fullVideoControllerIvPlay;

  /**
   * Of type ForwardAndBackSeekBar; the view with this id must be assignable to that type at run
   * time.
   */
  @NonNull
  public final ForwardAndBackSeekBar fullVideoControllerSeekBar;

  /**
   * The title and total time fields share type GonTextView and are bound by different ids, so each
   * holds its own view.
   */
  @NonNull
  public final GonTextView fullVideoControllerTvTitle;

  @NonNull
  public final GonTextView fullVideoControllerTvTotalTime;

  /**
   * Private: only bind creates instances, and only after all five lookups succeed, so no field is
   * null.
   */
  private FullVideoControllerViewBinding(@NonNull GonFrameLayout rootView,
      @NonNull GonConstraintLayout fullVideoControllerBottomContainer,
      @NonNull GonImageView fullVideoControllerIvPlay,
      @NonNull ForwardAndBackSeekBar fullVideoControllerSeekBar,
      @NonNull GonTextView fullVideoControllerTvTitle,
      @NonNull GonTextView fullVideoControllerTvTotalTime) {
    this.rootView = rootView;
    this.fullVideoControllerBottomContainer = fullVideoControllerBottomContainer;
    this.fullVideoControllerIvPlay = fullVideoControllerIvPlay;
    this.fullVideoControllerSeekBar = fullVideoControllerSeekBar;
    this.fullVideoControllerTvTitle = fullVideoControllerTvTitle;
    this.fullVideoControllerTvTotalTime = fullVideoControllerTvTotalTime;
  }

  @Override
  @NonNull
  public GonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullVideoControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullVideoControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; the parent only supplies layout
    // params here, and a true attachToParent needs parent non-null.
    View root = inflater.inflate(R.layout.full_video_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullVideoControllerViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.full_video_controller_bottom_container;
      missingName = "fullVideoControllerBottomContainer";
      GonConstraintLayout fullVideoControllerBottomContainer = rootView.findViewById(id);
      if (fullVideoControllerBottomContainer == null) {
        break missingId;
      }

      id = R.id.full_video_controller_iv_play;
      missingName = "fullVideoControllerIvPlay";
      // If the play image and the seek bar are both missing, the earlier lookup wins and the
      // message names fullVideoControllerIvPlay.
      GonImageView fullVideoControllerIvPlay = rootView.findViewById(id);
      if (fullVideoControllerIvPlay == null) {
        break missingId;
      }

      id = R.id.full_video_controller_seek_bar;
      missingName = "fullVideoControllerSeekBar";
      ForwardAndBackSeekBar fullVideoControllerSeekBar = rootView.findViewById(id);
      if (fullVideoControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.full_video_controller_tv_title;
      missingName = "fullVideoControllerTvTitle";
      GonTextView fullVideoControllerTvTitle = rootView.findViewById(id);
      if (fullVideoControllerTvTitle == null) {
        break missingId;
      }

      id = R.id.full_video_controller_tv_total_time;
      missingName = "fullVideoControllerTvTotalTime";
      // Last check; reaching the constructor means all five views were found.
      GonTextView fullVideoControllerTvTotalTime = rootView.findViewById(id);
      if (fullVideoControllerTvTotalTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a GonFrameLayout.
      return new FullVideoControllerViewBinding((GonFrameLayout) rootView,
          fullVideoControllerBottomContainer, fullVideoControllerIvPlay, fullVideoControllerSeekBar,
          fullVideoControllerTvTitle, fullVideoControllerTvTotalTime);
    }
    // Only a break leads here, so missingName holds the failed field; without
    // full_video_controller_tv_title the message ends in fullVideoControllerTvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
