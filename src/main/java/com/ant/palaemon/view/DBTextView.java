/*
 * Wraps GonTextView as a focusable text element of the palaemon focus system. Each directional
 * move, focus-target setter, listener, focus ratio and focused-background call is passed straight
 * to a PalaemonFocusViewSystemDelegate, which each constructor builds through init(). Constructors
 * that receive an AttributeSet then hand it to the delegate, so the delegate must already exist.
 * On top of that the view runs a marquee: startMarquee posts a MarqueeRunnable after a 500 ms
 * delay, and both stopMarquee and detaching from the window cancel any post still pending.
 */
package com.ant.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ant.gonzalez.view.GonTextView;
import com.ant.palaemon.delegate.PalaemonFocusViewSystemDelegate;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.helper.MarqueeRunnable;
import com.ant.palaemon.interfaces.PalaemonFocusListener;
import com.ant.palaemon.interfaces.PalaemonFocusView;
import com.ant.palaemon.interfaces.PalaemonKeyListener;

import java.lang.ref.WeakReference;

/**
 * 感应文本框
 */

public class DBTextView extends GonTextView implements PalaemonFocusView {

    private boolean isFocused;
    /**
     * Created lazily by startMarquee and reused across calls; onDetachedFromWindow nulls it, so
     * the next start builds a fresh one.
     */
    private Runnable runnableMarquee;
    PalaemonFocusViewSystemDelegate mPalaemonFocusViewSystemDelegate;
    /**
     * Handed to MarqueeRunnable so that the posted runnable reaches this view only through a weak
     * reference.
     */
    private WeakReference<DBTextView> weakReference = new WeakReference<>(this);

    public DBTextView(Context context) {
        // Passes null attributes and, unlike the other constructors, skips initAttributes, so the
        // delegate keeps its defaults.
        super(context, null);
        init();
    }

    public DBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must run after init(), because init() is where the delegate is created; calling it
        // earlier would dereference a null field.
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    public DBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    private void init() {
        mPalaemonFocusViewSystemDelegate = new PalaemonFocusViewSystemDelegate(this);
    }

    @Override
    public boolean isFocused() {
        // Reports focus if either the local flag or the platform focus state is set; the flag
        // starts false, so by default the result matches the platform.
        return isFocused || super.isFocused();
    }

    @Override
    public void startMarquee() {
        // Drops any post still waiting so that repeated calls restart the delay instead of queuing
        // several runs: calls at 0 ms and 300 ms give a single run at about 800 ms.
        removeCallbacks(runnableMarquee);
        if (runnableMarquee == null) {
            runnableMarquee = new MarqueeRunnable(weakReference);
        }
        postDelayed(runnableMarquee, 500);
    }

    @Override
    public void stopMarquee() {
        removeCallbacks(runnableMarquee);
        // Besides cancelling a start that has not fired yet, this clears the selected state, which
        // TextView needs for marquee scrolling.
        setSelected(false);
    }

    /**
     * Not part of PalaemonFocusView; it only forwards the duration to the delegate.
     */
    public void setInteractKeyDuration(int duration) {
        mPalaemonFocusViewSystemDelegate.setInteractKeyDuration(duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(runnableMarquee);
        // Releasing the runnable means that a startMarquee after reattachment creates a new one
        // from the same weak reference.
        runnableMarquee = null;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * 获取焦点
     */
    @Override
    public void requestPalaemonFocus() {
        mPalaemonFocusViewSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        return mPalaemonFocusViewSystemDelegate.left();
    }

    @Override
    public boolean up() {
        return mPalaemonFocusViewSystemDelegate.up();
    }

    @Override
    public boolean right() {
        return mPalaemonFocusViewSystemDelegate.right();
    }

    @Override
    public boolean down() {
        return mPalaemonFocusViewSystemDelegate.down();
    }

    @Override
    public void setFocusLeftId(int id) {
        mPalaemonFocusViewSystemDelegate.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View view) {
        mPalaemonFocusViewSystemDelegate.setFocusLeftView(view);
    }

    @Override
    public void setFocusRightId(int id) {
        mPalaemonFocusViewSystemDelegate.setFocusRightId(id);
    }

    @Override
    public void setFocusRightView(View view) {
        mPalaemonFocusViewSystemDelegate.setFocusRightView(view);
    }

    @Override
    public void setFocusUpId(int id) {
        mPalaemonFocusViewSystemDelegate.setFocusUpId(id);
    }

    @Override
    public void setFocusUpView(View view) {
        mPalaemonFocusViewSystemDelegate.setFocusUpView(view);
    }

    @Override
    public void setFocusDownId(int id) {
        mPalaemonFocusViewSystemDelegate.setFocusDownId(id);
    }

    @Override
    public void setFocusDownView(View view) {
        mPalaemonFocusViewSystemDelegate.setFocusDownView(view);
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener l) {
        mPalaemonFocusViewSystemDelegate.setOnPalaemonFocusListener(l);
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener l) {
        mPalaemonFocusViewSystemDelegate.setOnPalaemonKeyListener(l);
    }

    @Override
    public void setOnFocusRatio(float ratio) {
        mPalaemonFocusViewSystemDelegate.setOnFocusRatio(ratio);
    }

    @Override
    public float getOnFocusRatio() {
        return mPalaemonFocusViewSystemDelegate.getOnFocusRatio();
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return mPalaemonFocusViewSystemDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource bgRes) {
        mPalaemonFocusViewSystemDelegate.setOnFocusBgRes(bgRes);
    }
}
