/*
 * Binds the layout_time_pick_video_cover layout, which has an ASConstraintLayout root holding a
 * CableTimePickView and a second ASConstraintLayout, both reached by ID. inflate produces the
 * tree, and bind resolves the time pick view first and then the constraint layout before handing
 * both to the private constructor.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASConstraintLayout;
import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.view.CableTimePickView;

/**
 * A view binding class for the layout file layout_time_pick_video_cover.xml.
 */
public final class LayoutTimePickVideoCoverBinding implements ViewBinding {
  /**
   * Held as ASConstraintLayout; bind casts whatever view it receives to that type.
   */
  @NonNull
  private final ASConstraintLayout rootView;

  /**
   * Returns the root com.welrovan.cabletv.base.baseview.ASConstraintLayout.
   */
  @Override
  @NonNull
  public final ASConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated view CableTimePickView.
   */
  @NonNull
  public final CableTimePickView coverTimePickView;

  /**
   * The inflated view ASConstraintLayout.
   */
  @NonNull
  public final ASConstraintLayout layoutTimePickCover;

  private LayoutTimePickVideoCoverBinding(@NonNull ASConstraintLayout rootView,
      @NonNull CableTimePickView coverTimePickView,
      @NonNull ASConstraintLayout layoutTimePickCover) {
    this.rootView = rootView;
    this.coverTimePickView = coverTimePickView;
    this.layoutTimePickCover = layoutTimePickCover;
  }

  /**
   * With a null parent, the root stays detached until the caller adds it to a container.
   */
  @NonNull
  public static LayoutTimePickVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static LayoutTimePickVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time_pick_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimePickVideoCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // If cover_time_pick_view is missing, missingId stays coverTimePickView and
    // layout_time_pick_cover is never looked up.
    missingId: {
      missingId = "coverTimePickView";
      CableTimePickView coverTimePickView = (CableTimePickView) rootView.findViewById(R.id.cover_time_pick_view);
      if (coverTimePickView == null) {
        break missingId;
      }

      // findViewById also tests the root itself, so if the root carries this ID,
      // layoutTimePickCover is the same object as rootView.
      missingId = "layoutTimePickCover";
      ASConstraintLayout layoutTimePickCover = (ASConstraintLayout) rootView.findViewById(R.id.layout_time_pick_cover);
      if (layoutTimePickCover == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not an ASConstraintLayout.
      return new LayoutTimePickVideoCoverBinding((ASConstraintLayout) rootView, coverTimePickView,
          layoutTimePickCover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
