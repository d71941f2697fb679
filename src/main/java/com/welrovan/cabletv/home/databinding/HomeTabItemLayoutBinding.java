/*
 * Declares the abstract binding for home_tab_item_layout: it exposes the tab's container, icon and
 * title views and a bindable LifecycleOwner, and offers static inflate and bind factories that all
 * resolve to the home_tab_item_layout id through ViewDataBinding. The non-deprecated factories
 * supply DataBindingUtil's default component before delegating. The concrete subclass provides
 * setOwner.
 */
package com.welrovan.cabletv.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.base.baseview.ASConstraintLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.home.R;

public abstract class HomeTabItemLayoutBinding extends ViewDataBinding {
  /**
   * Keeps the three views the subclass located; the fields are final, so they point to the same
   * view objects for the life of the binding.
   */
  protected HomeTabItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ASConstraintLayout homeTabContent, GonImageView homeTabIcon, ASTextView homeTabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTabContent = homeTabContent;
    this.homeTabIcon = homeTabIcon;
    this.homeTabTitle = homeTabTitle;
  }

  public abstract void setOwner(LifecycleOwner owner);

  /**
   * Returns whatever setOwner last stored, or null before that.
   */
  public LifecycleOwner getOwner() {
    return mOwner;
  }

  public final ASConstraintLayout homeTabContent;

  public final GonImageView homeTabIcon;

  public final ASTextView homeTabTitle;

  @Bindable
  protected LifecycleOwner mOwner;

  @NonNull
  public static HomeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTabItemLayoutBinding>inflateInternal(inflater, R.layout.home_tab_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new view gets no container layout parameters and is not
    // attached.
    return ViewDataBinding.<HomeTabItemLayoutBinding>inflateInternal(inflater, R.layout.home_tab_item_layout, null, false, component);
  }

  public static HomeTabItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTabItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view under the home_tab_item_layout id and casts the result to this type.
    return (HomeTabItemLayoutBinding)bind(component, view, R.layout.home_tab_item_layout);
  }
}
