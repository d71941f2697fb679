/*
 * Binds the head_line_progeress_view_layout layout and holds thirteen child views under a
 * GonConstraintLayout root. They include top and bottom containers, a seek bar frame and seek bar,
 * a time picker, a play-state image, several text views, a horizontal list and a ConstraintLayout
 * Group. Both inflate overloads inflate detached and then call bind, so every caller goes through
 * the same checks. bind looks up the ids one by one in field order. It either builds the binding
 * with all thirteen present or throws with the field name of the first absent view.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.layout.GonRelativeLayout;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.ui.video.PlayBackSeekBar;
import com.welrovan.cabletv.view.CableTimePickView;

public final class HeadLineProgeressViewLayoutBinding implements ViewBinding {
  @NonNull
  private final GonConstraintLayout rootView;

  @NonNull
  public final GonFrameLayout flSeekBar;

  @NonNull
  public final GonTextView headLineTopProgramName;

  @NonNull
  public final GonImageView playBackIvPlayState;

  /**
   * Typed CableTimePickView; the view with this id must be assignable to it at run time.
   */
  @NonNull
  public final CableTimePickView playBackProgressTimePicker;

  /**
   * Typed PlayBackSeekBar, distinct from the ForwardAndBackSeekBar used by the full video
   * controller binding.
   */
  @NonNull
  public final PlayBackSeekBar playerSeekBar;

  @NonNull
  public final GonTextView playerTotalTimeTv;

  @NonNull
  public final GonConstraintLayout progressBottomView;

  @NonNull
  public final GonFrameLayout progressTopView;

  @NonNull
  public final GonRelativeLayout progressViewBottomFl;

  /**
   * A ConstraintLayout Group owns no children: its visibility and elevation settings apply to the
   * views it references, so toggling it changes several views at once.
   */
  @NonNull
  public final Group progressViewBottomGroupRecommend;

  /**
   * The only list in this binding, a DBHorizontalRecyclerView.
   */
  @NonNull
  public final DBHorizontalRecyclerView progressViewBottomRlv;

  @NonNull
  public final GonTextView progressViewRecommend;

  @NonNull
  public final GonTextView tvPlayerTips;

  /**
   * Private: instances come only from bind after all thirteen lookups succeed, so every field is
   * non-null.
   */
  private HeadLineProgeressViewLayoutBinding(@NonNull GonConstraintLayout rootView,
      @NonNull GonFrameLayout flSeekBar, @NonNull GonTextView headLineTopProgramName,
      @NonNull GonImageView playBackIvPlayState,
      @NonNull CableTimePickView playBackProgressTimePicker,
      @NonNull PlayBackSeekBar playerSeekBar, @NonNull GonTextView playerTotalTimeTv,
      @NonNull GonConstraintLayout progressBottomView, @NonNull GonFrameLayout progressTopView,
      @NonNull GonRelativeLayout progressViewBottomFl,
      @NonNull Group progressViewBottomGroupRecommend,
      @NonNull DBHorizontalRecyclerView progressViewBottomRlv,
      @NonNull GonTextView progressViewRecommend, @NonNull GonTextView tvPlayerTips) {
    this.rootView = rootView;
    this.flSeekBar = flSeekBar;
    this.headLineTopProgramName = headLineTopProgramName;
    this.playBackIvPlayState = playBackIvPlayState;
    this.playBackProgressTimePicker = playBackProgressTimePicker;
    this.playerSeekBar = playerSeekBar;
    this.playerTotalTimeTv = playerTotalTimeTv;
    this.progressBottomView = progressBottomView;
    this.progressTopView = progressTopView;
    this.progressViewBottomFl = progressViewBottomFl;
    this.progressViewBottomGroupRecommend = progressViewBottomGroupRecommend;
    this.progressViewBottomRlv = progressViewBottomRlv;
    this.progressViewRecommend = progressViewRecommend;
    this.tvPlayerTips = tvPlayerTips;
  }

  @Override
  @NonNull
  public GonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLineProgeressViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLineProgeressViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.head_line_progeress_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadLineProgeressViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.fl_seek_bar;
      missingName = "flSeekBar";
      // Lookups follow field order, so the earliest missing view in this sequence is the one
      // reported, and later views are not searched.
      GonFrameLayout flSeekBar = rootView.findViewById(id);
      if (flSeekBar == null) {
        break missingId;
      }

      id = R.id.headLine_top_program_name;
      missingName = "headLineTopProgramName";
      GonTextView headLineTopProgramName = rootView.findViewById(id);
      if (headLineTopProgramName == null) {
        break missingId;
      }

      id = R.id.play_back_iv_play_state;
      missingName = "playBackIvPlayState";
      GonImageView playBackIvPlayState = rootView.findViewById(id);
      if (playBackIvPlayState == null) {
        break missingId;
      }

      id = R.id.play_back_progress_time_picker;
      missingName = "playBackProgressTimePicker";
      // If both the time picker and the seek bar are missing, the message names
      // playBackProgressTimePicker, the earlier lookup.
      CableTimePickView playBackProgressTimePicker = rootView.findViewById(id);
      if (playBackProgressTimePicker == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      missingName = "playerSeekBar";
      PlayBackSeekBar playerSeekBar = rootView.findViewById(id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.player_total_time_tv;
      missingName = "playerTotalTimeTv";
      GonTextView playerTotalTimeTv = rootView.findViewById(id);
      if (playerTotalTimeTv == null) {
        break missingId;
      }

      id = R.id.progress_bottom_view;
      missingName = "progressBottomView";
      GonConstraintLayout progressBottomView = rootView.findViewById(id);
      if (progressBottomView == null) {
        break missingId;
      }

      id = R.id.progress_top_view;
      missingName = "progressTopView";
      GonFrameLayout progressTopView = rootView.findViewById(id);
      if (progressTopView == null) {
        break missingId;
      }

      id = R.id.progress_view_bottom_fl;
      missingName = "progressViewBottomFl";
      GonRelativeLayout progressViewBottomFl = rootView.findViewById(id);
      if (progressViewBottomFl == null) {
        break missingId;
      }

      id = R.id.progress_view_bottom_group_recommend;
      missingName = "progressViewBottomGroupRecommend";
      // findViewById returns the Group only if the layout gives it this id; a Group without it
      // makes bind throw like any other view.
      Group progressViewBottomGroupRecommend = rootView.findViewById(id);
      if (progressViewBottomGroupRecommend == null) {
        break missingId;
      }

      id = R.id.progress_view_bottom_rlv;
      missingName = "progressViewBottomRlv";
      DBHorizontalRecyclerView progressViewBottomRlv = rootView.findViewById(id);
      if (progressViewBottomRlv == null) {
        break missingId;
      }

      id = R.id.progress_view_recommend;
      missingName = "progressViewRecommend";
      GonTextView progressViewRecommend = rootView.findViewById(id);
      if (progressViewRecommend == null) {
        break missingId;
      }

      id = R.id.tv_player_tips;
      missingName = "tvPlayerTips";
      // Final lookup; passing it means all thirteen views exist.
      GonTextView tvPlayerTips = rootView.findViewById(id);
      if (tvPlayerTips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a GonConstraintLayout.
      return new HeadLineProgeressViewLayoutBinding((GonConstraintLayout) rootView, flSeekBar,
          headLineTopProgramName, playBackIvPlayState, playBackProgressTimePicker, playerSeekBar,
          playerTotalTimeTv, progressBottomView, progressTopView, progressViewBottomFl,
          progressViewBottomGroupRecommend, progressViewBottomRlv, progressViewRecommend,
          tvPlayerTips);
    }
    // Reached only by break; missingName is the field of the failed lookup, so a layout missing
    // tv_player_tips gives a message ending in tvPlayerTips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
