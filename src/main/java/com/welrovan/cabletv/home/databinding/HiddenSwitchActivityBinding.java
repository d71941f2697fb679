/*
 * Declares the abstract binding for the hidden_switch_activity layout: it holds three Button
 * references and a bindable HiddenSwitchModel, and offers static inflate and bind factories that
 * all end in ViewDataBinding's inflateInternal or bind with the hidden_switch_activity layout id.
 * The non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated ones, which take an explicit component. Storing the model and refreshing the buttons
 * are left to the concrete subclass.
 */
package com.welrovan.cabletv.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.activity.model.HiddenSwitchModel;

public abstract class HiddenSwitchActivityBinding extends ViewDataBinding {
  /**
   * Keeps the three buttons the subclass located; _localFieldCount passes through to
   * ViewDataBinding as the number of observable slots the binding may track.
   */
  protected HiddenSwitchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button hiddenSwitchTestButton, Button hiddenSwitchTestName, Button hiddenSwitchTestVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hiddenSwitchTestButton = hiddenSwitchTestButton;
    this.hiddenSwitchTestName = hiddenSwitchTestName;
    this.hiddenSwitchTestVersion = hiddenSwitchTestVersion;
  }

  public abstract void setModel(HiddenSwitchModel model);

  /**
   * Returns the model last stored by the subclass's setModel, or null before any model has been
   * set.
   */
  public HiddenSwitchModel getModel() {
    return mModel;
  }

  public final Button hiddenSwitchTestButton;

  public final Button hiddenSwitchTestName;

  public final Button hiddenSwitchTestVersion;

  @Bindable
  protected HiddenSwitchModel mModel;

  @NonNull
  public static HiddenSwitchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; with attachToRoot true
    // the inflated view is added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HiddenSwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HiddenSwitchActivityBinding>inflateInternal(inflater, R.layout.hidden_switch_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HiddenSwitchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HiddenSwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container layout parameters are applied to
    // the new root view.
    return ViewDataBinding.<HiddenSwitchActivityBinding>inflateInternal(inflater, R.layout.hidden_switch_activity, null, false, component);
  }

  public static HiddenSwitchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HiddenSwitchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view under the hidden_switch_activity layout id and
    // casts the result to this type.
    return (HiddenSwitchActivityBinding)bind(component, view, R.layout.hidden_switch_activity);
  }
}
