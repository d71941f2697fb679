/*
 * Binds the head-line screen layout, activity_head_line, to typed fields. inflate builds the view
 * tree and passes it to bind, which looks up ten required children by id in a fixed order. If all
 * of them are found, bind builds the binding; otherwise it throws, naming the first absent one.
 * The fields are final, so a binding always reflects the tree it was built from.
 */
package com.welrovan.cabletv.list_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.gonzalez.view.GonView;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.welrovan.cabletv.list_business.R;
import com.welrovan.cabletv.list_business.view.HeadLineControllerView;
import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;

/**
 * Holding one instance gives direct access to the video player, its controller, the left
 * recommendation list, the covers and the date text without repeated lookups.
 */
public final class ActivityHeadLineBinding implements ViewBinding {
  @NonNull
  private final GonConstraintLayout rootView;

  @NonNull
  public final GonFrameLayout consLeft;

  @NonNull
  public final GonView headLineBottomCover;

  @NonNull
  public final GonFrameLayout headLineFlLeftList;

  @NonNull
  public final GonView headLineLeftCover;

  @NonNull
  public final DBVerticalRecyclerView headLineLeftRecommendRlv;

  @NonNull
  public final HeadLineControllerView headLinePlayControllerView;

  @NonNull
  public final Group headLineShowLeftListGroup;

  @NonNull
  public final GonFrameLayout headLineTopCover;

  @NonNull
  public final GonTextView headLineTopDateInfo;

  @NonNull
  public final LiveVideoViewNew headLineVideo;

  private ActivityHeadLineBinding(@NonNull GonConstraintLayout rootView,
      @NonNull GonFrameLayout consLeft, @NonNull GonView headLineBottomCover,
      @NonNull GonFrameLayout headLineFlLeftList, @NonNull GonView headLineLeftCover,
      @NonNull DBVerticalRecyclerView headLineLeftRecommendRlv,
      @NonNull HeadLineControllerView headLinePlayControllerView,
      @NonNull Group headLineShowLeftListGroup, @NonNull GonFrameLayout headLineTopCover,
      @NonNull GonTextView headLineTopDateInfo, @NonNull LiveVideoViewNew headLineVideo) {
    this.rootView = rootView;
    this.consLeft = consLeft;
    this.headLineBottomCover = headLineBottomCover;
    this.headLineFlLeftList = headLineFlLeftList;
    this.headLineLeftCover = headLineLeftCover;
    this.headLineLeftRecommendRlv = headLineLeftRecommendRlv;
    this.headLinePlayControllerView = headLinePlayControllerView;
    this.headLineShowLeftListGroup = headLineShowLeftListGroup;
    this.headLineTopCover = headLineTopCover;
    this.headLineTopDateInfo = headLineTopDateInfo;
    this.headLineVideo = headLineVideo;
  }

  @Override
  @NonNull
  public GonConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root's layout attributes have no
   * parent to build layout params from.
   */
  @NonNull
  public static ActivityHeadLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left false and done by hand below, so the inflated root is always what bind receives.
    View root = inflater.inflate(R.layout.activity_head_line, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, as long as it contains every id below and its root is a
   * GonConstraintLayout; extra views are ignored.
   */
  @NonNull
  public static ActivityHeadLineBinding bind(@NonNull View rootView) {
    // Name of the first view that is not found, used in the exception below.
    String missingId;
    // Every failed lookup breaks out to the throw, and only a full set of views reaches the
    // return. For example, if headLine_fl_left_list is absent, missingId is still
    // "headLineFlLeftList" at the break, the message ends with that name, and the later lookups
    // never run.
    missingId: {
      missingId = "consLeft";
      GonFrameLayout consLeft = rootView.findViewById(R.id.cons_left);
      if (consLeft == null) {
        break missingId;
      }

      missingId = "headLineBottomCover";
      GonView headLineBottomCover = rootView.findViewById(R.id.headLine_bottom_cover);
      if (headLineBottomCover == null) {
        break missingId;
      }

      missingId = "headLineFlLeftList";
      GonFrameLayout headLineFlLeftList = rootView.findViewById(R.id.headLine_fl_left_list);
      if (headLineFlLeftList == null) {
        break missingId;
      }

      missingId = "headLineLeftCover";
      GonView headLineLeftCover = rootView.findViewById(R.id.headLine_left_cover);
      if (headLineLeftCover == null) {
        break missingId;
      }

      missingId = "headLineLeftRecommendRlv";
      DBVerticalRecyclerView headLineLeftRecommendRlv = rootView.findViewById(R.id.headLine_left_recommend_rlv);
      if (headLineLeftRecommendRlv == null) {
        break missingId;
      }

      missingId = "headLinePlayControllerView";
      HeadLineControllerView headLinePlayControllerView = rootView.findViewById(R.id.headLine_play_controller_view);
      if (headLinePlayControllerView == null) {
        break missingId;
      }

      missingId = "headLineShowLeftListGroup";
      Group headLineShowLeftListGroup = rootView.findViewById(R.id.headLine_show_left_list_group);
      if (headLineShowLeftListGroup == null) {
        break missingId;
      }

      missingId = "headLineTopCover";
      GonFrameLayout headLineTopCover = rootView.findViewById(R.id.headLine_top_cover);
      if (headLineTopCover == null) {
        break missingId;
      }

      missingId = "headLineTopDateInfo";
      GonTextView headLineTopDateInfo = rootView.findViewById(R.id.headLine_top_date_info);
      if (headLineTopDateInfo == null) {
        break missingId;
      }

      missingId = "headLineVideo";
      LiveVideoViewNew headLineVideo = rootView.findViewById(R.id.headLine_video);
      if (headLineVideo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a GonConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityHeadLineBinding((GonConstraintLayout) rootView, consLeft,
          headLineBottomCover, headLineFlLeftList, headLineLeftCover, headLineLeftRecommendRlv,
          headLinePlayControllerView, headLineShowLeftListGroup, headLineTopCover,
          headLineTopDateInfo, headLineVideo);
    }
    // Reached only through a break, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
