/*
 * Gives a view press-and-release feedback: unless scaling is disabled, a pressed view shrinks to
 * 95% of its scale and grows back on release, and then the click listener fires. Touch events and
 * the Enter or D-pad center key drive the same state. A down event sets actionDown and starts
 * objectAnimatorDown. A matching up starts objectAnimatorUp and delivers the click, posted after
 * the animation length. The owner forwards its dispatchTouchEvent and dispatchKeyEventPreIme calls
 * here, and both return false so the view's normal handling still runs.
 */
package com.ant.standard.live.view.functionclick;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * One instance tracks one press at a time; the press flag and the saved scale belong to the
 * instance, so sharing it between views would mix their presses.
 */
public class ClickDelegateImpl implements ClickDelegate, Animator.AnimatorListener {

    public static final float CLICK_SCALE = 0.95f;/*缩放比例*/
    /**
     * Also used as the delay before a posted click, so the click lands when the restore animation
     * ends.
     */
    private int duration = 80;/*缩放时长 毫秒*/
    /**
     * Captured at each accepted press and reused on release, so the restore runs from 0.95 times
     * this value back to it without reading the view again.
     */
    private float scaleX;//控件原始缩放比例
    private ObjectAnimator objectAnimatorDown;//按下时，缩放动画
    private ObjectAnimator objectAnimatorUp;//松开时，缩放动画
    /**
     * The view handed to the listeners and used to post delayed clicks; only scaleView is
     * animated.
     */
    private final View view;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;
    private OnUpClickListener onUpClickListener;
    /**
     * Set only when a down is accepted, and an up or cancel is acted on only while it is true. So
     * an up whose down was refused during an animation is ignored.
     */
    private boolean actionDown;//是否已按下
    private boolean scaleDisable;//禁止缩放
    private View scaleView;

    public ClickDelegateImpl(View view) {
        this.view = view;
        scaleView = view;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Acts only on the first event of an Enter or D-pad center press, and only when a click or
     * long-click listener is set; auto-repeat events from a held key are skipped.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if ((onLongClickListener != null ||
                onClickListener != null)//长按或单击方法不为null才执行
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)//回车或确认键
                && event.getRepeatCount() == 0)//忽略长按时的重复事件
        {
            //缩放处理
            if (!actionDown
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && (objectAnimatorUp == null || !objectAnimatorUp.isRunning())//恢复动画未在执行
                    && (objectAnimatorDown == null || !objectAnimatorDown.isRunning())//缩小动画未在执行
            ) {
                // A down is accepted only while neither animation runs, so a press made during a
                // shrink or restore is dropped together with its up.
                actionDown = true;
                //缩小
                if (!scaleDisable) {
                    // Example: at scale 1.0 both axes animate from 1.0 to 0.95 over 80 ms; at 1.2
                    // they go to 1.14. scaleY is given the values derived from scaleX.
                    scaleX = scaleView.getScaleX();
                    clickEffectDown(scaleView, scaleX, scaleX * CLICK_SCALE, duration);
                }
            } else if (actionDown && event.getAction() == KeyEvent.ACTION_UP
                    && (objectAnimatorUp == null || !objectAnimatorUp.isRunning())//恢复动画未在执行
            ) {
                //恢复原来大小
                if (!scaleDisable) {
                    // The restore starts from the computed shrunken value, not from the view's
                    // current scale.
                    clickEffectUp(scaleView, CLICK_SCALE * scaleX, scaleX, duration);
                }
                actionDown = false;
                // With a long-click listener set, the release only restores the scale; no up
                // notice or click is sent.
                if (onLongClickListener != null) {//设置了长按事件时不处理单击
                    return false;
                }
                if (onClickListener != null) {//是否设置单击事件
                    if (onUpClickListener != null) {
                        onUpClickListener.onUpClickListener(view);//通知抬起事件
                    }
                    if (scaleDisable) {//点击后无缩放效果，立即执行
                        onClickListener.onClick(view);
                    } else {
                        // The runnable reads onClickListener when it runs, so it uses the listener
                        // set at that moment and does nothing if it was cleared within the delay.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (onClickListener != null) {
                                    onClickListener.onClick(view);
                                }
                            }
                        }, duration);//延迟到缩放动画结束后再触发点击
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike the key path, this returns at once when a long-click listener is set or no click
     * listener exists, so no scaling or press tracking happens then. Only DOWN, UP and CANCEL
     * change state, and MOVE passes through.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //触摸单击
        if (onLongClickListener != null) {//是否设置长按事件
            return false;
        }
        if (onClickListener == null) {
            return false;
        }
        //缩放处理
        if (!actionDown
                && event.getAction() == MotionEvent.ACTION_DOWN
                && (objectAnimatorUp == null || !objectAnimatorUp.isRunning())//恢复动画未在执行
                && (objectAnimatorDown == null || !objectAnimatorDown.isRunning())//缩小动画未在执行
        ) {
            actionDown = true;
            //缩小
            if (!scaleDisable) {
                scaleX = scaleView.getScaleX();
                clickEffectDown(scaleView, scaleX, scaleX * CLICK_SCALE, duration);
            }
        } else if (actionDown && event.getAction() == MotionEvent.ACTION_UP
                && (objectAnimatorUp == null || !objectAnimatorUp.isRunning())//恢复动画未在执行
        ) {
            //恢复原来大小
            if (!scaleDisable) {
                clickEffectUp(scaleView, CLICK_SCALE * scaleX, scaleX, duration);
            }
            actionDown = false;
            if (onLongClickListener != null) {//设置了长按事件时不处理单击
                return false;
            }
            if (onClickListener != null) {//是否设置单击事件
                if (onUpClickListener != null) {
                    onUpClickListener.onUpClickListener(view);//通知抬起事件
                }
                if (scaleDisable) {//点击后无缩放效果，立即执行
                    onClickListener.onClick(view);
                } else {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClickListener != null) {
                                onClickListener.onClick(view);
                            }
                        }
                    }, duration);//延迟到缩放动画结束后再触发点击
                }
            }
        } else if (actionDown && event.getAction() == MotionEvent.ACTION_CANCEL) {
            //恢复原来大小，不触发点击
            if (!scaleDisable) {
                // Cancel restores the scale and clears the flag without an up notice or click.
                clickEffectUp(scaleView, CLICK_SCALE * scaleX, scaleX, duration);
            }
            actionDown = false;
        }
        return false;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnUpClickListener(OnUpClickListener onUpClickListener) {
        this.onUpClickListener = onUpClickListener;
    }

    public void onDetach() {
    }

    /**
     * Change it only while not pressed; otherwise the release restores the new view from a scale
     * captured on the old one.
     */
    public void setScaleView(View scaleView) {
        this.scaleView = scaleView;
    }

    /**
     * <p>
     * 设置是否禁止缩放
     * </p>
     *
     * @param scaleDisable 为true时点击无缩放效果
     */
    public void setScaleDisable(boolean scaleDisable) {
        // When true, no animation runs and the click fires synchronously on release.
        this.scaleDisable = scaleDisable;
    }

    /**
     * 控件按下时的缩放动画
     */
    private void clickEffectDown(View view, float startScale, float endScale, int duration) {
        // Each call replaces the previous down animator, so the isRunning checks see only the
        // latest one; the property names resolve to View's setScaleX and setScaleY.
        objectAnimatorDown = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", startScale, endScale),
                PropertyValuesHolder.ofFloat("scaleY", startScale, endScale));
        objectAnimatorDown.setDuration(duration).start();
    }

    /**
     * 控件恢复时抬手的缩放效果动画
     */
    private void clickEffectUp(View view, float startScale, float endScale, int duration) {
        // Same as the down animation with the range reversed; it likewise replaces the earlier
        // instance.
        objectAnimatorUp = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", startScale, endScale),
                PropertyValuesHolder.ofFloat("scaleY", startScale, endScale));
        objectAnimatorUp.setDuration(duration).start();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
