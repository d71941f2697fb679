/*
 * Gives typed access to the four child views of the layout_error_cover layout, which has a
 * FrameLayout root. inflate produces the view tree and passes it to bind. bind resolves every
 * child by ID before the private constructor stores them, so no instance has a null field.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.player.R;

/**
 * A view binding class for the layout file layout_error_cover.xml.
 */
public final class LayoutErrorCoverBinding implements ViewBinding {
  /**
   * Holds the same view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Returns the root android.widget.FrameLayout.
   */
  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated view ASTextView.
   */
  @NonNull
  public final ASTextView layoutErrorCoverSubtitle;

  /**
   * The inflated view LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutErrorCoverTip;

  /**
   * The inflated view ASTextView.
   */
  @NonNull
  public final ASTextView layoutErrorCoverTitle;

  /**
   * The inflated view ASImageView.
   */
  @NonNull
  public final ASImageView layoutErrorCoverVideoMaskIv;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private LayoutErrorCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ASTextView layoutErrorCoverSubtitle, @NonNull LinearLayout layoutErrorCoverTip,
      @NonNull ASTextView layoutErrorCoverTitle, @NonNull ASImageView layoutErrorCoverVideoMaskIv) {
    this.rootView = rootView;
    this.layoutErrorCoverSubtitle = layoutErrorCoverSubtitle;
    this.layoutErrorCoverTip = layoutErrorCoverTip;
    this.layoutErrorCoverTitle = layoutErrorCoverTitle;
    this.layoutErrorCoverVideoMaskIv = layoutErrorCoverVideoMaskIv;
  }

  /**
   * With a null parent, getRoot() comes back detached and without container LayoutParams, so the
   * caller must add it to a container.
   */
  @NonNull
  public static LayoutErrorCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is attached only through addView when attachToParent is
   * true. In that case parent must be non-null, or addView throws NullPointerException. Either
   * way, the binding is built from the inflated root.
   */
  @NonNull
  public static LayoutErrorCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // Each name is assigned before its lookup, so a break leaves missingId naming the failed
    // child. For example, a tree without layout_error_cover_tip gives a message ending in
    // layoutErrorCoverTip, and title and mask are never searched.
    missingId: {
      missingId = "layoutErrorCoverSubtitle";
      ASTextView layoutErrorCoverSubtitle = (ASTextView) rootView.findViewById(R.id.layout_error_cover_subtitle);
      if (layoutErrorCoverSubtitle == null) {
        break missingId;
      }

      missingId = "layoutErrorCoverTip";
      LinearLayout layoutErrorCoverTip = (LinearLayout) rootView.findViewById(R.id.layout_error_cover_tip);
      if (layoutErrorCoverTip == null) {
        break missingId;
      }

      missingId = "layoutErrorCoverTitle";
      ASTextView layoutErrorCoverTitle = (ASTextView) rootView.findViewById(R.id.layout_error_cover_title);
      if (layoutErrorCoverTitle == null) {
        break missingId;
      }

      missingId = "layoutErrorCoverVideoMaskIv";
      ASImageView layoutErrorCoverVideoMaskIv = (ASImageView) rootView.findViewById(R.id.layout_error_cover_video_mask_iv);
      if (layoutErrorCoverVideoMaskIv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here, or this cast throws ClassCastException.
      return new LayoutErrorCoverBinding((FrameLayout) rootView, layoutErrorCoverSubtitle,
          layoutErrorCoverTip, layoutErrorCoverTitle, layoutErrorCoverVideoMaskIv);
    }
    // This is reached only through a break, with missingId naming the first child not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
