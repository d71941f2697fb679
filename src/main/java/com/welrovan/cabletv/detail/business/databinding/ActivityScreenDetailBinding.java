/*
 * Holds typed references to the nineteen child views of the activity_screen_detail layout and to
 * its StateLayout root, so screen code reaches each view through a final field instead of repeated
 * lookups. Control runs from either inflate overload, which builds the tree from
 * R.layout.activity_screen_detail, into bind, which can also be called on its own for a tree
 * inflated elsewhere. bind looks up the children by ID in a fixed order and calls the private
 * constructor only after all of them are found. A failed lookup throws a NullPointerException
 * naming the first missing field, so no partly filled binding is returned.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;

/**
 * Instances do not change after creation: every field is final and set once in the private
 * constructor, and the only way to get one is bind, called directly or through inflate.
 */
public final class ActivityScreenDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to StateLayout, so a layout
   * whose top-level element is another class fails there with ClassCastException.
   */
  @NonNull
  private final StateLayout rootView;

  /**
   * Each public field is filled in bind by findViewById with the matching R.id constant; the view
   * found must be this declared class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MediaAssetsVideoView activityDetailFullVideoFl;

  @NonNull
  public final ASVerticalRecyclerView activityDetailRv;

  @NonNull
  public final ASImageView activityDetailSourceIv;

  @NonNull
  public final ASTextView activityDetailSourceTv;

  @NonNull
  public final ASView activityDetailSuspendActorDivisionV;

  @NonNull
  public final ASTextView activityDetailSuspendActorTv;

  @NonNull
  public final ASFrameLayout activityDetailSuspendFl;

  @NonNull
  public final ASTextView activityDetailSuspendFlagPayTv;

  @NonNull
  public final ASTextView activityDetailSuspendFlagTv;

  @NonNull
  public final ASView activityDetailSuspendIndexDivisionV;

  @NonNull
  public final ASTextView activityDetailSuspendIndexTv;

  @NonNull
  public final ASTextView activityDetailSuspendNameTv;

  @NonNull
  public final ASView activityDetailSuspendTimeDivisionV;

  @NonNull
  public final ASTextView activityDetailSuspendTimeTv;

  @NonNull
  public final ASFrameLayout activityDetailSuspendVideoFl;

  @NonNull
  public final ASImageView activityDetailSuspendVideoIv;

  /**
   * Kept apart from rootView although both are StateLayout; findViewById also tests the view it is
   * called on, so this lookup would match the root itself if the root carried this ID.
   */
  @NonNull
  public final StateLayout detailStateLayout;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID, and callers need a
   * cast to use anything beyond View methods.
   */
  @NonNull
  public final View layoutDetailPlayerFrame;

  @NonNull
  public final FrameLayout screenContent;

  /**
   * Private so instances come only from bind, which has already null-checked every argument;
   * several arguments share a type, such as the ASTextView ones, so swapping two of them would
   * compile but wire fields to the wrong views.
   */
  private ActivityScreenDetailBinding(@NonNull StateLayout rootView,
      @NonNull MediaAssetsVideoView activityDetailFullVideoFl,
      @NonNull ASVerticalRecyclerView activityDetailRv, @NonNull ASImageView activityDetailSourceIv,
      @NonNull ASTextView activityDetailSourceTv, @NonNull ASView activityDetailSuspendActorDivisionV,
      @NonNull ASTextView activityDetailSuspendActorTv,
      @NonNull ASFrameLayout activityDetailSuspendFl,
      @NonNull ASTextView activityDetailSuspendFlagPayTv,
      @NonNull ASTextView activityDetailSuspendFlagTv,
      @NonNull ASView activityDetailSuspendIndexDivisionV,
      @NonNull ASTextView activityDetailSuspendIndexTv,
      @NonNull ASTextView activityDetailSuspendNameTv,
      @NonNull ASView activityDetailSuspendTimeDivisionV,
      @NonNull ASTextView activityDetailSuspendTimeTv,
      @NonNull ASFrameLayout activityDetailSuspendVideoFl,
      @NonNull ASImageView activityDetailSuspendVideoIv, @NonNull StateLayout detailStateLayout,
      @NonNull View layoutDetailPlayerFrame, @NonNull FrameLayout screenContent) {
    this.rootView = rootView;
    this.activityDetailFullVideoFl = activityDetailFullVideoFl;
    this.activityDetailRv = activityDetailRv;
    this.activityDetailSourceIv = activityDetailSourceIv;
    this.activityDetailSourceTv = activityDetailSourceTv;
    this.activityDetailSuspendActorDivisionV = activityDetailSuspendActorDivisionV;
    this.activityDetailSuspendActorTv = activityDetailSuspendActorTv;
    this.activityDetailSuspendFl = activityDetailSuspendFl;
    this.activityDetailSuspendFlagPayTv = activityDetailSuspendFlagPayTv;
    this.activityDetailSuspendFlagTv = activityDetailSuspendFlagTv;
    this.activityDetailSuspendIndexDivisionV = activityDetailSuspendIndexDivisionV;
    this.activityDetailSuspendIndexTv = activityDetailSuspendIndexTv;
    this.activityDetailSuspendNameTv = activityDetailSuspendNameTv;
    this.activityDetailSuspendTimeDivisionV = activityDetailSuspendTimeDivisionV;
    this.activityDetailSuspendTimeTv = activityDetailSuspendTimeTv;
    this.activityDetailSuspendVideoFl = activityDetailSuspendVideoFl;
    this.activityDetailSuspendVideoIv = activityDetailSuspendVideoIv;
    this.detailStateLayout = detailStateLayout;
    this.layoutDetailPlayerFrame = layoutDetailPlayerFrame;
    this.screenContent = screenContent;
  }

  /**
   * Narrows the View return type of ViewBinding to StateLayout, so callers can use the root's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes produce no LayoutParams, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static ActivityScreenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it, and the
   * root is added before bind runs, so a bind failure leaves the new view attached.
   */
  @NonNull
  public static ActivityScreenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return
    // parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_screen_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenDetailBinding bind(@NonNull View rootView) {
    // missingName is set before each lookup so that, after a break, it still holds the name of the
    // view that failed.
    int id;
    String missingName;
    // The labeled block is an early exit: any failed lookup breaks past the return straight to the
    // throw. Example: if the tree lacks activity_detail_suspend_fl, the first six lookups succeed,
    // the seventh breaks, and the message ends with activityDetailSuspendFl.
    missingId: {
      id = R.id.activity_detail_full_video_fl;
      missingName = "activityDetailFullVideoFl";
      // findViewById takes its return type from this variable, so a view with this ID but an
      // unrelated class throws ClassCastException here instead of reaching the null check.
      MediaAssetsVideoView activityDetailFullVideoFl = rootView.findViewById(id);
      if (activityDetailFullVideoFl == null) {
        break missingId;
      }

      id = R.id.activity_detail_rv;
      missingName = "activityDetailRv";
      ASVerticalRecyclerView activityDetailRv = rootView.findViewById(id);
      if (activityDetailRv == null) {
        break missingId;
      }

      id = R.id.activity_detail_source_iv;
      missingName = "activityDetailSourceIv";
      ASImageView activityDetailSourceIv = rootView.findViewById(id);
      if (activityDetailSourceIv == null) {
        break missingId;
      }

      id = R.id.activity_detail_source_tv;
      missingName = "activityDetailSourceTv";
      ASTextView activityDetailSourceTv = rootView.findViewById(id);
      if (activityDetailSourceTv == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_actor_division_v;
      missingName = "activityDetailSuspendActorDivisionV";
      ASView activityDetailSuspendActorDivisionV = rootView.findViewById(id);
      if (activityDetailSuspendActorDivisionV == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_actor_tv;
      missingName = "activityDetailSuspendActorTv";
      ASTextView activityDetailSuspendActorTv = rootView.findViewById(id);
      if (activityDetailSuspendActorTv == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_fl;
      missingName = "activityDetailSuspendFl";
      ASFrameLayout activityDetailSuspendFl = rootView.findViewById(id);
      if (activityDetailSuspendFl == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_flag_pay_tv;
      missingName = "activityDetailSuspendFlagPayTv";
      ASTextView activityDetailSuspendFlagPayTv = rootView.findViewById(id);
      if (activityDetailSuspendFlagPayTv == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_flag_tv;
      missingName = "activityDetailSuspendFlagTv";
      ASTextView activityDetailSuspendFlagTv = rootView.findViewById(id);
      if (activityDetailSuspendFlagTv == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_index_division_v;
      missingName = "activityDetailSuspendIndexDivisionV";
      ASView activityDetailSuspendIndexDivisionV = rootView.findViewById(id);
      if (activityDetailSuspendIndexDivisionV == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_index_tv;
      missingName = "activityDetailSuspendIndexTv";
      ASTextView activityDetailSuspendIndexTv = rootView.findViewById(id);
      if (activityDetailSuspendIndexTv == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_name_tv;
      missingName = "activityDetailSuspendNameTv";
      ASTextView activityDetailSuspendNameTv = rootView.findViewById(id);
      if (activityDetailSuspendNameTv == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_time_division_v;
      missingName = "activityDetailSuspendTimeDivisionV";
      ASView activityDetailSuspendTimeDivisionV = rootView.findViewById(id);
      if (activityDetailSuspendTimeDivisionV == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_time_tv;
      missingName = "activityDetailSuspendTimeTv";
      ASTextView activityDetailSuspendTimeTv = rootView.findViewById(id);
      if (activityDetailSuspendTimeTv == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_video_fl;
      missingName = "activityDetailSuspendVideoFl";
      ASFrameLayout activityDetailSuspendVideoFl = rootView.findViewById(id);
      if (activityDetailSuspendVideoFl == null) {
        break missingId;
      }

      id = R.id.activity_detail_suspend_video_iv;
      missingName = "activityDetailSuspendVideoIv";
      ASImageView activityDetailSuspendVideoIv = rootView.findViewById(id);
      if (activityDetailSuspendVideoIv == null) {
        break missingId;
      }

      id = R.id.detail_state_layout;
      missingName = "detailStateLayout";
      StateLayout detailStateLayout = rootView.findViewById(id);
      if (detailStateLayout == null) {
        break missingId;
      }

      id = R.id.layout_detail_player_frame;
      missingName = "layoutDetailPlayerFrame";
      View layoutDetailPlayerFrame = rootView.findViewById(id);
      if (layoutDetailPlayerFrame == null) {
        break missingId;
      }

      id = R.id.screen_content;
      missingName = "screenContent";
      FrameLayout screenContent = rootView.findViewById(id);
      if (screenContent == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the cast of rootView is checked
      // last and is not covered by the label.
      return new ActivityScreenDetailBinding((StateLayout) rootView, activityDetailFullVideoFl,
          activityDetailRv, activityDetailSourceIv, activityDetailSourceTv,
          activityDetailSuspendActorDivisionV, activityDetailSuspendActorTv,
          activityDetailSuspendFl, activityDetailSuspendFlagPayTv, activityDetailSuspendFlagTv,
          activityDetailSuspendIndexDivisionV, activityDetailSuspendIndexTv,
          activityDetailSuspendNameTv, activityDetailSuspendTimeDivisionV,
          activityDetailSuspendTimeTv, activityDetailSuspendVideoFl, activityDetailSuspendVideoIv,
          detailStateLayout, layoutDetailPlayerFrame, screenContent);
    }
    // Reached only through break missingId, and it reports the camel-case field name, not the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
