/*
 * Wraps the item_my_bottom layout, whose root must be a FrameLayout and which exposes no child
 * views. inflate builds the tree, and bind only checks the root for null and casts it, so no ID
 * lookup can fail.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.user.ui.R;

public final class ItemMyBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMyBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBottomBinding bind(@NonNull View rootView) {
    // This explicit check runs even though the parameter is marked @NonNull, since that annotation
    // is not enforced at run time; the message names the parameter rather than a view field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws a ClassCastException here.
    return new ItemMyBottomBinding((FrameLayout) rootView);
  }
}
