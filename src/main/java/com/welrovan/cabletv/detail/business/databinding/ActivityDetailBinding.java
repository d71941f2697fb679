/*
 * Binds the activity_detail layout to nineteen typed public fields plus its StateLayout root.
 * inflate creates the layout unattached, adds it to the given parent only on request, and passes
 * the root to bind; bind can also be called directly on a view inflated elsewhere. bind looks up
 * every child by id in a fixed order. It builds the binding only when all of them are found.
 * Otherwise it throws NullPointerException naming the first missing field, or a ClassCastException
 * if an id resolves to a view of the wrong class.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASLinearLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;

@SuppressWarnings("all")
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires the view passed to it to be a
   * StateLayout.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final MediaAssetsVideoView activityDetailFullVideoFl;

  @NonNull
  public final ASLinearLayout activityDetailLogo;

  @NonNull
  public final ASVerticalRecyclerView activityDetailRv;

  @NonNull
  public final GonImageView activityDetailSourceIv;

  @NonNull
  public final GonTextView activityDetailSourceTv;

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
   * A second StateLayout found by id inside the root. It is a different object from rootView
   * unless the root itself carries detail_state_layout, because findViewById also checks the view
   * it is called on.
   */
  @NonNull
  public final StateLayout detailStateLayout;

  /**
   * Typed as plain View, so the lookup accepts any view class under that id; callers need a cast
   * for anything beyond View methods.
   */
  @NonNull
  public final View layoutDetailPlayerFrame;

  /**
   * Private, so instances come only from bind, and every field is therefore non-null once a
   * binding exists.
   */
  private ActivityDetailBinding(@NonNull StateLayout rootView,
      @NonNull MediaAssetsVideoView activityDetailFullVideoFl,
      @NonNull ASLinearLayout activityDetailLogo,
      @NonNull ASVerticalRecyclerView activityDetailRv,
      @NonNull GonImageView activityDetailSourceIv, @NonNull GonTextView activityDetailSourceTv,
      @NonNull ASView activityDetailSuspendActorDivisionV,
      @NonNull ASTextView activityDetailSuspendActorTv,
      @NonNull ASFrameLayout activityDetailSuspendFl,
      @NonNull ASTextView activityDetailSuspendFlagPayTv,
      @NonNull ASTextView activityDetailSuspendFlagTv,
      @NonNull ASView activityDetailSuspendIndexDivisionV,
      @NonNull ASTextView activityDetailSuspendIndexTv, @NonNull ASTextView activityDetailSuspendNameTv,
      @NonNull ASView activityDetailSuspendTimeDivisionV,
      @NonNull ASTextView activityDetailSuspendTimeTv,
      @NonNull ASFrameLayout activityDetailSuspendVideoFl,
      @NonNull ASImageView activityDetailSuspendVideoIv, @NonNull StateLayout detailStateLayout,
      @NonNull View layoutDetailPlayerFrame) {
    // Only stores references; all lookups and checks happen in bind before this runs.
    this.rootView = rootView;
    this.activityDetailFullVideoFl = activityDetailFullVideoFl;
    this.activityDetailLogo = activityDetailLogo;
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
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    // Returns the same view bind was given, typed as StateLayout rather than View.
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent still supplies layout params for the root.
    // Attaching is done by hand below so bind always receives the layout's own root; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the field name used in the exception message.
    String missingId;
    // missingId is reassigned before each lookup, and lookups run in the order below. So when
    // several views are missing, only the first is reported; for example,
    // activityDetailFullVideoFl masks all the others if it is absent.
    missingId: {
      missingId = "activityDetailFullVideoFl";
      // findViewById infers its return type from the target, so a view with this id but of another
      // class fails with ClassCastException on assignment, not with the missing-view error.
      MediaAssetsVideoView activityDetailFullVideoFl = rootView.findViewById(R.id.activity_detail_full_video_fl);
      if (activityDetailFullVideoFl == null) {
        break missingId;
      }

      missingId = "activityDetailLogo";
      ASLinearLayout activityDetailLogo = rootView.findViewById(R.id.activity_detail_logo);
      if (activityDetailLogo == null) {
        break missingId;
      }

      missingId = "activityDetailRv";
      ASVerticalRecyclerView activityDetailRv = rootView.findViewById(R.id.activity_detail_rv);
      if (activityDetailRv == null) {
        break missingId;
      }

      missingId = "activityDetailSourceIv";
      GonImageView activityDetailSourceIv = rootView.findViewById(R.id.activity_detail_source_iv);
      if (activityDetailSourceIv == null) {
        break missingId;
      }

      missingId = "activityDetailSourceTv";
      GonTextView activityDetailSourceTv = rootView.findViewById(R.id.activity_detail_source_tv);
      if (activityDetailSourceTv == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendActorDivisionV";
      ASView activityDetailSuspendActorDivisionV = rootView.findViewById(R.id.activity_detail_suspend_actor_division_v);
      if (activityDetailSuspendActorDivisionV == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendActorTv";
      ASTextView activityDetailSuspendActorTv = rootView.findViewById(R.id.activity_detail_suspend_actor_tv);
      if (activityDetailSuspendActorTv == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendFl";
      ASFrameLayout activityDetailSuspendFl = rootView.findViewById(R.id.activity_detail_suspend_fl);
      if (activityDetailSuspendFl == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendFlagPayTv";
      ASTextView activityDetailSuspendFlagPayTv = rootView.findViewById(R.id.activity_detail_suspend_flag_pay_tv);
      if (activityDetailSuspendFlagPayTv == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendFlagTv";
      ASTextView activityDetailSuspendFlagTv = rootView.findViewById(R.id.activity_detail_suspend_flag_tv);
      if (activityDetailSuspendFlagTv == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendIndexDivisionV";
      ASView activityDetailSuspendIndexDivisionV = rootView.findViewById(R.id.activity_detail_suspend_index_division_v);
      if (activityDetailSuspendIndexDivisionV == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendIndexTv";
      ASTextView activityDetailSuspendIndexTv = rootView.findViewById(R.id.activity_detail_suspend_index_tv);
      if (activityDetailSuspendIndexTv == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendNameTv";
      ASTextView activityDetailSuspendNameTv = rootView.findViewById(R.id.activity_detail_suspend_name_tv);
      if (activityDetailSuspendNameTv == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendTimeDivisionV";
      ASView activityDetailSuspendTimeDivisionV = rootView.findViewById(R.id.activity_detail_suspend_time_division_v);
      if (activityDetailSuspendTimeDivisionV == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendTimeTv";
      ASTextView activityDetailSuspendTimeTv = rootView.findViewById(R.id.activity_detail_suspend_time_tv);
      if (activityDetailSuspendTimeTv == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendVideoFl";
      ASFrameLayout activityDetailSuspendVideoFl = rootView.findViewById(R.id.activity_detail_suspend_video_fl);
      if (activityDetailSuspendVideoFl == null) {
        break missingId;
      }

      missingId = "activityDetailSuspendVideoIv";
      ASImageView activityDetailSuspendVideoIv = rootView.findViewById(R.id.activity_detail_suspend_video_iv);
      if (activityDetailSuspendVideoIv == null) {
        break missingId;
      }

      missingId = "detailStateLayout";
      StateLayout detailStateLayout = rootView.findViewById(R.id.detail_state_layout);
      if (detailStateLayout == null) {
        break missingId;
      }

      missingId = "layoutDetailPlayerFrame";
      // Last lookup; as a plain View it accepts any class, so unlike the others it can fail only
      // by being absent.
      View layoutDetailPlayerFrame = rootView.findViewById(R.id.layout_detail_player_frame);
      if (layoutDetailPlayerFrame == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the cast fails with
      // ClassCastException if the layout's root is not a StateLayout.
      return new ActivityDetailBinding((StateLayout) rootView, activityDetailFullVideoFl,
          activityDetailLogo, activityDetailRv, activityDetailSourceIv, activityDetailSourceTv,
          activityDetailSuspendActorDivisionV, activityDetailSuspendActorTv, activityDetailSuspendFl,
          activityDetailSuspendFlagPayTv, activityDetailSuspendFlagTv,
          activityDetailSuspendIndexDivisionV, activityDetailSuspendIndexTv,
          activityDetailSuspendNameTv, activityDetailSuspendTimeDivisionV,
          activityDetailSuspendTimeTv, activityDetailSuspendVideoFl, activityDetailSuspendVideoIv,
          detailStateLayout, layoutDetailPlayerFrame);
    }
    // Reached only through a break. For example, if activity_detail_rv is absent, the message ends
    // with activityDetailRv and the later lookups are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
