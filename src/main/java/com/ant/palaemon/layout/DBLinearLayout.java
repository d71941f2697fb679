/*
 * A GonLinearLayout that gets PalaemonFocusViewGroup behaviour by forwarding every interface call
 * to a BasePalaemonFocusViewGroupSystemDelegate made in init. In block-focus mode the layout is
 * focusable and blocks its descendants, so a D-pad search from outside lands on the layout itself,
 * where the delegate's key listener sends focus on. requestFocus and focusSearch open it to its
 * children while focus passes through. requestChildFocus closes it again once a child has taken
 * focus.
 */
package com.ant.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.palaemon.R;
import com.ant.palaemon.delegate.BasePalaemonFocusViewGroupSystemDelegate;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.interfaces.PalaemonFocusListener;
import com.ant.palaemon.interfaces.PalaemonFocusViewGroup;
import com.ant.palaemon.interfaces.PalaemonKeyListener;

/**
 * DBLinearLayout{@link GonLinearLayout}: the linear version of {@link DBFrameLayout}, with the same
 * block-focus mode (the layout is the focus target and opens to its children only while a focus
 * request or search passes through).
 */
public class DBLinearLayout extends GonLinearLayout implements PalaemonFocusViewGroup {

    /**
     * Off by default; set from pal_focus_block or through setBlockFocus.
     */
    private boolean isBlockFocus = false;

    /**
     * Created in every constructor before attributes are read, since initAttributes forwards to
     * it.
     */
    private BasePalaemonFocusViewGroupSystemDelegate mBasePalaemonFocusViewGroupSystemDelegate;

    public DBLinearLayout(Context context) {
        super(context);
        // The one-argument constructor has no attributes, so block mode and the targets start at
        // their defaults.
        init();
    }

    public DBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttributes(context, attrs);
    }

    public DBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs);
    }

    private void init() {
        mBasePalaemonFocusViewGroupSystemDelegate = new BasePalaemonFocusViewGroupSystemDelegate(this);
    }

    /**
     * Null attrs reads nothing; the block flag is read with the current value as its default.
     */
    public void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
            try {
                setBlockFocus(ta.getBoolean(R.styleable.PalaemonView_pal_focus_block, isBlockFocus));
            } finally {
                ta.recycle();
            }
            // The delegate reads the same PalaemonView attributes for its targets and ratio.
            mBasePalaemonFocusViewGroupSystemDelegate.initAttributes(context, attrs);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Made unfocusable with descendants allowed, so the request goes to a focusable child
        // instead of the layout; with no focusable child, the layout takes no focus.
        if (isBlockFocus) {
            setFocusable(false);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The parent call records the new focus first, and then the layout blocks again, so the
        // next search from outside lands on the layout and not on a child.
        super.requestChildFocus(child, focused);
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Without block mode, the normal search runs unchanged.
        if (!isBlockFocus) {
            return super.focusSearch(focused, direction);
        }
        // Opens this layout, then every blocking ancestor of the view found, so it can take focus.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // The layout stays open after the search and is closed again only when a child takes focus
        // through requestChildFocus; a null result skips the loop.
        View search = super.focusSearch(focused, direction);
        View parent = search;
        while (parent != null) {
            if (parent instanceof ViewGroup
                    && ((ViewGroup) parent).getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                ((ViewGroup) parent).setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            }
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return search;
    }

    public boolean isBlockFocus() {
        return isBlockFocus;
    }

    public void setBlockFocus(boolean blockFocus) {
        // True puts the layout into the blocked state at once; false only clears the flag and
        // leaves focusability as it is.
        isBlockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener l) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnPalaemonFocusListener(l);
    }

    @Override
    public void requestPalaemonFocus() {
        // The delegate opens the blocking ancestors above this layout and then calls requestFocus,
        // which in block mode passes focus on to a child.
        mBasePalaemonFocusViewGroupSystemDelegate.requestPalaemonFocus();
    }

    @Override
    public boolean left(KeyEvent event) {
        // The delegate's key listener also runs this on a left key-down while the layout itself
        // holds focus.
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
    public void setFocusLeftId(int left) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftId(left);
    }

    @Override
    public void setFocusLeftView(View left) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusLeftView(left);
    }

    @Override
    public void setFocusRightId(int right) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightId(right);
    }

    @Override
    public void setFocusRightView(View right) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusRightView(right);
    }

    @Override
    public void setFocusUpId(int up) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpId(up);
    }

    @Override
    public void setFocusUpView(View up) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusUpView(up);
    }

    @Override
    public void setFocusDownId(int down) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownId(down);
    }

    @Override
    public void setFocusDownView(View down) {
        mBasePalaemonFocusViewGroupSystemDelegate.setFocusDownView(down);
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        // The PalaemonFocusMoveDelegate of an enclosing container reads this when the layout gains
        // focus.
        mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public float getOnFocusRatio() {
        return mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusRatio();
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return mBasePalaemonFocusViewGroupSystemDelegate.getOnFocusBgRes();
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource onFocusBgRes) {
        mBasePalaemonFocusViewGroupSystemDelegate.setOnFocusBgRes(onFocusBgRes);
    }

    /**
     * Not part of PalaemonFocusViewGroup; the listener sees key-downs before the direction targets
     * do and can consume them.
     */
    public void setPalaemonKeyListener(PalaemonKeyListener listener) {
        mBasePalaemonFocusViewGroupSystemDelegate.setPalaemonKeyListener(listener);
    }
}
