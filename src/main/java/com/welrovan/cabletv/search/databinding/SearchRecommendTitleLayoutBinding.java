package com.welrovan.cabletv.search.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of search_recommend_title_layout (the build's data binding classes for this layout; its views and variables).
 */
public abstract class SearchRecommendTitleLayoutBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  protected SearchRecommendTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
