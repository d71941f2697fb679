/*
 * Holds the keyboard layout's one reachable view, the vertical list keyBoardList, and declares no
 * variables, so this binding only gives typed access to that view. inflate passes the caller's
 * parent and attachToRoot straight to inflateInternal with the default component.
 */
package com.welrovan.cabletv.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.welrovan.cabletv.search.R;

/**
 * Binding of key_board_view_layout (the build's data binding classes for this layout; its views and variables).
 */
public abstract class KeyBoardViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DBVerticalRecyclerView keyBoardList;

  protected KeyBoardViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, DBVerticalRecyclerView keyBoardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyBoardList = keyBoardList;
  }

  @NonNull
  public static KeyBoardViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views are added to root. With false, root only supplies
    // layout params and the caller attaches the views.
    return ViewDataBinding.<KeyBoardViewLayoutBinding>inflateInternal(inflater, R.layout.key_board_view_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
