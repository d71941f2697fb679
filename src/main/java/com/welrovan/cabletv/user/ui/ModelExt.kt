/*
 * Adds View extensions for showing and hiding through ViewUtil, for focus-driven zoom animations,
 * and for boolean branching. addFocusAnim zooms the view on each focus change and then forwards
 * the event to an optional listener. trueLet and falseLet run their block when the receiver
 * matches and then return NotDoElse, whose elseLet does nothing; otherwise they return DoElse.
 */
package com.welrovan.cabletv.user.ui

import android.view.View
import androidx.core.view.ViewCompat
import com.welrovan.cabletv.utils.ViewUtil

const val mDuration = 150L
const val mScale = 1.14f
/**
 *给View设置焦点处理
 */
fun View.showAndHideByFocus(hasFocus: Boolean) {
     if (hasFocus)
          show() else hide()
}

/**
 * 判断View是否显示
 */
fun View.isShow() = visibility == View.VISIBLE
/**
 * 显示View
 */
fun View.show() {
     ViewUtil.showView(this)
}

/**
 * 设置View不可见（保留占位）
 */
fun View.invisibleView() {
     ViewUtil.invisibleView(this)
}

/**
 * 隐藏View
 */
fun View.hide() {
     ViewUtil.hideView(this)
}

/**
 * 视图缩放【放大】
 * @param multiple 放大的倍数
 */
fun View.zoomIn(multiple:Float = mScale) {
     val height = this.height
     // The pivot sits at the centre so scaling grows from the middle; for a 200x100 view it is
     // (100, 50).
     pivotX = this.width / 2.toFloat()
     pivotY = height/ 2.toFloat()
     ViewCompat.animate(this)
             .scaleX(multiple)
             .scaleY(multiple)
             .setDuration(mDuration)
             .start()
}
fun View.zoomOut() {
     val height = this.height
     pivotX = this.width / 2.toFloat()
     pivotY = height/ 2.toFloat()
     ViewCompat.animate(this)
             .scaleX(1f)
             .scaleY(1f)
             .setDuration(300)
             .start()
}
/**
 * 视图缩放
 * @param focus true 放大 false 缩小
 * @param multiple 放大的倍数
 */
fun View.zoom(focus: Boolean,multiple:Float = mScale) {
     if (focus)
          zoomIn(multiple) else zoomOut()
}

/**
 * 设置带有放大效果的焦点监听器
 */
fun View.addFocusAnim(listener: View.OnFocusChangeListener? = null) {
     // This replaces any listener already set, so extra focus handling must be passed in as the
     // listener argument.
     onFocusChangeListener = View.OnFocusChangeListener { view, focus ->
          view.zoom(focus)
          listener?.onFocusChange(view,focus)
     }
}

infix fun Boolean.trueLet(trueBlock:(Boolean) -> Unit): Else {
     if (this) {
          trueBlock.invoke(this)
          return NotDoElse(this)
     }
     return DoElse(this)
}
infix fun Boolean.falseLet(falseBlock:(Boolean) -> Unit): Else {
     if (!this) {
          falseBlock.invoke(this)
          return NotDoElse(this)
     }
     return DoElse(this)
}
