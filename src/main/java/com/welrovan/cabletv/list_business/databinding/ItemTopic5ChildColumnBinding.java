/*
 * Binds the item_topic5_child_column layout, a FrameLayout root with one ASTextView, through the
 * usual inflate-then-bind path. bind either returns a binding whose text field is set or throws an
 * exception naming itemTopic5ColumnTv.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.list_business.R;

public final class ItemTopic5ChildColumnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The id item_topic5_column_tv is also looked up by ItemTopic5ColumnBinding and
   * ItemTopic5DetailColumnBinding. Each of them resolves it only inside the root passed to its own
   * bind.
   */
  @NonNull
  public final ASTextView itemTopic5ColumnTv;

  private ItemTopic5ChildColumnBinding(@NonNull FrameLayout rootView,
      @NonNull ASTextView itemTopic5ColumnTv) {
    this.rootView = rootView;
    this.itemTopic5ColumnTv = itemTopic5ColumnTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopic5ChildColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopic5ChildColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but does not attach. Attaching needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_topic5_child_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopic5ChildColumnBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "itemTopic5ColumnTv";
      ASTextView itemTopic5ColumnTv = (ASTextView) rootView.findViewById(R.id.item_topic5_column_tv);
      if (itemTopic5ColumnTv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root throws ClassCastException.
      return new ItemTopic5ChildColumnBinding((FrameLayout) rootView, itemTopic5ColumnTv);
    }
    // Only the break leads here, giving "Missing required view with ID: itemTopic5ColumnTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
