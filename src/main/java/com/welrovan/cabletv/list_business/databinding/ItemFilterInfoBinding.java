/*
 * Wraps the item_filter_info layout so callers get its one ASTextView as a typed field instead of
 * looking it up themselves. Both inflate overloads end in bind, which finds the view once and
 * throws if it is absent, so a binding never holds a null field.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.list_business.R;

public final class ItemFilterInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ASTextView itemFilterInfoName;

  private ItemFilterInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ASTextView itemFilterInfoName) {
    this.rootView = rootView;
    this.itemFilterInfoName = itemFilterInfoName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params that fit the
    // parent. Attaching is left to the next step. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_filter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterInfoBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "itemFilterInfoName";
      // findViewById checks the root and all of its descendants. The cast assumes the view with
      // this id is an ASTextView.
      ASTextView itemFilterInfoName = (ASTextView) rootView.findViewById(R.id.item_filter_info_name);
      if (itemFilterInfoName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root throws
      // ClassCastException here, not the missing-view exception.
      return new ItemFilterInfoBinding((FrameLayout) rootView, itemFilterInfoName);
    }
    // Reached only through the break. An absent view gives "Missing required view with ID:
    // itemFilterInfoName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
