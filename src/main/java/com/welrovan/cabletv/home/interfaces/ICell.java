/*
 * Abstract RelativeLayout base for focusable home-screen cells. On every focus change the
 * framework handling runs first, and then gainFocus and direction go to executeFocusChanged, an
 * empty hook for subclasses. onFocusAnimator, onUnFocusAnimator and setLayoutId are likewise empty
 * or default hooks. Each subclass must decide through findCanFocusInLayout whether focus may enter
 * for a given key direction.
 */
package com.welrovan.cabletv.home.interfaces;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welrovan.cabletv.home.view.HaloImageView;

public abstract class ICell extends RelativeLayout implements CellInterface {

    //目标缩放比例
    protected float mTargetScale = 1.14f;
    //Cell圆角
    protected int mRadius = 5;
    //焦点放大动画
    protected ObjectAnimator mFocusObjectAnimator;
    //焦点缩小动画
    protected ObjectAnimator mUnFocusObjectAnimator;
    //基类TAG信息
    protected String TAG = "[module_ui]" + getClass().getSimpleName() + "(" + hashCode() + ")";

    /**
     * Not assigned by this class.
     */
    protected HaloImageView mBg;

    public ICell(Context context) {
        // Both shorter constructors chain to the three-argument form, passing null attributes and
        // style 0.
        this(context, null);
    }

    public ICell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ICell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 创建Cell获取焦点的遮罩动画
     */
    protected void onFocusAnimator() {
    }

    /**
     * 创建Cell失去焦点的遮罩动画
     */
    protected void onUnFocusAnimator() {

    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // super keeps the framework's own focus handling in place; the subclass hook runs only
        // after it.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        executeFocusChanged(gainFocus, direction);
    }

    /**
     * @return id layoutId
     */
    protected int setLayoutId() {
        // The default returns 0, which is never a valid Android resource id.
        return 0;
    }

    /**
     * 焦点改变回调事件
     *
     * @param gainFocus 是否获取焦点
     * @param direction 焦点移动方向
     */
    protected void executeFocusChanged(boolean gainFocus, int direction) {
    }

    /**
     * Cell圆角处理
     *
     * @param radius   cell圆角半径
     */
    public void setRadius( int radius) {
        // Only stores the value; nothing in this class redraws or clips when it changes.
        this.mRadius = radius;
    }

    /**
     * 是否能获取焦点
     * @param direction 按键方向
     */
    public abstract boolean findCanFocusInLayout(int direction);

}
