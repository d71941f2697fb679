package com.welrovan.cabletv.ui;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The ui module's data binding mapper: the module has no data-bound layouts of its own, so it binds
 * nothing; it names its BR ids and the adapters library it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /** Entries follow the constants in BR. */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.categoryInfo, "categoryInfo");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.owner, "owner");
      sKeys.put(BR.searchModel, "searchModel");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}
