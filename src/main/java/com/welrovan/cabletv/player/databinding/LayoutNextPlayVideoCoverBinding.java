/*
 * Binds the layout_next_play_video_cover layout, exposing a FrameLayout container and an
 * ASTextView under a FrameLayout root. inflate creates the tree, and bind resolves both children
 * by ID in order, building the binding only once both are found.
 * LayoutNextPlayVideoCoverSmallBinding looks up the same two IDs in another layout, so renaming
 * either ID affects both classes.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.player.R;

/**
 * A view binding class for the layout file layout_next_play_video_cover.xml.
 */
public final class LayoutNextPlayVideoCoverBinding implements ViewBinding {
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
   * The inflated view FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutControllerCoverContent;

  /**
   * The inflated view ASTextView.
   */
  @NonNull
  public final ASTextView layoutNextPlayVideoText;

  /**
   * The constructor is private, and bind reaches it only with two non-null views.
   */
  private LayoutNextPlayVideoCoverBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutControllerCoverContent,
      @NonNull ASTextView layoutNextPlayVideoText) {
    this.rootView = rootView;
    this.layoutControllerCoverContent = layoutControllerCoverContent;
    this.layoutNextPlayVideoText = layoutNextPlayVideoText;
  }

  @NonNull
  public static LayoutNextPlayVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The root is added by addView only when attachToParent is true,
   * and a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static LayoutNextPlayVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_next_play_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNextPlayVideoCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // layoutControllerCoverContent is checked first. If it is missing, the text view is never
    // searched and the message names the container.
    missingId: {
      missingId = "layoutControllerCoverContent";
      FrameLayout layoutControllerCoverContent = (FrameLayout) rootView.findViewById(R.id.layout_controller_cover_content);
      if (layoutControllerCoverContent == null) {
        break missingId;
      }

      missingId = "layoutNextPlayVideoText";
      ASTextView layoutNextPlayVideoText = (ASTextView) rootView.findViewById(R.id.layout_next_play_video_text);
      if (layoutNextPlayVideoText == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of any other type throws ClassCastException here.
      return new LayoutNextPlayVideoCoverBinding((FrameLayout) rootView,
          layoutControllerCoverContent, layoutNextPlayVideoText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
