/*
 * Holds direct references to the definition item layout's root FrameLayout, its Lottie animation
 * and its text view. They are found once by ID, so callers skip repeated lookups. The inflate
 * overloads create the layout and hand it to bind, which checks each required child and fails with
 * the name of the first one absent.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.player.R;

public final class ItemCoverDefinitionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView itemCoverDefinitionAnim;

  @NonNull
  public final GonTextView itemCoverTvDefinition;

  private ItemCoverDefinitionsBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView itemCoverDefinitionAnim,
      @NonNull GonTextView itemCoverTvDefinition) {
    this.rootView = rootView;
    this.itemCoverDefinitionAnim = itemCoverDefinitionAnim;
    this.itemCoverTvDefinition = itemCoverTvDefinition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverDefinitionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverDefinitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind sees the layout root itself. Attaching is done
    // afterwards by addView, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cover_definitions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverDefinitionsBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingName;
    // missingName is set before each lookup, so a break leaves it naming the view that was not
    // found, and control falls to the throw below.
    missingId: {
      missingName = "itemCoverDefinitionAnim";
      LottieAnimationView itemCoverDefinitionAnim = rootView.findViewById(R.id.item_cover_definition_anim);
      if (itemCoverDefinitionAnim == null) {
        break missingId;
      }

      missingName = "itemCoverTvDefinition";
      GonTextView itemCoverTvDefinition = rootView.findViewById(R.id.item_cover_tv_definition);
      if (itemCoverTvDefinition == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemCoverDefinitionsBinding((FrameLayout) rootView, itemCoverDefinitionAnim,
          itemCoverTvDefinition);
    }
    // Only reached through a break, for example with a message ending in itemCoverTvDefinition
    // when the animation exists but the text view does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
