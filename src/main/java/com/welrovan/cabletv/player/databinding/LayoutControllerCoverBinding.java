/*
 * Holds direct references to the controller cover layout, a root FrameLayout with six required
 * children for the bottom controls, seek bar, texts and content frame. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view to bind. Both paths end
 * in bind, which finds each child by ID once and returns the filled holder, or throws naming the
 * first child it could not find.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.player.ForwardAndBackSeekBar;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.view.SelectImageView;

public final class LayoutControllerCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is final and set once in the private constructor, so a holder never
   * points at views from another inflation.
   */
  @NonNull
  public final ConstraintLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final SelectImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final ForwardAndBackSeekBar coverPlayerControllerSeekBar;

  @NonNull
  public final ASTextView coverPlayerControllerTextViewTotalTime;

  @NonNull
  public final ASTextView coverPlayerControllerTextViewVideoTitle;

  @NonNull
  public final FrameLayout layoutControllerCoverContent;

  /**
   * Private, so instances only come from bind after each child has been found.
   */
  private LayoutControllerCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout coverPlayerControllerBottomContainer,
      @NonNull SelectImageView coverPlayerControllerImageViewPlayState,
      @NonNull ForwardAndBackSeekBar coverPlayerControllerSeekBar,
      @NonNull ASTextView coverPlayerControllerTextViewTotalTime,
      @NonNull ASTextView coverPlayerControllerTextViewVideoTitle,
      @NonNull FrameLayout layoutControllerCoverContent) {
    this.rootView = rootView;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
    this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
    this.layoutControllerCoverContent = layoutControllerCoverContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, and the caller must
    // add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so bind
    // always receives the layout root. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_controller_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerCoverBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // In this labeled block, each failed lookup breaks out past the return, and missingName then
    // holds the field name set just before it. Example: if the seek bar ID is absent, the
    // play-state check passes, missingName becomes coverPlayerControllerSeekBar, and the exception
    // message ends with that name.
    missingId: {
      missingName = "coverPlayerControllerBottomContainer";
      ConstraintLayout coverPlayerControllerBottomContainer = rootView.findViewById(R.id.cover_player_controller_bottom_container);
      if (coverPlayerControllerBottomContainer == null) {
        break missingId;
      }

      missingName = "coverPlayerControllerImageViewPlayState";
      SelectImageView coverPlayerControllerImageViewPlayState = rootView.findViewById(R.id.cover_player_controller_image_view_play_state);
      if (coverPlayerControllerImageViewPlayState == null) {
        break missingId;
      }

      missingName = "coverPlayerControllerSeekBar";
      ForwardAndBackSeekBar coverPlayerControllerSeekBar = rootView.findViewById(R.id.cover_player_controller_seek_bar);
      if (coverPlayerControllerSeekBar == null) {
        break missingId;
      }

      missingName = "coverPlayerControllerTextViewTotalTime";
      ASTextView coverPlayerControllerTextViewTotalTime = rootView.findViewById(R.id.cover_player_controller_text_view_total_time);
      if (coverPlayerControllerTextViewTotalTime == null) {
        break missingId;
      }

      missingName = "coverPlayerControllerTextViewVideoTitle";
      ASTextView coverPlayerControllerTextViewVideoTitle = rootView.findViewById(R.id.cover_player_controller_text_view_video_title);
      if (coverPlayerControllerTextViewVideoTitle == null) {
        break missingId;
      }

      missingName = "layoutControllerCoverContent";
      FrameLayout layoutControllerCoverContent = rootView.findViewById(R.id.layout_controller_cover_content);
      if (layoutControllerCoverContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown here.
      return new LayoutControllerCoverBinding((FrameLayout) rootView,
          coverPlayerControllerBottomContainer, coverPlayerControllerImageViewPlayState,
          coverPlayerControllerSeekBar, coverPlayerControllerTextViewTotalTime,
          coverPlayerControllerTextViewVideoTitle, layoutControllerCoverContent);
    }
    // Only reached by a break, so missingName is always set to a field name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
