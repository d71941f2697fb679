/*
 * Animates a view's horizontal scroll offset between 0 and the fixed scrollX given to the
 * constructor, using one ValueAnimator that both directions share. Each scroll call cancels any
 * running animation, restarts from the view's current offset, and replaces the listener so
 * animState tracks the new direction. animState blocks a repeat request in the direction already
 * running, and it returns to Normal when an animation ends.
 */
package com.welrovan.cabletv.search.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScrollAnimUtil(val view: View, val scrollX: Int) {

    /**
     * Set when an animation starts and reset to Normal when it ends.
     */
    private var animState: AnimState = AnimState.Normal

    /**
     * Built on first use. Each frame writes the animated int as the view's x scroll and keeps y at
     * 0.
     */
    private val anim by lazy {
        ValueAnimator().apply {
            interpolator = DecelerateInterpolator(1.0f)
            addUpdateListener {
                val nowValue = (it.animatedValue as Int)
                this@ScrollAnimUtil.view.scrollTo(nowValue, 0)
            }
        }
    }

    fun scrollToLeft(duration: Long = 500) {
        if (animState != AnimState.Left) {
            anim.also {
                view.clearAnimation()
                // This cancel happens before removeAllListeners, so the previous listener still
                // receives it.
                it.cancel()
                it.duration = duration
                // Starts from wherever the view sits now. For example, if scrollX is 300 and the
                // view is at 0, it animates 0 to 300.
                it.setIntValues(view.scrollX, scrollX)
                // Removes the other direction's listener so that only one listener updates
                // animState.
                it.removeAllListeners()
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        animState = AnimState.Left
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        animState = AnimState.Normal
                    }

                    override fun onAnimationCancel(animator: Animator) = Unit
                    override fun onAnimationRepeat(animator: Animator) = Unit
                })
                it.start()
            }
        }
    }

    fun scrollToRight(duration: Long = 500) {
        if (animState != AnimState.Right) {
            anim.also {
                view.clearAnimation()
                anim.cancel()
                it.duration = duration
                // A target of 0 returns the view to its unscrolled position.
                it.setIntValues(view.scrollX, 0)
                it.removeAllListeners()
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        animState = AnimState.Right
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        animState = AnimState.Normal
                    }

                    override fun onAnimationCancel(animator: Animator) = Unit
                    override fun onAnimationRepeat(animator: Animator) = Unit

                })
                it.start()
            }
        }
    }
}
