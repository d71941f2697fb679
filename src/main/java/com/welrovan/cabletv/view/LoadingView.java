/*
 * An image that shows the loading icon and spins while it is on screen. Attaching to a window
 * starts an endless rotation, and detaching ends it. cancel can also be called directly and does
 * nothing when no animator is held.
 */
package com.welrovan.cabletv.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.ui.R;

public class LoadingView extends GonImageView {

    ObjectAnimator objectAnimator ;
    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(R.drawable.icon_loading);
    }

    public void startAnim(){
        // Turns from 0 to 356 degrees in one second, then restarts from 0 on each cycle.
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0F, 356.0F);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
    }

    public void cancel(){
        if(objectAnimator!=null) {
            objectAnimator.end();
            // Clearing the reference lets a later cancel or detach skip the end call.
            objectAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }
}
