/*
 * Wraps the complete-cover layout, whose only bound view is its root RelativeLayout, so bind needs
 * no child lookups.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.player.R;

public final class LayoutCompleteCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutCompleteCoverBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_complete_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteCoverBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with the message rootView. Any
    // non-null root that is not a RelativeLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCompleteCoverBinding((RelativeLayout) rootView);
  }
}
