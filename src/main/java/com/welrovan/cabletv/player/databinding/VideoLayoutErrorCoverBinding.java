/*
 * Binds the video_layout_error_cover layout. Under a FrameLayout root, it exposes a retry text
 * view plus subtitle, tip, title and mask views that LayoutErrorCoverBinding also binds through
 * the same IDs. inflate builds the tree, and bind resolves all five children in field order before
 * the private constructor stores them, so a tree missing any one cannot produce an instance.
 * Because the IDs are shared, renaming one of the four common IDs affects both classes.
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
 * A view binding class for the layout file video_layout_error_cover.xml.
 */
public final class VideoLayoutErrorCoverBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind, which getRoot returns unchanged.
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
  public final ASTextView layoutErrorCoverRetry;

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
   * Takes the five children in the same order bind finds them, and only bind calls it.
   */
  private VideoLayoutErrorCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ASTextView layoutErrorCoverRetry, @NonNull ASTextView layoutErrorCoverSubtitle,
      @NonNull LinearLayout layoutErrorCoverTip, @NonNull ASTextView layoutErrorCoverTitle,
      @NonNull ASImageView layoutErrorCoverVideoMaskIv) {
    this.rootView = rootView;
    this.layoutErrorCoverRetry = layoutErrorCoverRetry;
    this.layoutErrorCoverSubtitle = layoutErrorCoverSubtitle;
    this.layoutErrorCoverTip = layoutErrorCoverTip;
    this.layoutErrorCoverTitle = layoutErrorCoverTitle;
    this.layoutErrorCoverVideoMaskIv = layoutErrorCoverVideoMaskIv;
  }

  /**
   * With no parent, the root is returned detached and without container LayoutParams.
   */
  @NonNull
  public static VideoLayoutErrorCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView runs only when attachToParent is true, and a null parent
   * in that case throws NullPointerException.
   */
  @NonNull
  public static VideoLayoutErrorCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_layout_error_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutErrorCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // Retry is searched first, so a tree without layout_error_cover_retry fails here with a
    // message ending in layoutErrorCoverRetry, even when the other four IDs are present.
    missingId: {
      missingId = "layoutErrorCoverRetry";
      ASTextView layoutErrorCoverRetry = (ASTextView) rootView.findViewById(R.id.layout_error_cover_retry);
      if (layoutErrorCoverRetry == null) {
        break missingId;
      }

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

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new VideoLayoutErrorCoverBinding((FrameLayout) rootView, layoutErrorCoverRetry,
          layoutErrorCoverSubtitle, layoutErrorCoverTip, layoutErrorCoverTitle,
          layoutErrorCoverVideoMaskIv);
    }
    // This is reached only through a break, with missingId naming the first child that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
