/*
 * Lottie animation view that also implements the Gon sizing interface by forwarding every size,
 * padding and margin getter and setter to a GonViewDelegate built for this view. Each constructor
 * first creates the delegate and points Lottie's image asset folder at the folder LottieHelper
 * returns; the constructors that receive XML attributes then let the delegate read them. Layout
 * params pass through the delegate before the view stores them, so the delegate sees every params
 * object first.
 */
package com.ant.standard.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.ant.gonzalez.IGonView;
import com.ant.gonzalez.delegate.GonViewDelegate;
import com.welrovan.cabletv.utils.LottieHelper;

public class GonLottieAnimationView extends LottieAnimationView implements IGonView {

    /**
     * Created in init() by every constructor and never replaced, so every forwarding method below
     * can use it without a null check once construction has finished.
     */
    private GonViewDelegate delegate;

    /**
     * Code-only constructor: with no AttributeSet the delegate reads nothing, so Gon values here
     * come only from later setter calls.
     */
    public GonLottieAnimationView(Context context) {
        super(context);
        init();
    }

    public GonLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must run after init(), which creates the delegate this call uses.
        delegate.initAttributes(context, attrs);
    }

    public GonLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr goes only to the Lottie superclass; the delegate is given just the context
        // and the attributes.
        init();
        delegate.initAttributes(context, attrs);
    }

    private void init() {
        delegate = new GonViewDelegate(this);
        // Lottie resolves the image files referenced by an animation relative to this assets
        // folder, so the same folder applies to every instance.
        setImageAssetsFolder(LottieHelper.getLottieImageFolder());
    }

    // 先交给 delegate 处理，再应用到 View
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        delegate.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * Width and height are handed over together; like the other setters this only forwards,
     * leaving any effect on the view to the delegate.
     */
    @Override
    public void setGonSize(int width, int height) {
        delegate.setGonSize(width, height);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        delegate.setGonPadding(gonPadding);
    }

    /**
     * Four-side form: arguments reach the delegate in start, top, end, bottom order, exactly as
     * received.
     */
    @Override
    public void setGonPadding(int gonPaddingStart, int gonPaddingTop, int gonPaddingEnd, int gonPaddingBottom) {
        delegate.setGonPadding(gonPaddingStart, gonPaddingTop, gonPaddingEnd, gonPaddingBottom);
    }

    /**
     * Getters return whatever the delegate currently holds; this view caches no Gon values of its
     * own.
     */
    @Override
    public int getGonPaddingTop() {
        return delegate.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        delegate.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonMarginBottom() {
        return delegate.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        delegate.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public int getGonWidth() {
        return delegate.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        delegate.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return delegate.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        delegate.setGonHeight(gonHeight);
    }

    @Override
    public int getGonPaddingLeft(){
        return delegate.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        delegate.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingRight() {
        return delegate.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        delegate.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return delegate.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        delegate.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public int getGonMarginLeft() {
        return delegate.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        delegate.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return delegate.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        delegate.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return delegate.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        delegate.setGonMarginRight(gonMarginRight);
    }

    /**
     * Single-value margin, forwarded unchanged; how it maps onto the four sides is up to the
     * delegate.
     */
    @Override
    public void setGonMargin(int gonMarginAll) {
        delegate.setGonMargin(gonMarginAll);
    }

    /**
     * Four-side margin in start, top, end, bottom order, passed through as received.
     */
    @Override
    public void setGonMargin(int gonMarginStart, int gonMarginTop, int gonMarginEnd, int gonMarginBottom) {
        delegate.setGonMargin(gonMarginStart, gonMarginTop, gonMarginEnd, gonMarginBottom);
    }

}
