/*
 * Resolves a layout id to a binding in two steps: the static table turns the resource id into a
 * local constant from 1 to 3, then the root view's tag must equal that layout's single accepted
 * tag string, or the call throws. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString reads the same numbers as BR. collectDependencies returns the library's
 * base-adapters mapper as this mapper's only dependency.
 */
package com.welrovan.cabletv.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.home.databinding.HiddenSwitchActivityBindingImpl;
import com.welrovan.cabletv.home.databinding.HomeTabItemLayoutBindingImpl;
import com.welrovan.cabletv.home.databinding.HomeTabLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the home module's data-binding layouts (by layout id and root view tag) to their binding
 * classes; other layouts give null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_HIDDENSWITCHACTIVITY = 1;

  private static final int LAYOUT_HOMETABITEMLAYOUT = 2;

  private static final int LAYOUT_HOMETABLAYOUT = 3;

  /**
   * Keys are R.layout ids; SparseIntArray.get returns 0 for an unknown key, which is why the local
   * constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hidden_switch_activity, LAYOUT_HIDDENSWITCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_item_layout, LAYOUT_HOMETABITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of the three, so the method skips the switch and
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the layout the view was inflated from; without one the binding class cannot
      // be checked.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HIDDENSWITCHACTIVITY: {
          // Each layout has exactly one accepted tag; any other tag throws instead of binding
          // views of an unexpected shape.
          if ("layout/hidden_switch_activity_0".equals(tag)) {
            return new HiddenSwitchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hidden_switch_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABITEMLAYOUT: {
          if ("layout/home_tab_item_layout_0".equals(tag)) {
            return new HomeTabItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABLAYOUT: {
          if ("layout/home_tab_layout_0".equals(tag)) {
            return new HomeTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the home binding layouts has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/home_tab_layout_0" gives R.layout.home_tab_layout, while a tag absent from
    // the map gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 2 gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The index equals the BR constant's value, so 1 gives "model" because BR.model is 1.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "owner");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Mirrors INTERNAL_LAYOUT_ID_LOOKUP keyed by tag; a new layout must be added to both tables
     * and to the switch in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/hidden_switch_activity_0", R.layout.hidden_switch_activity);
      sKeys.put("layout/home_tab_item_layout_0", R.layout.home_tab_item_layout);
      sKeys.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
    }
  }
}
