/*
 * Binds the item_topic_4_right layout, whose root is an ASLinearLayout, to a background view, two
 * text views, an image and a nested ASLinearLayout. inflate hands the inflated root to bind. bind
 * checks the five children in the order the fields are declared. It builds the binding only when
 * every child exists and otherwise throws with the name of the first one missing. The fields are
 * final and set once.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASLinearLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.list_business.R;

public final class ItemTopic4RightBinding implements ViewBinding {
  @NonNull
  private final ASLinearLayout rootView;

  @NonNull
  public final ASView itemBgV;

  @NonNull
  public final ASTextView itemTopic4ContentSubTv;

  @NonNull
  public final ASTextView itemTopic4ContentTv;

  @NonNull
  public final ASImageView itemTopic4Iv;

  /**
   * Same type as the root. Because findViewById matches the view it is called on, this refers to
   * the root only if the root itself has the id item_topic_4_layout.
   */
  @NonNull
  public final ASLinearLayout itemTopic4Layout;

  private ItemTopic4RightBinding(@NonNull ASLinearLayout rootView, @NonNull ASView itemBgV,
      @NonNull ASTextView itemTopic4ContentSubTv, @NonNull ASTextView itemTopic4ContentTv,
      @NonNull ASImageView itemTopic4Iv, @NonNull ASLinearLayout itemTopic4Layout) {
    this.rootView = rootView;
    this.itemBgV = itemBgV;
    this.itemTopic4ContentSubTv = itemTopic4ContentSubTv;
    this.itemTopic4ContentTv = itemTopic4ContentTv;
    this.itemTopic4Iv = itemTopic4Iv;
    this.itemTopic4Layout = itemTopic4Layout;
  }

  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopic4RightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopic4RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create matching layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_topic_4_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopic4RightBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "itemBgV";
      // The same id item_bg_v is resolved by ItemTopic4LeftBinding. Here it is searched only
      // inside this layout's root.
      ASView itemBgV = (ASView) rootView.findViewById(R.id.item_bg_v);
      if (itemBgV == null) {
        break missingId;
      }

      missingId = "itemTopic4ContentSubTv";
      // The sub text is looked up before the main text, following the alphabetical field order.
      // Reordering changes only which name is reported when several views are missing.
      ASTextView itemTopic4ContentSubTv = (ASTextView) rootView.findViewById(R.id.item_topic_4_content_sub_tv);
      if (itemTopic4ContentSubTv == null) {
        break missingId;
      }

      missingId = "itemTopic4ContentTv";
      ASTextView itemTopic4ContentTv = (ASTextView) rootView.findViewById(R.id.item_topic_4_content_tv);
      if (itemTopic4ContentTv == null) {
        break missingId;
      }

      missingId = "itemTopic4Iv";
      // The cast assumes this id belongs to an ASImageView in the inflated layout.
      ASImageView itemTopic4Iv = (ASImageView) rootView.findViewById(R.id.item_topic_4_iv);
      if (itemTopic4Iv == null) {
        break missingId;
      }

      missingId = "itemTopic4Layout";
      ASLinearLayout itemTopic4Layout = (ASLinearLayout) rootView.findViewById(R.id.item_topic_4_layout);
      if (itemTopic4Layout == null) {
        break missingId;
      }

      // The root must be an ASLinearLayout for this cast to succeed.
      return new ItemTopic4RightBinding((ASLinearLayout) rootView, itemBgV, itemTopic4ContentSubTv,
          itemTopic4ContentTv, itemTopic4Iv, itemTopic4Layout);
    }
    // Example: if every view up to the main text is found but the image is not, the message is
    // "Missing required view with ID: itemTopic4Iv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
