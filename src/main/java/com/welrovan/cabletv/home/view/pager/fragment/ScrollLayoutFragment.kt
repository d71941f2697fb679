/*
 * Hosts one VScrollLayout page built from a CellsInfo and its index, and defers the data binding
 * until LazyFragment calls lazyInit. newInstance packs both values into the arguments.
 * onCreateView inflates and keeps the layout, lazyInit pushes the arguments into it, and
 * onDestroyView tears its views down.
 */
package com.welrovan.cabletv.home.view.pager.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.welrovan.cabletv.home.MyApplication
import com.welrovan.cabletv.home.R
import com.welrovan.cabletv.home.model.CellsInfo
import com.welrovan.cabletv.home.view.ver2.VScrollLayout

class ScrollLayoutFragment : LazyFragment() {

    private var scrollLayout: VScrollLayout? = null

    companion object {
        const val SCROLL_LAYOUT_TAG = "SCROLL_LAYOUT_TAG"
        const val SCROLL_LAYOUT_INDEX = "SCROLL_LAYOUT_INDEX"

        /**
         * 创建实例
         */
        @JvmStatic
        fun newInstance(info: CellsInfo, index: Int): ScrollLayoutFragment {
            val fragment = ScrollLayoutFragment()
            val bundle = Bundle()
            bundle.putSerializable(SCROLL_LAYOUT_TAG, info)
            bundle.putInt(SCROLL_LAYOUT_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("LazyFragment", "onCreateView:!!!!!!!")
        scrollLayout = inflater.inflate(R.layout.scroll_layout, container, false) as VScrollLayout
        return scrollLayout!!
    }

    override fun lazyInit() {
        // Does nothing if lazyInit arrives before onCreateView has set the layout.
        if (scrollLayout != null) {
            val info =
                arguments?.getSerializable(SCROLL_LAYOUT_TAG) as CellsInfo
            // -1 is the default when no index was stored, and such a fragment skips binding
            // entirely.
            val index = arguments?.getInt(SCROLL_LAYOUT_INDEX, -1)!!
            if (index == -1) return
            scrollLayout!!.updateData(index, info)
            scrollLayout!!.updateView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollLayout?.let {
            Log.e("aaaaaaaaaaaaaaaa","remove all views ...... ")
            it.destroyView()
            it.removeAllViewsInLayout()
        }
        // Clears Glide's memory cache for the whole application, not only this page's images, each
        // time a page's view is destroyed.
        Glide.get(MyApplication.getApplication()).clearMemory();
    }

    fun getScrollLayout(): VScrollLayout? {
        return scrollLayout
    }
}
