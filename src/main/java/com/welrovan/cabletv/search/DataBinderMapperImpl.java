/*
 * Maps layout resource ids to binding classes for the search screens, so the data binding library
 * can bind an inflated view. A resource id is first turned into a small local number, then the
 * root view's tag is checked against the expected tag text before the matching binding object is
 * built. The reverse lookups turn a tag back into a resource id and a property id back into its
 * name. Layouts not found here return null, and the dependencies list names other mappers to
 * consult.
 */
package com.welrovan.cabletv.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.cabletv.search.databinding.ActivitySearchBindingImpl;
import com.welrovan.cabletv.search.databinding.KeyBoardViewItemLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.KeyBoardViewLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.SearchCategoryItemLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.SearchCategoryListLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.SearchLeftContentLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.SearchListLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.SearchRecommendEmptyLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.SearchRecommendListLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.SearchRecommendTitleLayoutBindingImpl;
import com.welrovan.cabletv.search.databinding.SearchResponseLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 so that 0, which SparseIntArray returns for a missing key, can mean
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 1;

  private static final int LAYOUT_KEYBOARDVIEWITEMLAYOUT = 2;

  private static final int LAYOUT_KEYBOARDVIEWLAYOUT = 3;

  private static final int LAYOUT_SEARCHCATEGORYITEMLAYOUT = 4;

  private static final int LAYOUT_SEARCHCATEGORYLISTLAYOUT = 5;

  private static final int LAYOUT_SEARCHLEFTCONTENTLAYOUT = 6;

  private static final int LAYOUT_SEARCHLISTLAYOUT = 7;

  private static final int LAYOUT_SEARCHRECOMMENDEMPTYLAYOUT = 8;

  private static final int LAYOUT_SEARCHRECOMMENDLISTLAYOUT = 9;

  private static final int LAYOUT_SEARCHRECOMMENDTITLELAYOUT = 10;

  private static final int LAYOUT_SEARCHRESPONSELAYOUT = 11;

  /**
   * Sized for the eleven layouts put into it below; it is filled once when the class loads and
   * only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_board_view_item_layout, LAYOUT_KEYBOARDVIEWITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_board_view_layout, LAYOUT_KEYBOARDVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_category_item_layout, LAYOUT_SEARCHCATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_category_list_layout, LAYOUT_SEARCHCATEGORYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_left_content_layout, LAYOUT_SEARCHLEFTCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_list_layout, LAYOUT_SEARCHLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recommend_empty_layout, LAYOUT_SEARCHRECOMMENDEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recommend_list_layout, LAYOUT_SEARCHRECOMMENDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recommend_title_layout, LAYOUT_SEARCHRECOMMENDTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_response_layout, LAYOUT_SEARCHRESPONSELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in the table yields 0, which fails the check below and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view is what tells this method which variant of the layout was
      // inflated, so a view without one cannot be bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSEARCH: {
          // Only the single known tag text is accepted; any other tag value for a known layout
          // throws instead of returning null.
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYBOARDVIEWITEMLAYOUT: {
          if ("layout/key_board_view_item_layout_0".equals(tag)) {
            return new KeyBoardViewItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for key_board_view_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYBOARDVIEWLAYOUT: {
          if ("layout/key_board_view_layout_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array.
            return new KeyBoardViewLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for key_board_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCATEGORYITEMLAYOUT: {
          if ("layout/search_category_item_layout_0".equals(tag)) {
            return new SearchCategoryItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_category_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCATEGORYLISTLAYOUT: {
          if ("layout/search_category_list_layout_0".equals(tag)) {
            return new SearchCategoryListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_category_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLEFTCONTENTLAYOUT: {
          if ("layout/search_left_content_layout_0".equals(tag)) {
            return new SearchLeftContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_left_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLISTLAYOUT: {
          if ("layout/search_list_layout_0".equals(tag)) {
            return new SearchListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECOMMENDEMPTYLAYOUT: {
          if ("layout/search_recommend_empty_layout_0".equals(tag)) {
            return new SearchRecommendEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recommend_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECOMMENDLISTLAYOUT: {
          if ("layout/search_recommend_list_layout_0".equals(tag)) {
            return new SearchRecommendListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recommend_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECOMMENDTITLELAYOUT: {
          if ("layout/search_recommend_title_layout_0".equals(tag)) {
            return new SearchRecommendTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recommend_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESPONSELAYOUT: {
          if ("layout/search_response_layout_0".equals(tag)) {
            return new SearchResponseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_response_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not handle the layout, leaving it to the mappers from
    // collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so nothing can be matched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views in the array are passed along
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only the key board view layout is handled here with several roots; any other known
        // layout falls out of the switch and returns null.
        case  LAYOUT_KEYBOARDVIEWLAYOUT: {
          if ("layout/key_board_view_layout_0".equals(tag)) {
            return new KeyBoardViewLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for key_board_view_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Zero is the "not found" result for both a null tag and an unknown tag, so callers test one
    // value.
    if (tag == null) {
      return 0;
    }
    // Example: the tag text for the search list layout maps to that layout's resource id, while a
    // tag not put into the table gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not put into the table, so ids outside 0 to 7 give
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers are searched for layouts and properties this class does not cover: the base
    // adapters mapper and the one for the ui package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welrovan.cabletv.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the property id to name table in its own nested class so it is only built when first
   * used.
   */
  private static class InnerBrLookup {
    /**
     * Its keys and names match the constants in BR one to one; adding a property means adding it
     * to both.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "categoryInfo");
      sKeys.put(2, "model");
      sKeys.put(3, "owner");
      sKeys.put(4, "searchModel");
      sKeys.put(5, "title");
      sKeys.put(6, "value");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Reverse of the table above: from the tag text on a root view to the layout resource id, built
   * on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each tag string here must equal the one tested in getDataBinder, or getLayoutId and
     * getDataBinder will disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_search_0", com.welrovan.cabletv.search.R.layout.activity_search);
      sKeys.put("layout/key_board_view_item_layout_0", com.welrovan.cabletv.search.R.layout.key_board_view_item_layout);
      sKeys.put("layout/key_board_view_layout_0", com.welrovan.cabletv.search.R.layout.key_board_view_layout);
      sKeys.put("layout/search_category_item_layout_0", com.welrovan.cabletv.search.R.layout.search_category_item_layout);
      sKeys.put("layout/search_category_list_layout_0", com.welrovan.cabletv.search.R.layout.search_category_list_layout);
      sKeys.put("layout/search_left_content_layout_0", com.welrovan.cabletv.search.R.layout.search_left_content_layout);
      sKeys.put("layout/search_list_layout_0", com.welrovan.cabletv.search.R.layout.search_list_layout);
      sKeys.put("layout/search_recommend_empty_layout_0", com.welrovan.cabletv.search.R.layout.search_recommend_empty_layout);
      sKeys.put("layout/search_recommend_list_layout_0", com.welrovan.cabletv.search.R.layout.search_recommend_list_layout);
      sKeys.put("layout/search_recommend_title_layout_0", com.welrovan.cabletv.search.R.layout.search_recommend_title_layout);
      sKeys.put("layout/search_response_layout_0", com.welrovan.cabletv.search.R.layout.search_response_layout);
    }
  }
}
