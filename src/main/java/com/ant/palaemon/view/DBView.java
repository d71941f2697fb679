/*
 * Plain-view counterpart of the focusable text element: it extends GonView and implements
 * PalaemonFocusView by forwarding each navigation, focus-target, listener, focus ratio and
 * focused-background call to a PalaemonFocusViewSystemDelegate. Each constructor creates the
 * delegate in init(), and constructors given an AttributeSet then let the delegate read those
 * attributes, which only works in that order. No marquee handling or extra focus flag is kept in
 * this class.
 */
package com.ant.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ant.gonzalez.view.GonView;
import com.ant.palaemon.delegate.PalaemonFocusViewSystemDelegate;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.interfaces.PalaemonFocusListener;
import com.ant.palaemon.interfaces.PalaemonFocusView;
import com.ant.palaemon.interfaces.PalaemonKeyListener;

/**
 * 感应View
 */

public class DBView extends GonView implements PalaemonFocusView {

    PalaemonFocusViewSystemDelegate mPalaemonFocusViewSystemDelegate;

    public DBView(Context context) {
        // Null attributes and no initAttributes call, so the delegate keeps its defaults.
        super(context, null);
        init();
    }

    public DBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Depends on init() having just created the delegate on the line above.
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    public DBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        mPalaemonFocusViewSystemDelegate.initAttributes(context, attrs);
    }

    private void init() {
        mPalaemonFocusViewSystemDelegate = new PalaemonFocusViewSystemDelegate(this);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Only passes through to the platform; palaemon focus requests go through
        // requestPalaemonFocus and the delegate instead.
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestPalaemonFocus() {
        // Focus is handled by the delegate, which was bound to this view when it was created.
        mPalaemonFocusViewSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left() {
        // Returns the delegate's answer unchanged; up, right and down follow the same pattern with
        // their own directions.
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
        // Id and View setters for each direction go to separate delegate methods, so a target can
        // be given either by layout id or by reference.
        mPalaemonFocusViewSystemDelegate.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View view) {
        mPalaemonFocusViewSystemDelegate.setFocusLeftView(view);
    }

    @Override
    @Deprecated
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
