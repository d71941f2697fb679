/*
 * Gives a view a press effect and a delayed click for the Enter and D-pad centre keys and for
 * touch. A press records the scale view's scaleX and shrinks it to 95 % over 80 ms. The matching
 * release grows it back and, when only a click listener is set, calls the release listener at once
 * and the click listener after the bounce. actionDown pairs each press with one release, and a new
 * press is refused while either animator still runs. Both dispatch methods always return false, so
 * the view's normal event handling still runs.
 */
package com.welrovan.cabletv.base.baseview.ext.fuctionclick;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.cabletv.base.AnimHelper;

public class ClickDelegateImpl implements ClickDelegate,
        Animator.AnimatorListener {

    /**
     * 封装业务的点击事件
     */
    private View.OnClickListener onClickListener;

    /**
     * 封装业务的长按事件
     */
    private View.OnLongClickListener onLongClickListener;

    /**
     * 封装业务的点击弹起事件
     */
    private OnUpClickListener onUpClickListener;

    /**
     * 点击时按下动画与回弹动画执行的时长
     */
    private int duration = 80;
    /**
     * Press scale factor: a view at scaleX 1.0 shrinks to 0.95, one at 1.1 shrinks to 1.045, and
     * each returns to its own starting value.
     */
    public static final float CLICK_SCALE = 0.95f;

    /**
     * The latest down and up animators; each effect call replaces its field, and the running
     * checks in both dispatch methods read them.
     */
    private ObjectAnimator objectAnimatorDown;

    private ObjectAnimator objectAnimatorUp;

    /**
     * 被点击的View,缩放动画默认作用于它,可通过setScaleView改为其他View
     */
    private final View view;
    private View scaleView;
    private boolean actionDown;
    private boolean scaleDisable;//缩放失效
    /**
     * scaleX captured at press; the release animates from it times CLICK_SCALE back to it, and
     * scaleY gets the same values.
     */
    private float scaleX;
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Key handling starts only for Enter or D-pad centre with some listener set; a view with
        // only a long-click listener still gets the press effect but no click.
        if ((onLongClickListener != null || onClickListener != null)
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            // Repeats from a held key are ignored, so holding Enter gives one press and one
            // release.
            if (event.getRepeatCount() == 0) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN && !actionDown) &&
                        ((objectAnimatorUp == null || !objectAnimatorUp.isRunning())
                                && (objectAnimatorDown == null || !objectAnimatorDown.isRunning()))) {
                    actionDown = true;
                    if (!scaleDisable) {
                        scaleX = scaleView.getScaleX();
                        clickEffectDown(scaleView, scaleX, scaleX * CLICK_SCALE, duration);
                    }
                } else if (actionDown && event.getAction() == KeyEvent.ACTION_UP && (objectAnimatorUp == null || !objectAnimatorUp.isRunning())) {
                    if (!scaleDisable)
                        clickEffectUp(scaleView, scaleX * CLICK_SCALE, scaleX, duration);
                    actionDown = false;
                    // The click fires only without a long-click listener, and the release listener
                    // is called first, synchronously.
                    if (onLongClickListener == null && onClickListener != null) {
                        if (onUpClickListener != null) onUpClickListener.onUpClickListener(view);
                        //根据开关控制点击回调的时机
                        if (scaleDisable) {
                            // With scaling off no bounce plays, so the click runs at once.
                            onClickListener.onClick(view);
                        } else {
                            // 等回弹动画结束后再回调点击事件
                            view.postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     // The listener is read again when the delayed run
                                                     // happens, so one cleared during the 80 ms gets no
                                                     // call.
                                                     if (onClickListener != null) {
                                                         onClickListener.onClick(view);
                                                     }
                                                 }
                                             }
                                    , duration);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Touch is handled only with a click listener and no long-click listener. Only DOWN, UP and
     * CANCEL are acted on; other actions pass through. It always returns false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onLongClickListener != null)
            return false;
        if (onClickListener == null)
            return false;
        if ((ev.getAction() == MotionEvent.ACTION_DOWN && !actionDown)
                && ((objectAnimatorUp == null || !objectAnimatorUp.isRunning())
                && (objectAnimatorDown == null || !objectAnimatorDown.isRunning()))) {
            actionDown = true;
            if (!scaleDisable) {
                scaleX = scaleView.getScaleX();
                clickEffectDown(scaleView, scaleX, scaleX * CLICK_SCALE, duration);
            }
        } else if (actionDown && ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled touch restores the scale and clears the press without any callback.
            if (!scaleDisable)
                clickEffectUp(scaleView, scaleX * CLICK_SCALE, scaleX, duration);
            actionDown = false;
        } else if (actionDown && ev.getAction() == MotionEvent.ACTION_UP && (objectAnimatorUp == null || !objectAnimatorUp.isRunning())) {
            if (!scaleDisable)
                clickEffectUp(scaleView, scaleX * CLICK_SCALE, scaleX, duration);
            actionDown = false;
            if (onLongClickListener == null && onClickListener != null) {
                if (onUpClickListener != null) onUpClickListener.onUpClickListener(view);
                //根据开关控制点击回调的时机
                if (scaleDisable) {
                    onClickListener.onClick(view);
                } else {
                    // Same timing as the key path: the click runs duration ms after release, once
                    // the bounce has ended.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClickListener != null) {
                                onClickListener.onClick(view);
                            }
                        }
                    }, duration);// 等回弹动画结束后再回调点击事件
                }
            }
        }
        return false;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    @Override
    public void setOnUpClickListener(OnUpClickListener listener) {
        onUpClickListener = listener;
    }

    /**
     * The scale target defaults to the clicked view itself, and scaling starts disabled when
     * animations are off globally.
     */
    public ClickDelegateImpl(View view) {
        this.view = view;
        this.scaleView = view;
        scaleDisable = AnimHelper.animationCode == 0;
    }

    /**
     * Only the animation target changes; callbacks still receive the view given to the
     * constructor.
     */
    public void setScaleView(View scaleView) {
        this.scaleView = scaleView;
    }

    /**
     * Turning scaling off also makes clicks fire at once instead of after the bounce.
     */
    public void setScaleDisable(boolean scaleDisable) {
        this.scaleDisable = scaleDisable;
    }

    /**
     * Animates scaleX and scaleY together from src to dest and keeps the animator so later events
     * can check whether it is still running.
     */
    private void clickEffectDown(View view, float src, float dest, int duration) {
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", src, dest);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", src, dest);
        objectAnimatorDown = ObjectAnimator.ofPropertyValuesHolder(view, holder1, holder2);
        objectAnimatorDown.setDuration(duration).start();
    }

    private void clickEffectUp(View view, float src, float dest, int duration) {
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", src, dest);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", src, dest);
        objectAnimatorUp = ObjectAnimator.ofPropertyValuesHolder(view, holder1, holder2);
        objectAnimatorUp.setDuration(duration).start();
    }

    public void onDetach() {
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
