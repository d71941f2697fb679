/*
 * Gives typed access to the category item's title view and declares the categoryInfo variable,
 * which holds a SearchHttpResponseDataList. The subclass's setCategoryInfo stores it and schedules
 * a rebind that renders the title text. getCategoryInfo returns the last value set, possibly null.
 */
package com.welrovan.cabletv.search.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.mode.http.bean.search.SearchHttpResponseDataList;

/**
 * Binding of search_category_item_layout (the build's data binding classes for this layout; its views and variables).
 */
public abstract class SearchCategoryItemLayoutBinding extends ViewDataBinding {
  /**
   * Each rebind replaces this view's text, so text written to it directly lasts only until the
   * next bind.
   */
  @NonNull
  public final ASTextView searchCategoryItemTitle;

  @Bindable
  protected SearchHttpResponseDataList mCategoryInfo;

  protected SearchCategoryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ASTextView searchCategoryItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCategoryItemTitle = searchCategoryItemTitle;
  }

  public abstract void setCategoryInfo(@Nullable SearchHttpResponseDataList categoryInfo);

  @Nullable
  public SearchHttpResponseDataList getCategoryInfo() {
    return mCategoryInfo;
  }
}
