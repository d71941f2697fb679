/*
 * Gives typed access to the six child views of the layout_episodes_video_cover layout, which has a
 * FrameLayout root, through final fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind can also be called on a view that is already inflated.
 * It finds each child by ID, casts it to the declared type, and passes them all to the private
 * constructor. An instance exists only after every lookup has succeeded, so each field is non-null
 * for the instance's whole life.
 */
package com.welrovan.cabletv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.player.R;

/**
 * A view binding class for the layout file layout_episodes_video_cover.xml.
 */
public final class LayoutEpisodesVideoCoverBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to FrameLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Returns the root android.widget.FrameLayout.
   */
  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated view ASTextView.
   */
  @NonNull
  public final ASTextView layoutEpisodesTvDefinition;

  /**
   * The inflated view ASTextView.
   */
  @NonNull
  public final ASTextView layoutEpisodesTvEpisodes;

  /**
   * The inflated view ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutEpisodesVideoCoverContent;

  /**
   * The inflated view ASHorizontalRecyclerView.
   */
  @NonNull
  public final ASHorizontalRecyclerView layoutEpisodesVideoCoverRvDefinition;

  /**
   * The inflated view ASHorizontalRecyclerView.
   */
  @NonNull
  public final ASHorizontalRecyclerView layoutEpisodesVideoCoverRvEpisodes;

  /**
   * The inflated view ASTextView.
   */
  @NonNull
  public final ASTextView layoutEpisodesVideoCoverTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * views it has already checked for null.
   */
  private LayoutEpisodesVideoCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ASTextView layoutEpisodesTvDefinition,
      @NonNull ASTextView layoutEpisodesTvEpisodes,
      @NonNull ConstraintLayout layoutEpisodesVideoCoverContent,
      @NonNull ASHorizontalRecyclerView layoutEpisodesVideoCoverRvDefinition,
      @NonNull ASHorizontalRecyclerView layoutEpisodesVideoCoverRvEpisodes,
      @NonNull ASTextView layoutEpisodesVideoCoverTitle) {
    this.rootView = rootView;
    this.layoutEpisodesTvDefinition = layoutEpisodesTvDefinition;
    this.layoutEpisodesTvEpisodes = layoutEpisodesTvEpisodes;
    this.layoutEpisodesVideoCoverContent = layoutEpisodesVideoCoverContent;
    this.layoutEpisodesVideoCoverRvDefinition = layoutEpisodesVideoCoverRvDefinition;
    this.layoutEpisodesVideoCoverRvEpisodes = layoutEpisodesVideoCoverRvEpisodes;
    this.layoutEpisodesVideoCoverTitle = layoutEpisodesVideoCoverTitle;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams, and the view stays
   * detached until the caller adds getRoot() to a container.
   */
  @NonNull
  public static LayoutEpisodesVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true, the root is added with
   * addView instead, so the binding wraps the inflated view rather than the parent. A non-null
   * parent still supplies LayoutParams for the root. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static LayoutEpisodesVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_episodes_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six children in a fixed order, searching the root and its descendants. A view
   * found under an ID but of a different class throws ClassCastException at its cast.
   */
  @NonNull
  public static LayoutEpisodesVideoCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is not found.
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the child that failed and
    // skips the later lookups. For example, if layout_episodes_tv_episodes is absent, the message
    // ends in layoutEpisodesTvEpisodes and layout_episodes_video_cover_content is never searched.
    missingId: {
      missingId = "layoutEpisodesTvDefinition";
      ASTextView layoutEpisodesTvDefinition = (ASTextView) rootView.findViewById(R.id.layout_episodes_tv_definition);
      if (layoutEpisodesTvDefinition == null) {
        break missingId;
      }

      missingId = "layoutEpisodesTvEpisodes";
      ASTextView layoutEpisodesTvEpisodes = (ASTextView) rootView.findViewById(R.id.layout_episodes_tv_episodes);
      if (layoutEpisodesTvEpisodes == null) {
        break missingId;
      }

      missingId = "layoutEpisodesVideoCoverContent";
      ConstraintLayout layoutEpisodesVideoCoverContent = (ConstraintLayout) rootView.findViewById(R.id.layout_episodes_video_cover_content);
      if (layoutEpisodesVideoCoverContent == null) {
        break missingId;
      }

      missingId = "layoutEpisodesVideoCoverRvDefinition";
      ASHorizontalRecyclerView layoutEpisodesVideoCoverRvDefinition = (ASHorizontalRecyclerView) rootView.findViewById(R.id.layout_episodes_video_cover_rv_definition);
      if (layoutEpisodesVideoCoverRvDefinition == null) {
        break missingId;
      }

      missingId = "layoutEpisodesVideoCoverRvEpisodes";
      ASHorizontalRecyclerView layoutEpisodesVideoCoverRvEpisodes = (ASHorizontalRecyclerView) rootView.findViewById(R.id.layout_episodes_video_cover_rv_episodes);
      if (layoutEpisodesVideoCoverRvEpisodes == null) {
        break missingId;
      }

      missingId = "layoutEpisodesVideoCoverTitle";
      ASTextView layoutEpisodesVideoCoverTitle = (ASTextView) rootView.findViewById(R.id.layout_episodes_video_cover_title);
      if (layoutEpisodesVideoCoverTitle == null) {
        break missingId;
      }

      // This is reached only when all six lookups found a view. A root that is not a FrameLayout
      // makes the cast throw ClassCastException.
      return new LayoutEpisodesVideoCoverBinding((FrameLayout) rootView, layoutEpisodesTvDefinition,
          layoutEpisodesTvEpisodes, layoutEpisodesVideoCoverContent,
          layoutEpisodesVideoCoverRvDefinition, layoutEpisodesVideoCoverRvEpisodes,
          layoutEpisodesVideoCoverTitle);
    }
    // Throwing here, instead of returning null, means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
