/*
 * Gives typed access to the four views of the layout_detail_list_episode layout under an
 * ASFrameLayout root: an inner frame layout, two DBHorizontalRecyclerViews and a text view.
 * Inflation builds the tree and passes the root to bind. bind resolves the inner frame, the region
 * recycler view, the main recycler view and the text view in that order. It returns a binding only
 * when all four are found and otherwise throws naming the first gap.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASFrameLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.detail.business.R;

public final class LayoutDetailListEpisodeBinding implements ViewBinding {
  @NonNull
  private final ASFrameLayout rootView;

  @NonNull
  public final ASFrameLayout layoutDetailListEpisodeLl;

  @NonNull
  public final DBHorizontalRecyclerView layoutDetailListEpisodeRegionRv;

  @NonNull
  public final DBHorizontalRecyclerView layoutDetailListEpisodeRv;

  @NonNull
  public final ASTextView layoutDetailListEpisodeUpdateStrategyTv;

  private LayoutDetailListEpisodeBinding(@NonNull ASFrameLayout rootView,
      @NonNull ASFrameLayout layoutDetailListEpisodeLl,
      @NonNull DBHorizontalRecyclerView layoutDetailListEpisodeRegionRv,
      @NonNull DBHorizontalRecyclerView layoutDetailListEpisodeRv,
      @NonNull ASTextView layoutDetailListEpisodeUpdateStrategyTv) {
    this.rootView = rootView;
    this.layoutDetailListEpisodeLl = layoutDetailListEpisodeLl;
    this.layoutDetailListEpisodeRegionRv = layoutDetailListEpisodeRegionRv;
    this.layoutDetailListEpisodeRv = layoutDetailListEpisodeRv;
    this.layoutDetailListEpisodeUpdateStrategyTv = layoutDetailListEpisodeUpdateStrategyTv;
  }

  @Override
  @NonNull
  public ASFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailListEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from its attributes during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailListEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; the view is added further down, and only if
    // the flag asks for it.
    View root = inflater.inflate(R.layout.layout_detail_list_episode, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailListEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "layoutDetailListEpisodeLl";
      // findViewById searches rootView and its children, and the assignment casts the result; a
      // view of another class under this ID throws ClassCastException.
      ASFrameLayout layoutDetailListEpisodeLl = rootView.findViewById(R.id.layout_detail_list_episode_ll);
      if (layoutDetailListEpisodeLl == null) {
        break missingId;
      }

      missingId = "layoutDetailListEpisodeRegionRv";
      // Both recycler views share the DBHorizontalRecyclerView type but have separate IDs, so each
      // is found by its own lookup and neither can stand in for the other.
      DBHorizontalRecyclerView layoutDetailListEpisodeRegionRv = rootView.findViewById(R.id.layout_detail_list_episode_region_rv);
      if (layoutDetailListEpisodeRegionRv == null) {
        break missingId;
      }

      missingId = "layoutDetailListEpisodeRv";
      DBHorizontalRecyclerView layoutDetailListEpisodeRv = rootView.findViewById(R.id.layout_detail_list_episode_rv);
      if (layoutDetailListEpisodeRv == null) {
        break missingId;
      }

      // Because lookups stop at the first miss, with both recycler views absent the message names
      // "layoutDetailListEpisodeRegionRv", not the later one.
      missingId = "layoutDetailListEpisodeUpdateStrategyTv";
      ASTextView layoutDetailListEpisodeUpdateStrategyTv = rootView.findViewById(R.id.layout_detail_list_episode_update_strategy_tv);
      if (layoutDetailListEpisodeUpdateStrategyTv == null) {
        break missingId;
      }

      // rootView must be the layout's ASFrameLayout root; passing the inner frame or a child fails
      // this cast.
      return new LayoutDetailListEpisodeBinding((ASFrameLayout) rootView,
          layoutDetailListEpisodeLl, layoutDetailListEpisodeRegionRv, layoutDetailListEpisodeRv,
          layoutDetailListEpisodeUpdateStrategyTv);
    }
    // missingId holds the field name set just before the failed lookup, for example
    // "layoutDetailListEpisodeUpdateStrategyTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
