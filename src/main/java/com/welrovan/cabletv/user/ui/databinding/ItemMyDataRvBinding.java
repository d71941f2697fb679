/*
 * Gives typed access to the item_my_data_rv layout: a LinearLayout root with a
 * DBHorizontalRecyclerView and an ASTextView inside it. inflate hands the inflated root to bind,
 * which finds activity_my_history_rv and then activity_my_history_title. If either is missing,
 * bind throws a NullPointerException naming the first one; otherwise it builds the binding around
 * the root cast to LinearLayout.
 */
package com.welrovan.cabletv.user.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.user.ui.R;

public final class ItemMyDataRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DBHorizontalRecyclerView activityMyHistoryRv;

  @NonNull
  public final ASTextView activityMyHistoryTitle;

  private ItemMyDataRvBinding(@NonNull LinearLayout rootView,
      @NonNull DBHorizontalRecyclerView activityMyHistoryRv,
      @NonNull ASTextView activityMyHistoryTitle) {
    this.rootView = rootView;
    this.activityMyHistoryRv = activityMyHistoryRv;
    this.activityMyHistoryTitle = activityMyHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDataRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the inflater give the root layout parameters
   * suited to that parent while leaving it detached. Passing attachToParent true requires a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemMyDataRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_data_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDataRvBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingName;
    missingId: {
      missingName = "activityMyHistoryRv";
      // If activity_my_history_rv exists but is not a DBHorizontalRecyclerView, the implicit cast
      // on assignment throws a ClassCastException rather than the NullPointerException below.
      DBHorizontalRecyclerView activityMyHistoryRv = rootView.findViewById(R.id.activity_my_history_rv);
      if (activityMyHistoryRv == null) {
        break missingId;
      }

      // Checked second, so when both views are absent the message names activityMyHistoryRv only.
      missingName = "activityMyHistoryTitle";
      ASTextView activityMyHistoryTitle = rootView.findViewById(R.id.activity_my_history_title);
      if (activityMyHistoryTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top element other than a LinearLayout throws a
      // ClassCastException here after both lookups succeed.
      return new ItemMyDataRvBinding((LinearLayout) rootView, activityMyHistoryRv,
          activityMyHistoryTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
