/*
 * Declares the view handles and view-model slot for the search_response_layout layout, along with
 * the static factories that create them. A subclass does the binding work and implements
 * setViewModel. The inflate overloads inflate the layout, and the bind overloads wrap a view that
 * is already inflated; both go through ViewDataBinding with the layout id. Overloads without a
 * component argument pass DataBindingUtil's default component. The constructor sets the eight view
 * fields once, while mViewModel changes only through setViewModel.
 */
package com.welrovan.cabletv.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.drake.statelayout.StateLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.search.R;
import com.welrovan.cabletv.search.viewmodel.SearchViewModel;
import com.tv.leanback.HorizontalGridView;

public abstract class SearchResponseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ASTextView searchRecommendTitle;

  @NonNull
  public final HorizontalGridView searchResponseCategoryList;

  @NonNull
  public final FrameLayout searchResponseContent;

  @NonNull
  public final DBVerticalRecyclerView searchResponseRecommendList;

  @NonNull
  public final DBVerticalRecyclerView searchResponseResultList;

  @NonNull
  public final StateLayout searchResponseState;

  @NonNull
  public final StateLayout searchResultState;

  @NonNull
  public final StateLayout searchResultTypeState;

  /**
   * Null until setViewModel stores a model; getViewModel returns whatever was stored last.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Receives each view already looked up by the subclass. _localFieldCount is the number of
   * observable fields the binding tracks, and the subclass passes zero.
   */
  protected SearchResponseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ASTextView searchRecommendTitle, HorizontalGridView searchResponseCategoryList,
      FrameLayout searchResponseContent, DBVerticalRecyclerView searchResponseRecommendList,
      DBVerticalRecyclerView searchResponseResultList, StateLayout searchResponseState,
      StateLayout searchResultState, StateLayout searchResultTypeState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchRecommendTitle = searchRecommendTitle;
    this.searchResponseCategoryList = searchResponseCategoryList;
    this.searchResponseContent = searchResponseContent;
    this.searchResponseRecommendList = searchResponseRecommendList;
    this.searchResponseResultList = searchResponseResultList;
    this.searchResponseState = searchResponseState;
    this.searchResultState = searchResultState;
    this.searchResultTypeState = searchResultTypeState;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * returned binding's root view itself.
   */
  @NonNull
  public static SearchResponseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResponseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResponseLayoutBinding>inflateInternal(inflater, R.layout.search_response_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view stays detached until a caller adds it somewhere.
   */
  @NonNull
  public static SearchResponseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResponseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResponseLayoutBinding>inflateInternal(inflater, R.layout.search_response_layout, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated search_response_layout; the cast in the delegate
   * assumes the layout resolves to this binding type.
   */
  public static SearchResponseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResponseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResponseLayoutBinding)bind(component, view, R.layout.search_response_layout);
  }
}
