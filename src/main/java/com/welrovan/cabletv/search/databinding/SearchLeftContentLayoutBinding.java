/*
 * Gives typed access to the left search panel's five views: a title, clear and delete text views,
 * the KeyBoardView and a vertical recommend list. It declares one variable, model, of type
 * SearchViewModel. The subclass stores model through setModel and schedules a rebind. inflate
 * passes the caller's parent and attachToRoot to inflateInternal with the default component.
 */
package com.welrovan.cabletv.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.search.R;
import com.welrovan.cabletv.search.view.KeyBoardView;
import com.welrovan.cabletv.search.viewmodel.SearchViewModel;

/**
 * Binding of search_left_content_layout (the build's data binding classes for this layout; its views and variables).
 */
public abstract class SearchLeftContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ASTextView searchContentTitle;

  @NonNull
  public final ASTextView searchContentClear;

  @NonNull
  public final ASTextView searchContentDelete;

  @NonNull
  public final KeyBoardView searchContentKeyboard;

  @NonNull
  public final DBVerticalRecyclerView searchContentRecommendList;

  /**
   * Holds whatever setModel last stored, possibly null. The only writer of this field is the
   * subclass setter.
   */
  @Bindable
  protected SearchViewModel mModel;

  protected SearchLeftContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ASTextView searchContentTitle, ASTextView searchContentClear, ASTextView searchContentDelete, KeyBoardView searchContentKeyboard, DBVerticalRecyclerView searchContentRecommendList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContentTitle = searchContentTitle;
    this.searchContentClear = searchContentClear;
    this.searchContentDelete = searchContentDelete;
    this.searchContentKeyboard = searchContentKeyboard;
    this.searchContentRecommendList = searchContentRecommendList;
  }

  public abstract void setModel(@Nullable SearchViewModel model);

  @Nullable
  public SearchViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchLeftContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the panel is returned detached and root only supplies layout
    // params. With true, it is added to root.
    return ViewDataBinding.<SearchLeftContentLayoutBinding>inflateInternal(inflater, R.layout.search_left_content_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
