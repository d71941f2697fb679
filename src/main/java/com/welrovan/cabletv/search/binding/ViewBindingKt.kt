/*
 * Data-binding adapter that fires only when both model and owner are set. It hands them to
 * SearchResponseView through post, so the call runs later on the UI thread's queue.
 */
package com.welrovan.cabletv.search.binding

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner

import com.welrovan.cabletv.search.view.SearchResponseView
import com.welrovan.cabletv.search.viewmodel.SearchViewModel

@BindingAdapter(value = ["model", "owner"], requireAll = true)
fun bindingModel(view: SearchResponseView, model: SearchViewModel, lifecycleOwner: LifecycleOwner) {
    view.post { view.setSearchModel(model, lifecycleOwner) }
}
