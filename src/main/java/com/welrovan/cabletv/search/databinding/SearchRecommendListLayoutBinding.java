/*
 * Base binding type for search_recommend_list_layout: it exposes the title text view and holds the
 * title variable, whose setter the subclass implements.
 */
package com.welrovan.cabletv.search.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.welrovan.cabletv.base.baseview.ASTextView;

/**
 * Binding of search_recommend_list_layout (the build's data binding classes for this layout; its views and variables).
 */
public abstract class SearchRecommendListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ASTextView searchRecommendListTitle;

  /**
   * Read by getTitle and by the subclass's executeBindings; null until setTitle runs.
   */
  @Bindable
  protected String mTitle;

  protected SearchRecommendListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ASTextView searchRecommendListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchRecommendListTitle = searchRecommendListTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
