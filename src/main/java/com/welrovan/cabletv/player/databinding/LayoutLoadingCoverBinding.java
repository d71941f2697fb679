/*
 * Binds the layout_loading_cover layout, a FrameLayout root holding one LoadingView reached
 * through layoutLoadingCoverV. Both inflate overloads end in bind, which resolves that view by ID
 * and throws rather than build an instance without it.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.player.R;
import com.welrovan.cabletv.view.LoadingView;

/**
 * A view binding class for the layout file layout_loading_cover.xml.
 */
public final class LayoutLoadingCoverBinding implements ViewBinding {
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
   * The inflated view LoadingView.
   */
  @NonNull
  public final LoadingView layoutLoadingCoverV;

  private LayoutLoadingCoverBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView layoutLoadingCoverV) {
    this.rootView = rootView;
    this.layoutLoadingCoverV = layoutLoadingCoverV;
  }

  /**
   * With no parent, the root is left detached and without container LayoutParams until the caller
   * adds it.
   */
  @NonNull
  public static LayoutLoadingCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView only when attachToParent is true, which needs a non-null
   * parent; otherwise parent only supplies LayoutParams.
   */
  @NonNull
  public static LayoutLoadingCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // With a single lookup, missingId can only hold layoutLoadingCoverV when the throw below runs.
    missingId: {
      missingId = "layoutLoadingCoverV";
      LoadingView layoutLoadingCoverV = (LoadingView) rootView.findViewById(R.id.layout_loading_cover_v);
      if (layoutLoadingCoverV == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new LayoutLoadingCoverBinding((FrameLayout) rootView, layoutLoadingCoverV);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
