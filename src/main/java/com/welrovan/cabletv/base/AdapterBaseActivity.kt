/*
 * Base activity that wraps its context with ViewPumpContextWrapper, passes every resource lookup
 * through AdaptScreenUtils.adaptWidth with 1920, and implements Viewer by delegating to a
 * BaseViewerDelegate.
 */
package com.welrovan.cabletv.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.ant.mvparchitecture.viewer.Viewer
import com.dangbei.dbviewpump.ViewPumpContextWrapper
import com.welrovan.cabletv.utils.AdaptScreenUtils

open class AdapterBaseActivity : FragmentActivity(), Viewer by BaseViewerDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContext runs before super.onCreate, so the context is already set while
        // super.onCreate restores state.
        setContext(this)
        super.onCreate(savedInstanceState)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        return AdaptScreenUtils.adaptWidth(resources, 1920)
    }


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(
                newBase
            )
        )
    }

}
