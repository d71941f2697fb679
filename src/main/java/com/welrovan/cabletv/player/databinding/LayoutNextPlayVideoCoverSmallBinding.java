/*
 * Binds the layout_next_play_video_cover_small layout in the same way
 * LayoutNextPlayVideoCoverBinding binds layout_next_play_video_cover, with the same field names,
 * IDs and lookup order. bind finds the FrameLayout container and then the ASTextView by ID. The
 * private constructor stores them only after both were found, so neither field is ever null.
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
 * A view binding class for the layout file layout_next_play_video_cover_small.xml.
 */
public final class LayoutNextPlayVideoCoverSmallBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to FrameLayout, and getRoot returns it unchanged.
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
   * The inflated view FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutControllerCoverContent;

  /**
   * The inflated view ASTextView.
   */
  @NonNull
  public final ASTextView layoutNextPlayVideoText;

  private LayoutNextPlayVideoCoverSmallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutControllerCoverContent,
      @NonNull ASTextView layoutNextPlayVideoText) {
    this.rootView = rootView;
    this.layoutControllerCoverContent = layoutControllerCoverContent;
    this.layoutNextPlayVideoText = layoutNextPlayVideoText;
  }

  /**
   * Passes a null parent, so the root stays detached and the caller must add it to a container.
   */
  @NonNull
  public static LayoutNextPlayVideoCoverSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The resource inflated here is the only difference from the other class's inflate. Attachment
   * happens through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutNextPlayVideoCoverSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_next_play_video_cover_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNextPlayVideoCoverSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // For example, a tree that has layout_controller_cover_content but not
    // layout_next_play_video_text reaches the second break with missingId set to
    // layoutNextPlayVideoText.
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

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new LayoutNextPlayVideoCoverSmallBinding((FrameLayout) rootView,
          layoutControllerCoverContent, layoutNextPlayVideoText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
