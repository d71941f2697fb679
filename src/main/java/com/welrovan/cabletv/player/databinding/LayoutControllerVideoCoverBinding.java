/*
 * Holds direct references to the video controller cover layout, whose root is an ASFrameLayout
 * with nine required children. These include the bottom controls, a seek bar, title and time
 * texts, a content frame, a continue label, a tips label and a bitArte text view. The two inflate
 * methods create the layout detached, optionally add it to a parent, and then defer to bind; bind
 * can also wrap a view inflated elsewhere. bind finds each child once in a fixed order and either
 * returns a complete holder or throws naming the first child not found, so no field is left null.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASConstraintLayout;
import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.player.ForwardAndBackSeekBar;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.view.SelectImageView;

public final class LayoutControllerVideoCoverBinding implements ViewBinding {
  @NonNull
  private final ASFrameLayout rootView;

  /**
   * Declared as a plain TextView while the other text fields use ASTextView, so code holding this
   * binding only sees TextView methods on it.
   */
  @NonNull
  public final TextView bitArte;

  /**
   * The bottom container and content frame are typed as ASConstraintLayout and ASFrameLayout here,
   * so the views in the layout must be of those types for the assignments in bind to succeed.
   */
  @NonNull
  public final ASConstraintLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final SelectImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final ForwardAndBackSeekBar coverPlayerControllerSeekBar;

  @NonNull
  public final ASTextView coverPlayerControllerTextViewTotalTime;

  @NonNull
  public final ASTextView coverPlayerControllerTextViewVideoTitle;

  @NonNull
  public final ASFrameLayout layoutControllerCoverContent;

  @NonNull
  public final ASTextView layoutControllerVideoCoverContinueTv;

  @NonNull
  public final ASTextView tvPlayerTips;

  /**
   * Private, so only bind constructs instances, after all nine lookups succeed.
   */
  private LayoutControllerVideoCoverBinding(@NonNull ASFrameLayout rootView,
      @NonNull TextView bitArte,
      @NonNull ASConstraintLayout coverPlayerControllerBottomContainer,
      @NonNull SelectImageView coverPlayerControllerImageViewPlayState,
      @NonNull ForwardAndBackSeekBar coverPlayerControllerSeekBar,
      @NonNull ASTextView coverPlayerControllerTextViewTotalTime,
      @NonNull ASTextView coverPlayerControllerTextViewVideoTitle,
      @NonNull ASFrameLayout layoutControllerCoverContent,
      @NonNull ASTextView layoutControllerVideoCoverContinueTv,
      @NonNull ASTextView tvPlayerTips) {
    this.rootView = rootView;
    this.bitArte = bitArte;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
    this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
    this.layoutControllerCoverContent = layoutControllerCoverContent;
    this.layoutControllerVideoCoverContinueTv = layoutControllerVideoCoverContinueTv;
    this.tvPlayerTips = tvPlayerTips;
  }

  @Override
  @NonNull
  public ASFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added manually, so bind receives the layout root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_controller_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerVideoCoverBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // missingName is updated before each lookup; a break skips the return and leaves it naming the
    // missing field, which the throw after the block reports. Example: a layout lacking
    // tv_player_tips passes the first eight checks and fails with a message ending in
    // tvPlayerTips.
    missingId: {
      missingName = "bitArte";
      TextView bitArte = rootView.findViewById(R.id.bit_arte);
      if (bitArte == null) {
        break missingId;
      }

      missingName = "coverPlayerControllerBottomContainer";
      ASConstraintLayout coverPlayerControllerBottomContainer = rootView.findViewById(R.id.cover_player_controller_bottom_container);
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
      ASFrameLayout layoutControllerCoverContent = rootView.findViewById(R.id.layout_controller_cover_content);
      if (layoutControllerCoverContent == null) {
        break missingId;
      }

      missingName = "layoutControllerVideoCoverContinueTv";
      ASTextView layoutControllerVideoCoverContinueTv = rootView.findViewById(R.id.layout_controller_video_cover_continue_tv);
      if (layoutControllerVideoCoverContinueTv == null) {
        break missingId;
      }

      missingName = "tvPlayerTips";
      ASTextView tvPlayerTips = rootView.findViewById(R.id.tv_player_tips);
      if (tvPlayerTips == null) {
        break missingId;
      }

      // Casting the root to ASFrameLayout fails with ClassCastException if the layout root is
      // another type.
      return new LayoutControllerVideoCoverBinding((ASFrameLayout) rootView, bitArte,
          coverPlayerControllerBottomContainer, coverPlayerControllerImageViewPlayState,
          coverPlayerControllerSeekBar, coverPlayerControllerTextViewTotalTime,
          coverPlayerControllerTextViewVideoTitle, layoutControllerCoverContent,
          layoutControllerVideoCoverContinueTv, tvPlayerTips);
    }
    // Only reached by a break, so missingName is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
