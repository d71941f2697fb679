/*
 * Binds the item_topic5_detail_column layout: a FrameLayout root holding a column text view, an
 * inner FrameLayout content area and a LottieAnimationView. inflate always delegates to bind. bind
 * resolves the three children in declaration order and constructs the binding only when all three
 * exist. The first one missing aborts construction with an exception naming its field.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.list_business.R;

public final class ItemTopic5DetailColumnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ASTextView itemTopic5ColumnTv;

  /**
   * Shares the root's type. findViewById also checks the root, so this is the root itself only if
   * the root carries item_topic5_detail_item_content.
   */
  @NonNull
  public final FrameLayout itemTopic5DetailItemContent;

  /**
   * Only the reference is stored. This binding neither starts nor configures the animation.
   */
  @NonNull
  public final LottieAnimationView itemTopic5DetailItemLv;

  private ItemTopic5DetailColumnBinding(@NonNull FrameLayout rootView,
      @NonNull ASTextView itemTopic5ColumnTv,
      @NonNull FrameLayout itemTopic5DetailItemContent,
      @NonNull LottieAnimationView itemTopic5DetailItemLv) {
    this.rootView = rootView;
    this.itemTopic5ColumnTv = itemTopic5ColumnTv;
    this.itemTopic5DetailItemContent = itemTopic5DetailItemContent;
    this.itemTopic5DetailItemLv = itemTopic5DetailItemLv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopic5DetailColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopic5DetailColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and attachment follows only on request.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic5_detail_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopic5DetailColumnBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "itemTopic5ColumnTv";
      // This is the same id the two column bindings use for their only view. This layout adds the
      // content frame and the animation view beside it.
      ASTextView itemTopic5ColumnTv = (ASTextView) rootView.findViewById(R.id.item_topic5_column_tv);
      if (itemTopic5ColumnTv == null) {
        break missingId;
      }

      missingId = "itemTopic5DetailItemContent";
      FrameLayout itemTopic5DetailItemContent = (FrameLayout) rootView.findViewById(R.id.item_topic5_detail_item_content);
      if (itemTopic5DetailItemContent == null) {
        break missingId;
      }

      missingId = "itemTopic5DetailItemLv";
      // The cast assumes the view with this id is a LottieAnimationView. Any other view type
      // throws ClassCastException.
      LottieAnimationView itemTopic5DetailItemLv = (LottieAnimationView) rootView.findViewById(R.id.item_topic5_detail_item_lv);
      if (itemTopic5DetailItemLv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a FrameLayout.
      return new ItemTopic5DetailColumnBinding((FrameLayout) rootView, itemTopic5ColumnTv,
          itemTopic5DetailItemContent, itemTopic5DetailItemLv);
    }
    // Example: with the text view present and the content frame missing, the message is "Missing
    // required view with ID: itemTopic5DetailItemContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
