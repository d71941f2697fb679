/*
 * Exposes the key's single text view and the String variable value that the layout shows in it.
 * The subclass's setValue stores the string and schedules a rebind, and getValue returns the value
 * as last set, possibly null.
 */
package com.welrovan.cabletv.search.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.welrovan.cabletv.base.baseview.ASTextView;

/**
 * Binding of key_board_view_item_layout (the build's data binding classes for this layout; its views and variables).
 */
public abstract class KeyBoardViewItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ASTextView keyBoardItem;

  @Bindable
  protected String mValue;

  protected KeyBoardViewItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ASTextView keyBoardItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyBoardItem = keyBoardItem;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }
}
