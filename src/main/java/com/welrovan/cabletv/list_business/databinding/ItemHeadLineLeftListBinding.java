/*
 * Binds the item_head_line_left_list layout to typed final fields: a GonConstraintLayout root with
 * a date text, an image and a title text. inflate always passes the new root to bind. bind looks
 * up the three children in a fixed order and builds the binding only when all of them are present.
 * The first absent child stops the lookup and raises an exception that names its field.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.list_business.R;

public final class ItemHeadLineLeftListBinding implements ViewBinding {
  @NonNull
  private final GonConstraintLayout rootView;

  @NonNull
  public final GonTextView itemHeadLineLeftListDate;

  @NonNull
  public final GonImageView itemHeadLineLeftListImg;

  @NonNull
  public final GonTextView itemHeadLineLeftListTitle;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private ItemHeadLineLeftListBinding(@NonNull GonConstraintLayout rootView,
      @NonNull GonTextView itemHeadLineLeftListDate, @NonNull GonImageView itemHeadLineLeftListImg,
      @NonNull GonTextView itemHeadLineLeftListTitle) {
    this.rootView = rootView;
    this.itemHeadLineLeftListDate = itemHeadLineLeftListDate;
    this.itemHeadLineLeftListImg = itemHeadLineLeftListImg;
    this.itemHeadLineLeftListTitle = itemHeadLineLeftListTitle;
  }

  @Override
  @NonNull
  public GonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadLineLeftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadLineLeftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater without being attached yet. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_head_line_left_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadLineLeftListBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "itemHeadLineLeftListDate";
      // The resource ids contain headLine while the field names are fully camel-cased. Error
      // messages report the field name, not the id.
      GonTextView itemHeadLineLeftListDate = (GonTextView) rootView.findViewById(R.id.item_headLine_left_list_date);
      if (itemHeadLineLeftListDate == null) {
        break missingId;
      }

      missingId = "itemHeadLineLeftListImg";
      GonImageView itemHeadLineLeftListImg = (GonImageView) rootView.findViewById(R.id.item_headLine_left_list_img);
      if (itemHeadLineLeftListImg == null) {
        // Order decides only which name is reported. If the image and the title were both missing,
        // the message names itemHeadLineLeftListImg, because the lookup stops at the first null.
        break missingId;
      }

      missingId = "itemHeadLineLeftListTitle";
      GonTextView itemHeadLineLeftListTitle = (GonTextView) rootView.findViewById(R.id.item_headLine_left_list_title);
      if (itemHeadLineLeftListTitle == null) {
        break missingId;
      }

      // The root must really be a GonConstraintLayout, or this cast throws ClassCastException.
      return new ItemHeadLineLeftListBinding((GonConstraintLayout) rootView,
          itemHeadLineLeftListDate, itemHeadLineLeftListImg, itemHeadLineLeftListTitle);
    }
    // Example: with the date found and the image missing, the message is "Missing required view
    // with ID: itemHeadLineLeftListImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
