package com.ant.standard.live.animation;

import android.animation.Animator;

/**
 * An animator listener that hands on only the start and the end of an animation.
 */
public abstract class LiveAnimationListener implements Animator.AnimatorListener {

    protected abstract void animationStart();

    protected abstract void animationEnd();

    @Override
    public void onAnimationStart(Animator animation) {
        animationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
