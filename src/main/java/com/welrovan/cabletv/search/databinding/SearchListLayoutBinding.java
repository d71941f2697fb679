package com.welrovan.cabletv.search.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of search_list_layout (the build's data binding classes for this layout; its views and variables).
 */
public abstract class SearchListLayoutBinding extends ViewDataBinding {
  protected SearchListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
