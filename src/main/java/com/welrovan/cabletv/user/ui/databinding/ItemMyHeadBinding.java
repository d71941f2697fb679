/*
 * Binds the views of the R.layout.item_my_head layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up nine child views by ID; the private constructor
 * stores them with the ConstraintLayout root. bind either returns a binding whose fields are all
 * non-null or throws, so holders of an instance can use every field without null checks.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.user.ui.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ItemMyHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ASImageView activityMyAvatar;

  @NonNull
  public final ASImageView activityMyCenter;

  @NonNull
  public final ASTextView activityMyLoginState;

  @NonNull
  public final ASTextView activityMyName;

  @NonNull
  public final ASTextView activityMyPhone;

  @NonNull
  public final ASTextView activityMyTitle;

  @NonNull
  public final ASImageView activityMyVip;

  @NonNull
  public final GonTextView activityMyVipDuration;

  @NonNull
  public final ASTextView activityMyVipState;

  private ItemMyHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ASImageView activityMyAvatar, @NonNull ASImageView activityMyCenter,
      @NonNull ASTextView activityMyLoginState, @NonNull ASTextView activityMyName,
      @NonNull ASTextView activityMyPhone, @NonNull ASTextView activityMyTitle,
      @NonNull ASImageView activityMyVip, @NonNull GonTextView activityMyVipDuration,
      @NonNull ASTextView activityMyVipState) {
    this.rootView = rootView;
    this.activityMyAvatar = activityMyAvatar;
    this.activityMyCenter = activityMyCenter;
    this.activityMyLoginState = activityMyLoginState;
    this.activityMyName = activityMyName;
    this.activityMyPhone = activityMyPhone;
    this.activityMyTitle = activityMyTitle;
    this.activityMyVip = activityMyVip;
    this.activityMyVipDuration = activityMyVipDuration;
    this.activityMyVipState = activityMyVipState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not turned into LayoutParams, and
   * the root comes back detached.
   */
  @NonNull
  public static ItemMyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the view itself when asked. This way bind
   * gets the layout root rather than the parent that inflate would return when attaching. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemMyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order, and any failed lookup breaks out to the single throw below.
   * For example, if only activity_my_phone is absent, the first four lookups succeed and the
   * message ends with activityMyPhone.
   */
  @NonNull
  public static ItemMyHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "activityMyAvatar";
      ASImageView activityMyAvatar = rootView.findViewById(R.id.activity_my_avatar);
      if (activityMyAvatar == null) {
        break missingId;
      }

      missingId = "activityMyCenter";
      ASImageView activityMyCenter = rootView.findViewById(R.id.activity_my_center);
      if (activityMyCenter == null) {
        break missingId;
      }

      missingId = "activityMyLoginState";
      ASTextView activityMyLoginState = rootView.findViewById(R.id.activity_my_login_state);
      if (activityMyLoginState == null) {
        break missingId;
      }

      missingId = "activityMyName";
      ASTextView activityMyName = rootView.findViewById(R.id.activity_my_name);
      if (activityMyName == null) {
        break missingId;
      }

      missingId = "activityMyPhone";
      ASTextView activityMyPhone = rootView.findViewById(R.id.activity_my_phone);
      if (activityMyPhone == null) {
        break missingId;
      }

      missingId = "activityMyTitle";
      ASTextView activityMyTitle = rootView.findViewById(R.id.activity_my_title);
      if (activityMyTitle == null) {
        break missingId;
      }

      missingId = "activityMyVip";
      ASImageView activityMyVip = rootView.findViewById(R.id.activity_my_vip);
      if (activityMyVip == null) {
        break missingId;
      }

      missingId = "activityMyVipDuration";
      GonTextView activityMyVipDuration = rootView.findViewById(R.id.activity_my_vip_duration);
      if (activityMyVipDuration == null) {
        break missingId;
      }

      missingId = "activityMyVipState";
      ASTextView activityMyVipState = rootView.findViewById(R.id.activity_my_vip_state);
      if (activityMyVipState == null) {
        break missingId;
      }

      // The cast applies to the argument itself, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even when every child was found.
      return new ItemMyHeadBinding((ConstraintLayout) rootView, activityMyAvatar, activityMyCenter,
          activityMyLoginState, activityMyName, activityMyPhone, activityMyTitle, activityMyVip,
          activityMyVipDuration, activityMyVipState);
    }
    // Reached only through a break, so missingId holds the name of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
