/*
 * Binds the item_card layout, which has a ScaleFrameLayout root, to an ASView and an ASImageView.
 * inflate turns R.layout.item_card into a tree and passes it to bind. bind finds the two children
 * by ID in order and constructs the binding, or throws a NullPointerException naming the first one
 * not found.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.widget.ScaleFrameLayout;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final ASView itemBgV;

  @NonNull
  public final ASImageView itemCardIv;

  private ItemCardBinding(@NonNull ScaleFrameLayout rootView, @NonNull ASView itemBgV,
      @NonNull ASImageView itemCardIv) {
    this.rootView = rootView;
    this.itemBgV = itemBgV;
    this.itemCardIv = itemCardIv;
  }

  /**
   * Returns the ScaleFrameLayout root, so callers reach its own methods without a cast.
   */
  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind needs, not parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Example: a tree with item_card_iv but no item_bg_v fails on the first lookup, so the message
    // ends with itemBgV and item_card_iv is never searched.
    missingId: {
      id = R.id.item_bg_v;
      missingName = "itemBgV";
      ASView itemBgV = rootView.findViewById(id);
      if (itemBgV == null) {
        break missingId;
      }

      id = R.id.item_card_iv;
      missingName = "itemCardIv";
      ASImageView itemCardIv = rootView.findViewById(id);
      if (itemCardIv == null) {
        break missingId;
      }

      return new ItemCardBinding((ScaleFrameLayout) rootView, itemBgV, itemCardIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
