/*
 * Binds the layout_simple_seekbar_cover layout, whose root is an ASFrameLayout holding one
 * ASSeekBar exposed as coverPlayerSimpleSeekBar. inflate builds the tree and bind finds the seek
 * bar by ID, so an instance exists only when that view is present.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASSeekBar;
import com.welrovan.cabletv.player.R;

/**
 * A view binding class for the layout file layout_simple_seekbar_cover.xml.
 */
public final class LayoutSimpleSeekbarCoverBinding implements ViewBinding {
  /**
   * Typed as ASFrameLayout, so getRoot returns that class and callers need no cast.
   */
  @NonNull
  private final ASFrameLayout rootView;

  /**
   * Returns the root com.welrovan.cabletv.base.baseview.ASFrameLayout.
   */
  @Override
  @NonNull
  public final ASFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated view ASSeekBar.
   */
  @NonNull
  public final ASSeekBar coverPlayerSimpleSeekBar;

  private LayoutSimpleSeekbarCoverBinding(@NonNull ASFrameLayout rootView,
      @NonNull ASSeekBar coverPlayerSimpleSeekBar) {
    this.rootView = rootView;
    this.coverPlayerSimpleSeekBar = coverPlayerSimpleSeekBar;
  }

  /**
   * With no parent, the root comes back detached and without container LayoutParams.
   */
  @NonNull
  public static LayoutSimpleSeekbarCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView runs only when attachToParent is true, and then parent
   * must be non-null or a NullPointerException is thrown.
   */
  @NonNull
  public static LayoutSimpleSeekbarCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_simple_seekbar_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleSeekbarCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // Only one name can end up in missingId, so a failure message names coverPlayerSimpleSeekBar.
    missingId: {
      missingId = "coverPlayerSimpleSeekBar";
      ASSeekBar coverPlayerSimpleSeekBar = (ASSeekBar) rootView.findViewById(R.id.cover_player_simple_seek_bar);
      if (coverPlayerSimpleSeekBar == null) {
        break missingId;
      }

      // A root that is not an ASFrameLayout makes this cast throw ClassCastException.
      return new LayoutSimpleSeekbarCoverBinding((ASFrameLayout) rootView, coverPlayerSimpleSeekBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
