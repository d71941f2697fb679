/*
 * Binds the list screen layout, activity_list, to typed fields. These cover a left type list with
 * its name text and icon, a right content list, a filter list with its result text, and three
 * StateLayouts besides the root. inflate builds the tree and hands it to bind, which checks ten
 * ids in a fixed order. bind either returns a full binding or throws a NullPointerException naming
 * the first absent view.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.view.GonImageView;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.list_business.list.view.MediaAssetsTypeRecyclerView;

/**
 * Each public field is final and set to a found view in the constructor, so callers can use them
 * without null checks for the binding's lifetime.
 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ASTextView activityListFilterResult;

  @NonNull
  public final DBVerticalRecyclerView activityListFilterRv;

  @NonNull
  public final View activityListLeftBg;

  /**
   * Uses the module's own MediaAssetsTypeRecyclerView type, so the layout must declare that class
   * under this id, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MediaAssetsTypeRecyclerView activityListLeftTypeList;

  @NonNull
  public final ASTextView activityListLeftTypeName;

  @NonNull
  public final GonImageView activityListLeftTypeNameIv;

  @NonNull
  public final ASVerticalRecyclerView activityListRightContentRv;

  @NonNull
  public final StateLayout activityListRightContentSl;

  @NonNull
  public final StateLayout activityListRightFilterSl;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityListBinding(@NonNull StateLayout rootView,
      @NonNull ASTextView activityListFilterResult,
      @NonNull DBVerticalRecyclerView activityListFilterRv, @NonNull View activityListLeftBg,
      @NonNull MediaAssetsTypeRecyclerView activityListLeftTypeList,
      @NonNull ASTextView activityListLeftTypeName,
      @NonNull GonImageView activityListLeftTypeNameIv,
      @NonNull ASVerticalRecyclerView activityListRightContentRv,
      @NonNull StateLayout activityListRightContentSl,
      @NonNull StateLayout activityListRightFilterSl, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityListFilterResult = activityListFilterResult;
    this.activityListFilterRv = activityListFilterRv;
    this.activityListLeftBg = activityListLeftBg;
    this.activityListLeftTypeList = activityListLeftTypeList;
    this.activityListLeftTypeName = activityListLeftTypeName;
    this.activityListLeftTypeNameIv = activityListLeftTypeNameIv;
    this.activityListRightContentRv = activityListRightContentRv;
    this.activityListRightContentSl = activityListRightContentSl;
    this.activityListRightFilterSl = activityListRightFilterSl;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places the returned root itself.
   */
  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root parent-based layout
    // params, while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a tree whose root is a StateLayout and which contains every id below; extra views are
   * ignored.
   */
  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Name of the first view that is not found, used in the exception below.
    String missingId;
    // Lookups run in field order and stop at the first miss. For example, a tree missing both
    // activity_list_left_bg and state_layout throws naming "activityListLeftBg", since the break
    // at the third lookup skips the rest.
    missingId: {
      missingId = "activityListFilterResult";
      ASTextView activityListFilterResult = rootView.findViewById(R.id.activity_list_filter_result);
      if (activityListFilterResult == null) {
        break missingId;
      }

      missingId = "activityListFilterRv";
      DBVerticalRecyclerView activityListFilterRv = rootView.findViewById(R.id.activity_list_filter_rv);
      if (activityListFilterRv == null) {
        break missingId;
      }

      missingId = "activityListLeftBg";
      View activityListLeftBg = rootView.findViewById(R.id.activity_list_left_bg);
      if (activityListLeftBg == null) {
        break missingId;
      }

      missingId = "activityListLeftTypeList";
      MediaAssetsTypeRecyclerView activityListLeftTypeList = rootView.findViewById(R.id.activity_list_left_type_list);
      if (activityListLeftTypeList == null) {
        break missingId;
      }

      missingId = "activityListLeftTypeName";
      ASTextView activityListLeftTypeName = rootView.findViewById(R.id.activity_list_left_type_name);
      if (activityListLeftTypeName == null) {
        break missingId;
      }

      missingId = "activityListLeftTypeNameIv";
      GonImageView activityListLeftTypeNameIv = rootView.findViewById(R.id.activity_list_left_type_name_iv);
      if (activityListLeftTypeNameIv == null) {
        break missingId;
      }

      missingId = "activityListRightContentRv";
      ASVerticalRecyclerView activityListRightContentRv = rootView.findViewById(R.id.activity_list_right_content_rv);
      if (activityListRightContentRv == null) {
        break missingId;
      }

      missingId = "activityListRightContentSl";
      StateLayout activityListRightContentSl = rootView.findViewById(R.id.activity_list_right_content_sl);
      if (activityListRightContentSl == null) {
        break missingId;
      }

      missingId = "activityListRightFilterSl";
      StateLayout activityListRightFilterSl = rootView.findViewById(R.id.activity_list_right_filter_sl);
      if (activityListRightFilterSl == null) {
        break missingId;
      }

      missingId = "stateLayout";
      // Matches the root too if it carries this id, since findViewById checks the view it is
      // called on before its children.
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast of the root to StateLayout fails with a ClassCastException for any other root
      // type.
      return new ActivityListBinding((StateLayout) rootView, activityListFilterResult,
          activityListFilterRv, activityListLeftBg, activityListLeftTypeList,
          activityListLeftTypeName, activityListLeftTypeNameIv, activityListRightContentRv,
          activityListRightContentSl, activityListRightFilterSl, stateLayout);
    }
    // Only reachable through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
