/*
 * Builds float ValueAnimators through setters that return the same instance, so creation,
 * duration, update listener, cancel listener and start can be chained in one expression. A single
 * cancel callback is bridged from the standard Animator listener, and clear tears an animator down
 * by cancelling it and dropping its listeners.
 */
package com.welrovan.cabletv.base.baseview.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class CustomAnimator extends ValueAnimator {
    public interface CustomAnimatorCancelListener {
        void animatorCancel();
    }

    private CustomAnimatorCancelListener cancelListener;

    /**
     * Forwards only cancellation to cancelListener; it is attached by addCancelListener, not at
     * construction.
     */
    private AnimatorListener animatorListener = new AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (cancelListener != null)
                cancelListener.animatorCancel();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Every animator made here waits 50 ms after start before it begins running.
     */
    public static CustomAnimator ofCFloat(float... values) {
        CustomAnimator animator = new CustomAnimator();
        animator.setStartDelay(50L);
        animator.setFloatValues(values);
        return animator;
    }

    public CustomAnimator setCStarDelay(int startDelay) {
        return this;
    }


    public CustomAnimator setCDuration(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    duration);
        }
        setDuration(duration);
        return this;
    }

    public CustomAnimator addCUpdateListener(ValueAnimator.AnimatorUpdateListener mUpdateListener) {
        addUpdateListener(mUpdateListener);
        return this;
    }

    /**
     * Holds one callback, so a later call replaces the earlier one.
     */
    public CustomAnimator addCancelListener(CustomAnimatorCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        addListener(animatorListener);
        return this;
    }

    public CustomAnimator CStart() {
        start();
        return this;
    }

    /**
     * A null animator is ignored; cancel runs before the listeners are removed so a registered
     * cancel listener can still be notified.
     */
    public static void clear(CustomAnimator animator){
        if (animator != null){
            animator.cancel();
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
        }
    }
}
