/*
 * Inflates a data-binding layout with this ViewGroup's context and parent layout params, without
 * attaching it; the caller adds the view.
 */
package com.welrovan.cabletv.search.base.ext

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun <T : ViewDataBinding> ViewGroup.inflate(@LayoutRes layoutId: Int): T =
    DataBindingUtil.inflate<T>(LayoutInflater.from(context), layoutId, this, false)
