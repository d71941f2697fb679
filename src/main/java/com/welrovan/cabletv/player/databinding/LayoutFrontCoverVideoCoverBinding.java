/*
 * Wraps the layout_front_cover_video_cover layout, whose root is itself a GonImageView, and
 * exposes one view found by ID. inflate hands the inflated view to bind. Because there is a single
 * lookup, bind tests it directly instead of using a labeled block.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.player.R;

/**
 * A view binding class for the layout file layout_front_cover_video_cover.xml.
 */
public final class LayoutFrontCoverVideoCoverBinding implements ViewBinding {
  /**
   * Typed as GonImageView, so bind requires the root it receives to be one.
   */
  @NonNull
  private final GonImageView rootView;

  /**
   * Returns the root com.ant.gonzalez.view.GonImageView.
   */
  @Override
  @NonNull
  public final GonImageView getRoot() {
    return rootView;
  }

  /**
   * The inflated view GonImageView.
   */
  @NonNull
  public final GonImageView layoutFrontCoverVideoMaskIv;

  private LayoutFrontCoverVideoCoverBinding(@NonNull GonImageView rootView,
      @NonNull GonImageView layoutFrontCoverVideoMaskIv) {
    this.rootView = rootView;
    this.layoutFrontCoverVideoMaskIv = layoutFrontCoverVideoMaskIv;
  }

  @NonNull
  public static LayoutFrontCoverVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView runs only when attachToParent is true, and then parent
   * must be non-null.
   */
  @NonNull
  public static LayoutFrontCoverVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_front_cover_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches the view it is called on, so if the root carries
   * layout_front_cover_video_mask_iv, the field and rootView are the same object. A missing view
   * throws NullPointerException naming the field, and a root that is not a GonImageView makes the
   * cast throw ClassCastException.
   */
  @NonNull
  public static LayoutFrontCoverVideoCoverBinding bind(@NonNull View rootView) {
    GonImageView layoutFrontCoverVideoMaskIv = (GonImageView) rootView.findViewById(R.id.layout_front_cover_video_mask_iv);
    if (layoutFrontCoverVideoMaskIv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("layoutFrontCoverVideoMaskIv"));
    }

    return new LayoutFrontCoverVideoCoverBinding((GonImageView) rootView, layoutFrontCoverVideoMaskIv);
  }
}
