/*
 * Binds the activity_introduction layout to eleven typed public fields plus its StateLayout root.
 * inflate builds the layout unattached, adds it to parent only on request, and passes the root to
 * bind, which finds each child by id in declaration order. Success requires every lookup to return
 * a view and the root to be a StateLayout. Otherwise bind throws NullPointerException naming the
 * first missing field, or ClassCastException when a view has the wrong type.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;

@SuppressWarnings("all")
public final class ActivityIntroductionBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASView activityIntroductionActorDivisionV;

  @NonNull
  public final ASTextView activityIntroductionActorTip;

  @NonNull
  public final ASTextView activityIntroductionActorTv;

  @NonNull
  public final ASTextView activityIntroductionFlagTv;

  @NonNull
  public final ASTextView activityIntroductionIntroductionTv;

  @NonNull
  public final ASImageView activityIntroductionIv;

  /**
   * The only horizontal list in this binding; like the other fields, it is a plain reference with
   * no adapter attached here.
   */
  @NonNull
  public final ASHorizontalRecyclerView activityIntroductionListActorRv;

  @NonNull
  public final ASTextView activityIntroductionNameTv;

  @NonNull
  public final ASView activityIntroductionTimeDivisionV;

  @NonNull
  public final ASTextView activityIntroductionTimeTv;

  /**
   * Found by id inside the root. It is a different object from rootView unless the root itself
   * carries detail_state_layout, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final StateLayout detailStateLayout;

  /**
   * Private, so a binding exists only after bind has checked every view, and its fields are then
   * never null.
   */
  private ActivityIntroductionBinding(@NonNull StateLayout rootView,
      @NonNull ASView activityIntroductionActorDivisionV,
      @NonNull ASTextView activityIntroductionActorTip,
      @NonNull ASTextView activityIntroductionActorTv,
      @NonNull ASTextView activityIntroductionFlagTv,
      @NonNull ASTextView activityIntroductionIntroductionTv,
      @NonNull ASImageView activityIntroductionIv,
      @NonNull ASHorizontalRecyclerView activityIntroductionListActorRv,
      @NonNull ASTextView activityIntroductionNameTv,
      @NonNull ASView activityIntroductionTimeDivisionV,
      @NonNull ASTextView activityIntroductionTimeTv, @NonNull StateLayout detailStateLayout) {
    this.rootView = rootView;
    this.activityIntroductionActorDivisionV = activityIntroductionActorDivisionV;
    this.activityIntroductionActorTip = activityIntroductionActorTip;
    this.activityIntroductionActorTv = activityIntroductionActorTv;
    this.activityIntroductionFlagTv = activityIntroductionFlagTv;
    this.activityIntroductionIntroductionTv = activityIntroductionIntroductionTv;
    this.activityIntroductionIv = activityIntroductionIv;
    this.activityIntroductionListActorRv = activityIntroductionListActorRv;
    this.activityIntroductionNameTv = activityIntroductionNameTv;
    this.activityIntroductionTimeDivisionV = activityIntroductionTimeDivisionV;
    this.activityIntroductionTimeTv = activityIntroductionTimeTv;
    this.detailStateLayout = detailStateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params from the XML are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs; with
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the field name used in the exception message.
    String missingId;
    // Breaking out skips the return and falls through to the throw. Because missingId is
    // reassigned before each lookup, the message names the first field whose view is absent, even
    // if later views are missing too. For example, it names activityIntroductionIv when
    // activity_introduction_iv is missing.
    missingId: {
      missingId = "activityIntroductionActorDivisionV";
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, since findViewById infers the target type.
      ASView activityIntroductionActorDivisionV = rootView.findViewById(R.id.activity_introduction_actor_division_v);
      if (activityIntroductionActorDivisionV == null) {
        break missingId;
      }

      missingId = "activityIntroductionActorTip";
      ASTextView activityIntroductionActorTip = rootView.findViewById(R.id.activity_introduction_actor_tip);
      if (activityIntroductionActorTip == null) {
        break missingId;
      }

      missingId = "activityIntroductionActorTv";
      ASTextView activityIntroductionActorTv = rootView.findViewById(R.id.activity_introduction_actor_tv);
      if (activityIntroductionActorTv == null) {
        break missingId;
      }

      missingId = "activityIntroductionFlagTv";
      ASTextView activityIntroductionFlagTv = rootView.findViewById(R.id.activity_introduction_flag_tv);
      if (activityIntroductionFlagTv == null) {
        break missingId;
      }

      missingId = "activityIntroductionIntroductionTv";
      ASTextView activityIntroductionIntroductionTv = rootView.findViewById(R.id.activity_introduction_introduction_tv);
      if (activityIntroductionIntroductionTv == null) {
        break missingId;
      }

      missingId = "activityIntroductionIv";
      ASImageView activityIntroductionIv = rootView.findViewById(R.id.activity_introduction_iv);
      if (activityIntroductionIv == null) {
        break missingId;
      }

      missingId = "activityIntroductionListActorRv";
      ASHorizontalRecyclerView activityIntroductionListActorRv = rootView.findViewById(R.id.activity_introduction_list_actor_rv);
      if (activityIntroductionListActorRv == null) {
        break missingId;
      }

      missingId = "activityIntroductionNameTv";
      ASTextView activityIntroductionNameTv = rootView.findViewById(R.id.activity_introduction_name_tv);
      if (activityIntroductionNameTv == null) {
        break missingId;
      }

      missingId = "activityIntroductionTimeDivisionV";
      ASView activityIntroductionTimeDivisionV = rootView.findViewById(R.id.activity_introduction_time_division_v);
      if (activityIntroductionTimeDivisionV == null) {
        break missingId;
      }

      missingId = "activityIntroductionTimeTv";
      ASTextView activityIntroductionTimeTv = rootView.findViewById(R.id.activity_introduction_time_tv);
      if (activityIntroductionTimeTv == null) {
        break missingId;
      }

      missingId = "detailStateLayout";
      StateLayout detailStateLayout = rootView.findViewById(R.id.detail_state_layout);
      if (detailStateLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a StateLayout, even
      // though every child was found.
      return new ActivityIntroductionBinding((StateLayout) rootView, activityIntroductionActorDivisionV,
          activityIntroductionActorTip, activityIntroductionActorTv, activityIntroductionFlagTv,
          activityIntroductionIntroductionTv, activityIntroductionIv, activityIntroductionListActorRv,
          activityIntroductionNameTv, activityIntroductionTimeDivisionV, activityIntroductionTimeTv,
          detailStateLayout);
    }
    // Only reachable via break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
