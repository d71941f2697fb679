/*
 * Turns the item_topic5_column layout into a binding with one typed ASTextView field under a
 * FrameLayout root. Both inflate overloads finish in bind, which looks the text view up once and
 * refuses to build the binding without it.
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

public final class ItemTopic5ColumnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ASTextView itemTopic5ColumnTv;

  private ItemTopic5ColumnBinding(@NonNull FrameLayout rootView,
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
  public static ItemTopic5ColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopic5ColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root suitable layout params. addView then attaches it
    // only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_topic5_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopic5ColumnBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "itemTopic5ColumnTv";
      // The search covers the whole tree below the root, including the root itself. The found view
      // must be an ASTextView for the cast to pass.
      ASTextView itemTopic5ColumnTv = (ASTextView) rootView.findViewById(R.id.item_topic5_column_tv);
      if (itemTopic5ColumnTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ItemTopic5ColumnBinding((FrameLayout) rootView, itemTopic5ColumnTv);
    }
    // If the text view is absent, the exception message ends with its field name,
    // itemTopic5ColumnTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
