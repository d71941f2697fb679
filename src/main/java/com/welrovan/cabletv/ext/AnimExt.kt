/*
 * Scale extensions that animate a View's scaleX and scaleY together: bigAnim enlarges the view
 * with a bounce, and normal sets both axes back, to 1 by default.
 */
package com.welrovan.cabletv.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * @Des: 自定义动画
 */

/**
 * 放大
 * @param scale 缩放比例
 * @param time       动画完成时间
 */
fun View.bigAnim(scale: Float = 1.1f, time: Long = 200L) {
    // With a single value, ofFloat starts from the view's current scale, so a call made
    // mid-animation continues from wherever the view is.
    val anim = ObjectAnimator.ofFloat(this, "scaleX", scale)
    val anim1 = ObjectAnimator.ofFloat(this, "scaleY", scale)
    val set = AnimatorSet()
    set.playTogether(anim, anim1)
    set.duration = time
    // A tension of 10 carries the scale well past the target, for example beyond 1.1, before it
    // settles back.
    set.interpolator = OvershootInterpolator(10.0f)
    set.start()
}

/**
 * 普通
 * @param scale 缩放比例
 * @param time  动画完成时间
 */
fun View.normal(scale: Float = 1f, time: Long = 200L) {
    val anim = ObjectAnimator.ofFloat(this, "scaleX", scale)
    val anim1 = ObjectAnimator.ofFloat(this, "scaleY", scale)
    val set = AnimatorSet()
    set.playTogether(anim, anim1)
    set.duration = time
    set.start()
}
