/*
 * Binds one keyboard key string to a text view that turns white and enlarged while focused, and
 * grey at normal size otherwise. Clicks forward the bound string to an optional callback.
 */
package com.welrovan.cabletv.search.adapter.holder

import android.graphics.Color
import com.welrovan.cabletv.adapter.BaseViewHolder
import com.welrovan.cabletv.base.baseview.ASTextView
import com.welrovan.cabletv.ext.bigAnim
import com.welrovan.cabletv.ext.normal
import com.welrovan.cabletv.search.R
import com.welrovan.cabletv.search.databinding.KeyBoardViewItemLayoutBinding

class KeyBoardItemViewHolder (
     viewBinding: KeyBoardViewItemLayoutBinding,
     click: ((String)-> Unit)? =null
) : BaseViewHolder<KeyBoardViewItemLayoutBinding, String>(viewBinding) {

    init {
        viewBinding.keyBoardItem.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewBinding.keyBoardItem.setTextColor(Color.WHITE)
                v.bigAnim(1.1f)
            } else {
                viewBinding.keyBoardItem.setTextColor(v.resources.getColor(R.color.color_848484))
                v.normal()
            }
        }
        viewBinding.keyBoardItem.setOnClickListener {
            // Focus is read before the callback runs, so a click on an unfocused key still fires
            // the callback and then pulls focus onto that key.
            val view: ASTextView? = if (viewBinding.keyBoardItem.isFocused)  viewBinding.keyBoardItem else null
            // value is only set in itemBind, so a key must be bound before it can be clicked.
            click?.invoke(viewBinding.value!!)
            if (view == null) {
                viewBinding.keyBoardItem.requestFocus()
            }
        }
    }

    override fun itemBind(item: String) {
        viewBinding.value = item
        viewBinding.executePendingBindings()
    }
}
