/*
 * Declares the abstract binding for home_tab_layout and exposes the tab bar's seven views: four
 * HomeTabView tabs (homeTabMy, homeTabSearch, homeTabOpenVip, homeTabSetting), the GonImageView
 * homeTabNetwork, the GonTextView homeTabTimer and the ASImageView homeTabTip, plus a bindable
 * LifecycleOwner. Static inflate and bind factories all resolve to the home_tab_layout id through
 * ViewDataBinding, and the non-deprecated ones supply DataBindingUtil's default component first.
 * setOwner is left to the concrete subclass.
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
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.view.HomeTabView;

public abstract class HomeTabLayoutBinding extends ViewDataBinding {
  /**
   * Parameters come in alphabetical field order, not layout order; the subclass maps each one from
   * its bindings slot.
   */
  protected HomeTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeTabView homeTabMy, GonImageView homeTabNetwork, HomeTabView homeTabOpenVip,
      HomeTabView homeTabSearch, HomeTabView homeTabSetting, GonTextView homeTabTimer,
      ASImageView homeTabTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTabMy = homeTabMy;
    this.homeTabNetwork = homeTabNetwork;
    this.homeTabOpenVip = homeTabOpenVip;
    this.homeTabSearch = homeTabSearch;
    this.homeTabSetting = homeTabSetting;
    this.homeTabTimer = homeTabTimer;
    this.homeTabTip = homeTabTip;
  }

  public abstract void setOwner(LifecycleOwner owner);

  /**
   * Returns the owner last stored by setOwner, or null before that.
   */
  public LifecycleOwner getOwner() {
    return mOwner;
  }

  public final HomeTabView homeTabMy;

  public final GonImageView homeTabNetwork;

  public final HomeTabView homeTabOpenVip;

  public final HomeTabView homeTabSearch;

  public final HomeTabView homeTabSetting;

  public final GonTextView homeTabTimer;

  public final ASImageView homeTabTip;

  @Bindable
  protected LifecycleOwner mOwner;

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTabLayoutBinding>inflateInternal(inflater, R.layout.home_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<HomeTabLayoutBinding>inflateInternal(inflater, R.layout.home_tab_layout, null, false, component);
  }

  public static HomeTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under home_tab_layout and casts it to this type.
    return (HomeTabLayoutBinding)bind(component, view, R.layout.home_tab_layout);
  }
}
