/*
 * A frame layout for D-pad focus that hands most focus work to two delegates. The focus-move
 * delegate exists only when PalaemonManager reports auto move drawing; it sees every key event and
 * the detach from the window. The system delegate holds the directional focus targets, the key
 * listener, the focus ratio and the focus background. With block focus on, the layout takes focus
 * as one unit: requestFocus passes focus to a child, requestChildFocus blocks descendants again,
 * and focusSearch unblocks the ancestors of the view it finds. Each constructor calls init before
 * initAttributes, because initAttributes uses the system delegate.
 */
package com.ant.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.palaemon.R;
import com.ant.palaemon.delegate.BasePalaemonFocusViewGroupSystemDelegate;
import com.ant.palaemon.delegate.PalaemonFocusMoveDelegate;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.helper.PalaemonManager;
import com.ant.palaemon.interfaces.PalaemonFocusListener;
import com.ant.palaemon.interfaces.PalaemonFocusViewGroup;
import com.ant.palaemon.interfaces.PalaemonKeyListener;

/**
 * DbFrameLayout{@link GonFrameLayout}
 */
public class DBFrameLayout extends GonFrameLayout implements
        PalaemonFocusViewGroup {

    /**
     * When true, the layout itself is focusable and blocks its descendants, except for the short
     * windows opened by requestFocus and focusSearch.
     */
    private boolean isBlockFocus = false;

    /**@see PalaemonFocusMoveDelegate*/
    private PalaemonFocusMoveDelegate palaemonFocusMoveDelegate;

    /**@see BasePalaemonFocusViewGroupSystemDelegate*/
    private BasePalaemonFocusViewGroupSystemDelegate mBasePalaemonFocusViewGroupSystemDelegate;

    public DBFrameLayout(Context context) {
        super(context);
        init();
    }

    public DBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributes(context, attrs);
    }

    public DBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs);
    }

    public DBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initAttributes(context, attrs);
    }

    /**
     * The move delegate may stay null, so every method that uses it checks for null first and does
     * nothing without it.
     */
    private void init() {
        if (PalaemonManager.getInstance().isAutoMoveDrawing()) {
            palaemonFocusMoveDelegate = new PalaemonFocusMoveDelegate(this);
        }
        mBasePalaemonFocusViewGroupSystemDelegate = new BasePalaemonFocusViewGroupSystemDelegate(this);
    }

    public void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // pal_focus_block defaults to the current flag, which is false at construction, so a
            // layout without the attribute is not blocked.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
            try {
                setBlockFocus(ta.getBoolean(R.styleable.PalaemonView_pal_focus_block, isBlockFocus));
            } finally {
                ta.recycle();
            }
            // This needs the system delegate that init creates; calling it before init would
            // dereference a null field.
            mBasePalaemonFocusViewGroupSystemDelegate.initAttributes(context, attrs);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The delegate sees the key before normal dispatch, but its return value is ignored, so it
        // cannot consume the key.
        if (palaemonFocusMoveDelegate != null) {
            palaemonFocusMoveDelegate.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (palaemonFocusMoveDelegate != null) {
            palaemonFocusMoveDelegate.onDetachedFromWindow();
        }
    }

    /**
     * This has no effect when auto move drawing was off at construction, because the move delegate
     * was never created.
     */
    public void setDrawFocusedBgDisable(boolean disable) {
        if (palaemonFocusMoveDelegate != null) {
            palaemonFocusMoveDelegate.setDrawFocusedBgDisable(disable);
        }
    }

    @Deprecated
    public void setScaleBgDisable(boolean disable) {
        if (palaemonFocusMoveDelegate != null) {
            palaemonFocusMoveDelegate.setScaleBgDisable(disable);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Turning off its own focusability and allowing descendants lets super.requestFocus place
        // focus on a child instead of on the layout.
        if (isBlockFocus) {
            setFocusable(false);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Once a child holds focus, the blocked state comes back, so a later search from outside
        // lands on the layout as a whole.
        super.requestChildFocus(child, focused);
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The search runs with descendants allowed. Then every ancestor of the found view, up to
        // the first parent that is not a View, is changed from blocking to after-descendants so
        // that the target can take focus. A null result ends the loop at once.
        if (isBlockFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            View search = super.focusSearch(focused, direction);
            View parent1 = search;
            while (true) {
                if (parent1 instanceof ViewGroup) {
                    ViewGroup pv = (ViewGroup) parent1;
                    if (pv.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        pv.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }
                }
                if (parent1 != null && parent1.getParent() != null && parent1.getParent() instanceof View) {
                    parent1 = (View) parent1.getParent();
                } else {
                    break;
                }
            }
            return search;
        } else {
            return super.focusSearch(focused, direction);
        }
    }

    public void setOnGlobalFocusChangedListner(PalaemonFocusMoveDelegate.OnGlobalFocusChangedListener onGlobalFocusChangedListner) {
        if (palaemonFocusMoveDelegate != null) {
            this.palaemonFocusMoveDelegate.setOnGlobalFocusChangedListener(onGlobalFocusChangedListner);
        }
    }

    public void setOnFocusedViewScaleListener(PalaemonFocusMoveDelegate.OnFocusedViewScaleListener onFocusedViewScaleListener) {
        if (palaemonFocusMoveDelegate != null) {
            this.palaemonFocusMoveDelegate.setOnFocusedViewScaleListener(onFocusedViewScaleListener);
        }
    }

    ////////////////////////////////
    /*以下是辅助设置nextFocus[Direction]Id方法*/
    /////////////////////////////////


    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener l) {
        // The directional targets, the key callbacks and the focus ratio and background below all
        // forward to the system delegate, which keeps that state.
        mBasePalaemonFocusViewGroupSystemDelegate.setOnPalaemonFocusListener(l);
    }

    @Override
    public void requestPalaemonFocus() {
        mBasePalaemonFocusViewGroupSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left(KeyEvent event) {
        return mBasePalaemonFocusViewGroupSystemDelegate.left(event);
    }

    @Override
    public boolean up(KeyEvent event) {
        return mBasePalaemonFocusViewGroupSystemDelegate.up(event);
    }

    @Override
    public boolean right(KeyEvent event) {
        return mBasePalaemonFocusViewGroupSystemDelegate.right(event);
    }

    @Override
    public boolean down(KeyEvent event) {
        return mBasePalaemonFocusViewGroupSystemDelegate.down(event);
    }

    @Override
    public void setFocusLeftId(@IdRes int left) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftId(left);
    }

    @Override
    public void setFocusLeftView(View left) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftView(left);
    }

    @Override
    public void setFocusRightId(@IdRes int right) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightId(right);
    }

    @Override
    public void setFocusRightView(View right) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightView(right);
    }

    @Override
    public void setFocusUpId(@IdRes int up) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpId(up);
    }

    @Override
    public void setFocusUpView(View up) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpView(up);
    }

    @Override
    public void setFocusDownId(@IdRes int down) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownId(down);
    }

    @Override
    public void setFocusDownView(View down) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownView(down);
    }


    /**
     * This returns the flag only; the current focusability can differ while requestFocus or
     * focusSearch has it opened.
     */
    public boolean isBlockFocus() {
        return isBlockFocus;
    }

    /**
     * Clearing the flag only stores false; the focusable and descendant-focusability values set
     * earlier stay as they are.
     */
    public void setBlockFocus(boolean blockFocus) {
        isBlockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public @NonNull FocusedBgResource getOnFocusBgRes() {
        return mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(@NonNull FocusedBgResource onFocusBgRes) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusBgRes(onFocusBgRes);
    }

    @Override
    public float getOnFocusRatio() {
        return mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusRatio();
    }

    public void setPalaemonKeyListener(PalaemonKeyListener listener) {
        mBasePalaemonFocusViewGroupSystemDelegate.setPalaemonKeyListener(listener);
    }
}
