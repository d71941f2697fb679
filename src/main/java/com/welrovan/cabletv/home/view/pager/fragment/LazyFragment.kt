package com.welrovan.cabletv.home.view.pager.fragment

import androidx.fragment.app.Fragment

/**
 * A page that builds its content only when it is first shown: lazyInit runs on the first
 * onResume after its view was created (the pager resumes only the current page).
 */
abstract class LazyFragment : Fragment() {

    private var isLoaded = false

    abstract fun lazyInit()

    override fun onResume() {
        super.onResume()
        if (!isLoaded && view != null) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }
}
