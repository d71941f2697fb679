/*
 * Gives typed access to the five child views of the item_episode layout under a GonFrameLayout
 * root: a LottieAnimationView, an ASFrameLayout, two ASTextView fields and a GonImageView. Either
 * inflate overload builds the tree from R.layout.item_episode and hands the root to bind. bind
 * looks the children up in a fixed order and calls the private constructor only once all five are
 * found. On the first failure it throws a NullPointerException naming that field, so no partly
 * filled binding is created.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.detail.business.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final GonFrameLayout rootView;

  /**
   * Typed as LottieAnimationView, so a view with this ID of any other class makes the lookup in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView itemEpisodeAnimLav;

  @NonNull
  public final ASFrameLayout itemEpisodeFl;

  @NonNull
  public final ASTextView itemEpisodeTv;

  @NonNull
  public final ASTextView itemEpisodeWatchTv;

  @NonNull
  public final GonImageView itemProgramTag;

  private ItemEpisodeBinding(@NonNull GonFrameLayout rootView,
      @NonNull LottieAnimationView itemEpisodeAnimLav, @NonNull ASFrameLayout itemEpisodeFl,
      @NonNull ASTextView itemEpisodeTv, @NonNull ASTextView itemEpisodeWatchTv,
      @NonNull GonImageView itemProgramTag) {
    this.rootView = rootView;
    this.itemEpisodeAnimLav = itemEpisodeAnimLav;
    this.itemEpisodeFl = itemEpisodeFl;
    this.itemEpisodeTv = itemEpisodeTv;
    this.itemEpisodeWatchTv = itemEpisodeWatchTv;
    this.itemProgramTag = itemProgramTag;
  }

  @Override
  @NonNull
  public GonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams for the root; with attachToParent true it must be non-null,
   * because the root is added to it by addView before bind runs.
   */
  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // The resource ID keeps the capital A of item_episode_Anim_lav, while the reported name is
      // the camel-case field name itemEpisodeAnimLav.
      id = R.id.item_episode_Anim_lav;
      missingName = "itemEpisodeAnimLav";
      LottieAnimationView itemEpisodeAnimLav = rootView.findViewById(id);
      if (itemEpisodeAnimLav == null) {
        break missingId;
      }

      id = R.id.item_episode_fl;
      missingName = "itemEpisodeFl";
      ASFrameLayout itemEpisodeFl = rootView.findViewById(id);
      if (itemEpisodeFl == null) {
        break missingId;
      }

      id = R.id.item_episode_tv;
      missingName = "itemEpisodeTv";
      ASTextView itemEpisodeTv = rootView.findViewById(id);
      if (itemEpisodeTv == null) {
        break missingId;
      }

      id = R.id.item_episode_watch_tv;
      missingName = "itemEpisodeWatchTv";
      ASTextView itemEpisodeWatchTv = rootView.findViewById(id);
      if (itemEpisodeWatchTv == null) {
        break missingId;
      }

      id = R.id.item_program_tag;
      missingName = "itemProgramTag";
      GonImageView itemProgramTag = rootView.findViewById(id);
      if (itemProgramTag == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; itemEpisodeTv and
      // itemEpisodeWatchTv share a type and could be swapped without a compile error.
      return new ItemEpisodeBinding((GonFrameLayout) rootView, itemEpisodeAnimLav, itemEpisodeFl,
          itemEpisodeTv, itemEpisodeWatchTv, itemProgramTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
