/*
 * Holds direct references to the episode item layout's root FrameLayout and its four children: the
 * Lottie animation, an icon, a tag image and a title text. EpisodesItemViewHolder builds it with
 * bind on an already inflated item view, while the inflate overloads create the layout first. bind
 * looks the children up in a fixed order and stops at the first one absent.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.player.R;

public final class ItemCoverEpisodesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView itemCoverEpisodesAnim;

  @NonNull
  public final ImageView itemCoverEpisodesIcon;

  @NonNull
  public final ImageView itemCoverEpisodesTag;

  @NonNull
  public final ASTextView itemCoverEpisodesTitle;

  private ItemCoverEpisodesBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView itemCoverEpisodesAnim,
      @NonNull ImageView itemCoverEpisodesIcon, @NonNull ImageView itemCoverEpisodesTag,
      @NonNull ASTextView itemCoverEpisodesTitle) {
    this.rootView = rootView;
    this.itemCoverEpisodesAnim = itemCoverEpisodesAnim;
    this.itemCoverEpisodesIcon = itemCoverEpisodesIcon;
    this.itemCoverEpisodesTag = itemCoverEpisodesTag;
    this.itemCoverEpisodesTitle = itemCoverEpisodesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, and the caller must
    // add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by addView, so bind always receives the layout root; true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cover_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverEpisodesBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // Checks run in field order, so if both the icon and the title are absent, the exception names
    // itemCoverEpisodesIcon.
    missingId: {
      missingName = "itemCoverEpisodesAnim";
      LottieAnimationView itemCoverEpisodesAnim = rootView.findViewById(R.id.item_cover_episodes_anim);
      if (itemCoverEpisodesAnim == null) {
        break missingId;
      }

      missingName = "itemCoverEpisodesIcon";
      ImageView itemCoverEpisodesIcon = rootView.findViewById(R.id.item_cover_episodes_icon);
      if (itemCoverEpisodesIcon == null) {
        break missingId;
      }

      missingName = "itemCoverEpisodesTag";
      ImageView itemCoverEpisodesTag = rootView.findViewById(R.id.item_cover_episodes_tag);
      if (itemCoverEpisodesTag == null) {
        break missingId;
      }

      missingName = "itemCoverEpisodesTitle";
      ASTextView itemCoverEpisodesTitle = rootView.findViewById(R.id.item_cover_episodes_title);
      if (itemCoverEpisodesTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another view type fails here with
      // ClassCastException.
      return new ItemCoverEpisodesBinding((FrameLayout) rootView, itemCoverEpisodesAnim,
          itemCoverEpisodesIcon, itemCoverEpisodesTag, itemCoverEpisodesTitle);
    }
    // Reached only through a break, with the message ending in the field name, such as
    // itemCoverEpisodesTag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
