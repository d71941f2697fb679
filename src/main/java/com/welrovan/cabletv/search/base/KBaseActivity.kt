/*
 * Base activity that builds its view binding with the constructor-supplied inflater function and
 * makes it the content view. It then runs the setup hooks in a fixed order: initialize,
 * initListener, initData, loadData. The binding sits behind a releasable delegate and is passed to
 * release() in onDestroy.
 */
package com.welrovan.cabletv.search.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.welrovan.cabletv.base.AdapterBaseActivity
import com.welrovan.cabletv.search.base.delegate.release
import com.welrovan.cabletv.search.base.delegate.releasableNotNull

abstract class KBaseActivity<T : ViewBinding> constructor(val inflater: (layoutInflater: LayoutInflater) -> T) :
    AdapterBaseActivity() {
    protected var viewBinding: T by releasableNotNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before setContentView and the hooks, since they all read viewBinding.
        viewBinding = inflater(getLayoutInflater())
        setContentView(viewBinding.root)
        initialize()
        initListener()
        initData()
        loadData()
    }

    open fun initialize() {}

    abstract fun initListener()

    abstract fun initData()

    abstract fun loadData()

    override fun onDestroy() {
        super.onDestroy()
        (this::viewBinding).release()
    }
}
