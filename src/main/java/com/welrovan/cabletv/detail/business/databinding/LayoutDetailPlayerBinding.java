/*
 * Gives callers typed references to every child of the detail player layout, including text views,
 * image views, divider views, scaling containers and the frame holding player content. The inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, then call
 * bind. Bind finds all eighteen children by id in a fixed order and builds the binding only if
 * every one is present. Otherwise it throws on the first missing one. After construction all
 * references are final, so a binding stays tied to the view tree it was created from.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.widget.ScaleLinearLayout;

/**
 * Every public field is guaranteed non-null because the only creation path, bind, throws before
 * construction if any lookup fails.
 */
public final class LayoutDetailPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as ASFrameLayout.
   */
  @NonNull
  private final ASFrameLayout rootView;

  @NonNull
  public final ASView layoutDetailActorDivisionV;

  @NonNull
  public final ASTextView layoutDetailActorTv;

  @NonNull
  public final ASImageView layoutDetailAdvertisingIv;

  @NonNull
  public final ScaleLinearLayout layoutDetailAdvertisingSsl;

  @NonNull
  public final ASImageView layoutDetailCollectIv;

  @NonNull
  public final ScaleLinearLayout layoutDetailCollectSsl;

  @NonNull
  public final ASTextView layoutDetailFlagPayTv;

  @NonNull
  public final ASTextView layoutDetailFlagTv;

  @NonNull
  public final ScaleLinearLayout layoutDetailFullScreenSsl;

  @NonNull
  public final ASView layoutDetailIndexDivisionV;

  @NonNull
  public final ASTextView layoutDetailIndexTv;

  @NonNull
  public final ASTextView layoutDetailIntroductionTv;

  @NonNull
  public final ScaleLinearLayout layoutDetailMemberSsl;

  @NonNull
  public final ASTextView layoutDetailNameTv;

  /**
   * Unlike the other children, this one is typed as a plain FrameLayout, so only FrameLayout
   * members are reachable through it without a cast.
   */
  @NonNull
  public final FrameLayout layoutDetailPlayerContent;

  /**
   * Found by its own id, so it is a reference separate from rootView unless the layout gives the
   * root this same id, since findViewById checks the view itself first.
   */
  @NonNull
  public final ASFrameLayout layoutDetailPlayerFl;

  @NonNull
  public final ASView layoutDetailTimeDivisionV;

  @NonNull
  public final ASTextView layoutDetailTimeTv;

  /**
   * Private, so instances come only from bind; the parameter order must match the argument order
   * in bind's constructor call exactly, since several adjacent parameters share a type and a swap
   * would still compile.
   */
  private LayoutDetailPlayerBinding(@NonNull ASFrameLayout rootView,
      @NonNull ASView layoutDetailActorDivisionV, @NonNull ASTextView layoutDetailActorTv,
      @NonNull ASImageView layoutDetailAdvertisingIv,
      @NonNull ScaleLinearLayout layoutDetailAdvertisingSsl,
      @NonNull ASImageView layoutDetailCollectIv, @NonNull ScaleLinearLayout layoutDetailCollectSsl,
      @NonNull ASTextView layoutDetailFlagPayTv, @NonNull ASTextView layoutDetailFlagTv,
      @NonNull ScaleLinearLayout layoutDetailFullScreenSsl,
      @NonNull ASView layoutDetailIndexDivisionV, @NonNull ASTextView layoutDetailIndexTv,
      @NonNull ASTextView layoutDetailIntroductionTv,
      @NonNull ScaleLinearLayout layoutDetailMemberSsl, @NonNull ASTextView layoutDetailNameTv,
      @NonNull FrameLayout layoutDetailPlayerContent, @NonNull ASFrameLayout layoutDetailPlayerFl,
      @NonNull ASView layoutDetailTimeDivisionV, @NonNull ASTextView layoutDetailTimeTv) {
    this.rootView = rootView;
    this.layoutDetailActorDivisionV = layoutDetailActorDivisionV;
    this.layoutDetailActorTv = layoutDetailActorTv;
    this.layoutDetailAdvertisingIv = layoutDetailAdvertisingIv;
    this.layoutDetailAdvertisingSsl = layoutDetailAdvertisingSsl;
    this.layoutDetailCollectIv = layoutDetailCollectIv;
    this.layoutDetailCollectSsl = layoutDetailCollectSsl;
    this.layoutDetailFlagPayTv = layoutDetailFlagPayTv;
    this.layoutDetailFlagTv = layoutDetailFlagTv;
    this.layoutDetailFullScreenSsl = layoutDetailFullScreenSsl;
    this.layoutDetailIndexDivisionV = layoutDetailIndexDivisionV;
    this.layoutDetailIndexTv = layoutDetailIndexTv;
    this.layoutDetailIntroductionTv = layoutDetailIntroductionTv;
    this.layoutDetailMemberSsl = layoutDetailMemberSsl;
    this.layoutDetailNameTv = layoutDetailNameTv;
    this.layoutDetailPlayerContent = layoutDetailPlayerContent;
    this.layoutDetailPlayerFl = layoutDetailPlayerFl;
    this.layoutDetailTimeDivisionV = layoutDetailTimeDivisionV;
    this.layoutDetailTimeTv = layoutDetailTimeTv;
  }

  /**
   * The covariant return type lets callers use the root as an ASFrameLayout without casting.
   */
  @Override
  @NonNull
  public ASFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout params from the XML are not applied; pass the intended
    // container to the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params here; attachment is deferred, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_detail_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailPlayerBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress and is reassigned before each findViewById
    // call.
    int id;
    String missingId;
    // Each failed lookup stores its field name and breaks out of this labeled block to the throw
    // at its end. For example, if the first seven views are found but layoutDetailFlagTv is
    // absent, the message ends with that name and the ten later views are never searched.
    missingId: {
      id = R.id.layout_detail_actor_division_v;
      // findViewById is generic, so the assignment casts to the declared type; a view of an
      // incompatible class under this id throws ClassCastException rather than returning null.
      ASView layoutDetailActorDivisionV = rootView.findViewById(id);
      if (layoutDetailActorDivisionV == null) {
        missingId = "layoutDetailActorDivisionV";
        break missingId;
      }

      id = R.id.layout_detail_actor_tv;
      ASTextView layoutDetailActorTv = rootView.findViewById(id);
      if (layoutDetailActorTv == null) {
        missingId = "layoutDetailActorTv";
        break missingId;
      }

      id = R.id.layout_detail_advertising_iv;
      ASImageView layoutDetailAdvertisingIv = rootView.findViewById(id);
      if (layoutDetailAdvertisingIv == null) {
        missingId = "layoutDetailAdvertisingIv";
        break missingId;
      }

      id = R.id.layout_detail_advertising_ssl;
      ScaleLinearLayout layoutDetailAdvertisingSsl = rootView.findViewById(id);
      if (layoutDetailAdvertisingSsl == null) {
        missingId = "layoutDetailAdvertisingSsl";
        break missingId;
      }

      id = R.id.layout_detail_collect_iv;
      ASImageView layoutDetailCollectIv = rootView.findViewById(id);
      if (layoutDetailCollectIv == null) {
        missingId = "layoutDetailCollectIv";
        break missingId;
      }

      id = R.id.layout_detail_collect_ssl;
      ScaleLinearLayout layoutDetailCollectSsl = rootView.findViewById(id);
      if (layoutDetailCollectSsl == null) {
        missingId = "layoutDetailCollectSsl";
        break missingId;
      }

      id = R.id.layout_detail_flag_pay_tv;
      ASTextView layoutDetailFlagPayTv = rootView.findViewById(id);
      if (layoutDetailFlagPayTv == null) {
        missingId = "layoutDetailFlagPayTv";
        break missingId;
      }

      id = R.id.layout_detail_flag_tv;
      ASTextView layoutDetailFlagTv = rootView.findViewById(id);
      if (layoutDetailFlagTv == null) {
        missingId = "layoutDetailFlagTv";
        break missingId;
      }

      id = R.id.layout_detail_full_screen_ssl;
      ScaleLinearLayout layoutDetailFullScreenSsl = rootView.findViewById(id);
      if (layoutDetailFullScreenSsl == null) {
        missingId = "layoutDetailFullScreenSsl";
        break missingId;
      }

      id = R.id.layout_detail_index_division_v;
      ASView layoutDetailIndexDivisionV = rootView.findViewById(id);
      if (layoutDetailIndexDivisionV == null) {
        missingId = "layoutDetailIndexDivisionV";
        break missingId;
      }

      id = R.id.layout_detail_index_tv;
      ASTextView layoutDetailIndexTv = rootView.findViewById(id);
      if (layoutDetailIndexTv == null) {
        missingId = "layoutDetailIndexTv";
        break missingId;
      }

      id = R.id.layout_detail_introduction_tv;
      ASTextView layoutDetailIntroductionTv = rootView.findViewById(id);
      if (layoutDetailIntroductionTv == null) {
        missingId = "layoutDetailIntroductionTv";
        break missingId;
      }

      id = R.id.layout_detail_member_ssl;
      ScaleLinearLayout layoutDetailMemberSsl = rootView.findViewById(id);
      if (layoutDetailMemberSsl == null) {
        missingId = "layoutDetailMemberSsl";
        break missingId;
      }

      id = R.id.layout_detail_name_tv;
      ASTextView layoutDetailNameTv = rootView.findViewById(id);
      if (layoutDetailNameTv == null) {
        missingId = "layoutDetailNameTv";
        break missingId;
      }

      // This id must resolve to a FrameLayout or subclass, matching the field's plain FrameLayout
      // type.
      id = R.id.layout_detail_player_content;
      FrameLayout layoutDetailPlayerContent = rootView.findViewById(id);
      if (layoutDetailPlayerContent == null) {
        missingId = "layoutDetailPlayerContent";
        break missingId;
      }

      id = R.id.layout_detail_player_fl;
      ASFrameLayout layoutDetailPlayerFl = rootView.findViewById(id);
      if (layoutDetailPlayerFl == null) {
        missingId = "layoutDetailPlayerFl";
        break missingId;
      }

      id = R.id.layout_detail_time_division_v;
      ASView layoutDetailTimeDivisionV = rootView.findViewById(id);
      if (layoutDetailTimeDivisionV == null) {
        missingId = "layoutDetailTimeDivisionV";
        break missingId;
      }

      id = R.id.layout_detail_time_tv;
      ASTextView layoutDetailTimeTv = rootView.findViewById(id);
      if (layoutDetailTimeTv == null) {
        missingId = "layoutDetailTimeTv";
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root itself must be an ASFrameLayout
      // or this cast throws ClassCastException.
      return new LayoutDetailPlayerBinding((ASFrameLayout) rootView, layoutDetailActorDivisionV,
          layoutDetailActorTv, layoutDetailAdvertisingIv, layoutDetailAdvertisingSsl,
          layoutDetailCollectIv, layoutDetailCollectSsl, layoutDetailFlagPayTv, layoutDetailFlagTv,
          layoutDetailFullScreenSsl, layoutDetailIndexDivisionV, layoutDetailIndexTv,
          layoutDetailIntroductionTv, layoutDetailMemberSsl, layoutDetailNameTv,
          layoutDetailPlayerContent, layoutDetailPlayerFl, layoutDetailTimeDivisionV,
          layoutDetailTimeTv);
    }
    // The message names the binding field, not the XML id, so the layout id is its snake_case
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
