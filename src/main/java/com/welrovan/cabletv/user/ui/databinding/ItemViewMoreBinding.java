/*
 * Binds the R.layout.item_view_more layout. inflate builds the tree and passes its root to bind,
 * which finds the title TextView and a nested DBFrameLayout and stores them with the root
 * DBFrameLayout. bind throws if either view is absent.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.palaemon.layout.DBFrameLayout;
import com.welrovan.cabletv.user.ui.R;

public final class ItemViewMoreBinding implements ViewBinding {
  @NonNull
  private final DBFrameLayout rootView;

  @NonNull
  public final TextView itemViewMoreTitle;

  /**
   * Same type as the root but found by its own ID in bind.
   */
  @NonNull
  public final DBFrameLayout layoutUiModeImageContent;

  private ItemViewMoreBinding(@NonNull DBFrameLayout rootView, @NonNull TextView itemViewMoreTitle,
      @NonNull DBFrameLayout layoutUiModeImageContent) {
    this.rootView = rootView;
    this.itemViewMoreTitle = itemViewMoreTitle;
    this.layoutUiModeImageContent = layoutUiModeImageContent;
  }

  @Override
  @NonNull
  public DBFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view by hand, so bind always gets the layout root.
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "itemViewMoreTitle";
      TextView itemViewMoreTitle = rootView.findViewById(R.id.item_view_more_title);
      if (itemViewMoreTitle == null) {
        break missingId;
      }

      missingId = "layoutUiModeImageContent";
      DBFrameLayout layoutUiModeImageContent = rootView.findViewById(R.id.layout_ui_mode_image_content);
      if (layoutUiModeImageContent == null) {
        break missingId;
      }

      // Casting the argument rather than a looked-up view means bind needs a root that is itself a
      // DBFrameLayout; anything else throws ClassCastException.
      return new ItemViewMoreBinding((DBFrameLayout) rootView, itemViewMoreTitle,
          layoutUiModeImageContent);
    }
    // Reached only by a break, naming the first view not found. For example, it names
    // itemViewMoreTitle when the title is absent, and in that case the second lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
