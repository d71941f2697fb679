/*
 * Wraps the item_actor_rv layout, a FrameLayout root holding one ASVerticalRecyclerView, in a
 * binding with a single typed field. inflate produces the tree and bind performs the one ID
 * lookup, then either returns the binding or throws a NullPointerException that names itemActorRv.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrovan.cabletv.base.baseview.ASVerticalRecyclerView;
import com.welrovan.cabletv.detail.business.R;

public final class ItemActorRvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ASVerticalRecyclerView itemActorRv;

  /**
   * Only bind calls this, after the recycler lookup has passed its null check.
   */
  private ItemActorRvBinding(@NonNull FrameLayout rootView,
      @NonNull ASVerticalRecyclerView itemActorRv) {
    this.rootView = rootView;
    this.itemActorRv = itemActorRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout_ attributes produce no LayoutParams, so the caller must
   * supply them when adding getRoot() to a container.
   */
  @NonNull
  public static ItemActorRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActorRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_actor_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActorRvBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.item_actor_rv;
      missingName = "itemActorRv";
      ASVerticalRecyclerView itemActorRv = rootView.findViewById(id);
      if (itemActorRv == null) {
        break missingId;
      }

      // Any FrameLayout subclass is accepted as the root by this cast; other view classes throw
      // ClassCastException.
      return new ItemActorRvBinding((FrameLayout) rootView, itemActorRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
