/*
 * Gives typed access to the five views of the item_program layout under a ScaleFrameLayout root: a
 * background view, an image, a Lottie animation, a text view and a tag image. Each inflate
 * overload produces the tree and hands its root to bind. bind resolves the views in field order
 * and stops at the first it cannot find. A binding therefore exists only when all five references
 * are non-null, and its fields are final once built.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.widget.ScaleFrameLayout;

public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final ASView itemBgV;

  @NonNull
  public final ASImageView itemProgramIv;

  @NonNull
  public final LottieAnimationView itemProgramPlayingAnim;

  @NonNull
  public final ASTextView itemProgramTv;

  @NonNull
  public final GonImageView itemVipTag;

  private ItemProgramBinding(@NonNull ScaleFrameLayout rootView, @NonNull ASView itemBgV,
      @NonNull ASImageView itemProgramIv, @NonNull LottieAnimationView itemProgramPlayingAnim,
      @NonNull ASTextView itemProgramTv, @NonNull GonImageView itemVipTag) {
    this.rootView = rootView;
    this.itemBgV = itemBgV;
    this.itemProgramIv = itemProgramIv;
    this.itemProgramPlayingAnim = itemProgramPlayingAnim;
    this.itemProgramTv = itemProgramTv;
    this.itemVipTag = itemVipTag;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into params, so the caller
    // sets or supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching lets the root get params suited to that
    // parent, and attaching stays under the caller's flag.
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      // Lookups run in field order, so with both itemProgramTv and itemVipTag absent the message
      // names "itemProgramTv", the earlier one.
      missingId = "itemBgV";
      ASView itemBgV = rootView.findViewById(R.id.item_bg_v);
      if (itemBgV == null) {
        break missingId;
      }

      missingId = "itemProgramIv";
      ASImageView itemProgramIv = rootView.findViewById(R.id.item_program_iv);
      if (itemProgramIv == null) {
        break missingId;
      }

      missingId = "itemProgramPlayingAnim";
      // findViewById searches rootView and its descendants and the result is cast on assignment;
      // an ID that matches a view of another class raises ClassCastException rather than giving
      // null.
      LottieAnimationView itemProgramPlayingAnim = rootView.findViewById(R.id.item_program_playing_anim);
      if (itemProgramPlayingAnim == null) {
        break missingId;
      }

      missingId = "itemProgramTv";
      ASTextView itemProgramTv = rootView.findViewById(R.id.item_program_tv);
      if (itemProgramTv == null) {
        break missingId;
      }

      missingId = "itemVipTag";
      GonImageView itemVipTag = rootView.findViewById(R.id.item_vip_tag);
      if (itemVipTag == null) {
        break missingId;
      }

      // rootView must itself be the layout's ScaleFrameLayout root, or this cast throws
      // ClassCastException.
      return new ItemProgramBinding((ScaleFrameLayout) rootView, itemBgV, itemProgramIv,
          itemProgramPlayingAnim, itemProgramTv, itemVipTag);
    }
    // missingId is set before each lookup, so after a break it holds the field name of the view
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
