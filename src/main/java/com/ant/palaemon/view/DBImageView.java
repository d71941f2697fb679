/*
 * An image view that satisfies PalaemonFocusView by forwarding each interface method to a
 * PalaemonFocusViewSystemDelegate it creates for itself. Construction runs in a fixed order: the
 * parent builds the view, init creates the delegate, and, when an AttributeSet is given, the
 * delegate reads it. Focus targets in four directions, the focus and key listeners, the focus
 * ratio and the focused background are stored in the delegate, so the view only passes calls
 * along.
 */
package com.ant.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ant.gonzalez.view.GonImageView;
import com.ant.palaemon.delegate.PalaemonFocusViewSystemDelegate;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.interfaces.PalaemonFocusListener;
import com.ant.palaemon.interfaces.PalaemonFocusView;
import com.ant.palaemon.interfaces.PalaemonKeyListener;

/**
 * 感应图片
 */

public class DBImageView extends GonImageView implements PalaemonFocusView {

    /**
     * Assigned only in init, once per instance; until then it is null, so nothing may reach it
     * before init has run.
     */
    PalaemonFocusViewSystemDelegate mPalaemonFocusViewSystemDelegate;

    /**
     * Hands the parent a null AttributeSet and skips initAttributes, leaving the delegate with its
     * own defaults.
     */
    public DBImageView(Context context) {
        super(context, null);
        init();
    }

    public DBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Order matters: initAttributes is called on the field that init has just assigned; before
        // init it would be null and throw.
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    public DBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr reaches only the parent; the delegate is given attrs alone.
        super(context, attrs, defStyleAttr);
        init();
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    private void init() {
        mPalaemonFocusViewSystemDelegate = new PalaemonFocusViewSystemDelegate(this);
    }

    @Override
    public void requestPalaemonFocus() {
        mPalaemonFocusViewSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        // The boolean comes straight from the delegate; the other three directions are forwarded
        // the same way.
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
        // Each direction has an id setter and a view setter, both forwarded as given; this class
        // keeps neither value.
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
