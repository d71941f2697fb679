/*
 * Binds the head-lines screen layout, activity_head_lines, to typed fields whose root is a
 * StateLayout. inflate creates the tree and passes it to bind, which finds eight required children
 * by id in the order listed. bind returns a binding when all of them exist and throws with the
 * first missing name otherwise. Fields are filled once in the private constructor, and inflate and
 * bind are the only ways to get an instance.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.list_business.R;

public final class ActivityHeadLinesBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final View activityHeadLineBg;

  @NonNull
  public final DBVerticalRecyclerView activityHeadLineContentRv;

  @NonNull
  public final ASVerticalRecyclerView activityHeadLineVideoRv;

  @NonNull
  public final DBVerticalRecyclerView activityListLeftHeadLinesList;

  @NonNull
  public final ImageView activityListLeftHeadLinesName;

  @NonNull
  public final ASTextView activityListRightHeadLinesTimeTv;

  /**
   * Container found under the id listPlayContainer, which is camel-case unlike the other ids, so
   * the lookup below uses that exact name.
   */
  @NonNull
  public final FrameLayout listPlayContainer;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityHeadLinesBinding(@NonNull StateLayout rootView,
      @NonNull View activityHeadLineBg,
      @NonNull DBVerticalRecyclerView activityHeadLineContentRv,
      @NonNull ASVerticalRecyclerView activityHeadLineVideoRv,
      @NonNull DBVerticalRecyclerView activityListLeftHeadLinesList,
      @NonNull ImageView activityListLeftHeadLinesName,
      @NonNull ASTextView activityListRightHeadLinesTimeTv,
      @NonNull FrameLayout listPlayContainer, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.activityHeadLineBg = activityHeadLineBg;
    this.activityHeadLineContentRv = activityHeadLineContentRv;
    this.activityHeadLineVideoRv = activityHeadLineVideoRv;
    this.activityListLeftHeadLinesList = activityListLeftHeadLinesList;
    this.activityListLeftHeadLinesName = activityListLeftHeadLinesName;
    this.activityListRightHeadLinesTimeTv = activityListRightHeadLinesTimeTv;
    this.listPlayContainer = listPlayContainer;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching, so the root's layout attributes from the XML
   * have no parent to build params from.
   */
  @NonNull
  public static ActivityHeadLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root, while the manual addView below is the only attach step.
    View root = inflater.inflate(R.layout.activity_head_lines, parent, false);
    // Requires a non-null parent when true; a null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadLinesBinding bind(@NonNull View rootView) {
    // Name of the first view that is not found, used in the exception below.
    String missingId;
    // Each lookup sets missingId first and then breaks out on null, so the throw below names the
    // first absent view and later ones are not checked. For example, a tree lacking only
    // listPlayContainer fails with that name after six successful lookups.
    missingId: {
      missingId = "activityHeadLineBg";
      View activityHeadLineBg = rootView.findViewById(R.id.activity_head_line_bg);
      if (activityHeadLineBg == null) {
        break missingId;
      }

      missingId = "activityHeadLineContentRv";
      DBVerticalRecyclerView activityHeadLineContentRv = rootView.findViewById(R.id.activity_head_line_content_rv);
      if (activityHeadLineContentRv == null) {
        break missingId;
      }

      missingId = "activityHeadLineVideoRv";
      ASVerticalRecyclerView activityHeadLineVideoRv = rootView.findViewById(R.id.activity_head_line_video_rv);
      if (activityHeadLineVideoRv == null) {
        break missingId;
      }

      missingId = "activityListLeftHeadLinesList";
      DBVerticalRecyclerView activityListLeftHeadLinesList = rootView.findViewById(R.id.activity_list_left_head_lines_list);
      if (activityListLeftHeadLinesList == null) {
        break missingId;
      }

      missingId = "activityListLeftHeadLinesName";
      ImageView activityListLeftHeadLinesName = rootView.findViewById(R.id.activity_list_left_head_lines_name);
      if (activityListLeftHeadLinesName == null) {
        break missingId;
      }

      missingId = "activityListRightHeadLinesTimeTv";
      ASTextView activityListRightHeadLinesTimeTv = rootView.findViewById(R.id.activity_list_right_head_lines_time_tv);
      if (activityListRightHeadLinesTimeTv == null) {
        break missingId;
      }

      missingId = "listPlayContainer";
      FrameLayout listPlayContainer = rootView.findViewById(R.id.listPlayContainer);
      if (listPlayContainer == null) {
        break missingId;
      }

      missingId = "stateLayout";
      // findViewById also matches the view it is called on, so if the root itself carries
      // state_layout, this field and rootView are the same object.
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      // Casts the root to StateLayout; a layout with any other root type fails here with a
      // ClassCastException.
      return new ActivityHeadLinesBinding((StateLayout) rootView, activityHeadLineBg,
          activityHeadLineContentRv, activityHeadLineVideoRv, activityListLeftHeadLinesList,
          activityListLeftHeadLinesName, activityListRightHeadLinesTimeTv, listPlayContainer,
          stateLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
