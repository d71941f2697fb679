/*
 * Declares the three views of activity_search that code can reach, and the two variables
 * searchModel and owner that the layout binds. The concrete subclass implements the setters, and
 * inflate builds an instance that is not attached to any parent.
 */
package com.welrovan.cabletv.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.search.R;
import com.welrovan.cabletv.search.view.SearchContentView;
import com.welrovan.cabletv.search.viewmodel.SearchViewModel;

/**
 * Binding of activity_search (the build's data binding classes for this layout; its views and variables).
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final SearchContentView searchContent;

  /**
   * This is set only through setSearchModel in the subclass, which also schedules a rebind.
   * getSearchModel returns the value as last set, which may be null.
   */
  @Bindable
  protected SearchViewModel mSearchModel;

  @Bindable
  protected LifecycleOwner mOwner;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, StateLayout stateLayout, LinearLayout contentView, SearchContentView searchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLayout = stateLayout;
    this.contentView = contentView;
    this.searchContent = searchContent;
  }

  public abstract void setSearchModel(@Nullable SearchViewModel searchModel);

  @Nullable
  public SearchViewModel getSearchModel() {
    return mSearchModel;
  }

  public abstract void setOwner(@Nullable LifecycleOwner owner);

  @Nullable
  public LifecycleOwner getOwner() {
    return mOwner;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, so the caller
    // must place it in a window or view itself.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, DataBindingUtil.getDefaultComponent());
  }
}
