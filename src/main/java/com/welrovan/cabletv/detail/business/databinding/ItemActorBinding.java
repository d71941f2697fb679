/*
 * Gives typed access to the four child views of the item_actor layout, whose root must be a
 * ScaleFrameLayout: an image, two text views and an ASView. inflate builds the tree from
 * R.layout.item_actor and forwards the root to bind. bind looks up the children in declaration
 * order and returns a binding only if all four exist; otherwise it throws a NullPointerException
 * naming the first absent one.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.widget.ScaleFrameLayout;

public final class ItemActorBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final ASImageView itemActorIv;

  @NonNull
  public final ASTextView itemActorTagTv;

  @NonNull
  public final ASTextView itemActorTv;

  /**
   * Uses the same item_bg_v ID name as ItemCardBinding; each bind searches only the root it is
   * given, so each binding gets the view from its own tree.
   */
  @NonNull
  public final ASView itemBgV;

  private ItemActorBinding(@NonNull ScaleFrameLayout rootView, @NonNull ASImageView itemActorIv,
      @NonNull ASTextView itemActorTagTv, @NonNull ASTextView itemActorTv,
      @NonNull ASView itemBgV) {
    this.rootView = rootView;
    this.itemActorIv = itemActorIv;
    this.itemActorTagTv = itemActorTagTv;
    this.itemActorTv = itemActorTv;
    this.itemBgV = itemBgV;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent before bind runs, so a null parent fails
   * at addView, and a bind failure leaves the added view in place.
   */
  @NonNull
  public static ItemActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActorBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.item_actor_iv;
      missingName = "itemActorIv";
      ASImageView itemActorIv = rootView.findViewById(id);
      if (itemActorIv == null) {
        break missingId;
      }

      id = R.id.item_actor_tag_tv;
      missingName = "itemActorTagTv";
      ASTextView itemActorTagTv = rootView.findViewById(id);
      if (itemActorTagTv == null) {
        break missingId;
      }

      id = R.id.item_actor_tv;
      missingName = "itemActorTv";
      ASTextView itemActorTv = rootView.findViewById(id);
      if (itemActorTv == null) {
        break missingId;
      }

      id = R.id.item_bg_v;
      missingName = "itemBgV";
      ASView itemBgV = rootView.findViewById(id);
      if (itemBgV == null) {
        break missingId;
      }

      // The root cast comes after the four lookups, so a wrong root class fails here with
      // ClassCastException, not with the NullPointerException below.
      return new ItemActorBinding((ScaleFrameLayout) rootView, itemActorIv, itemActorTagTv,
          itemActorTv, itemBgV);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
