/*
 * Gives a ViewGroup a D-pad target for each direction, and stores the focus ratio and focused
 * background that PalaemonFocusMoveDelegate reads through the layout. A key-down on the focused
 * group goes first to the optional key listener. A direction key then runs left, up, right or
 * down, and all four go through moveFocus. moveFocus looks up the id target in the decor view
 * found at construction and falls back to the View target. It then opens blocking ancestors and
 * sends focus and a navigation sound to the target. Targets and ratio come from XML through
 * initAttributes or from the setters.
 */
package com.ant.palaemon.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.ant.palaemon.R;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.interfaces.PalaemonFocusListener;
import com.ant.palaemon.interfaces.PalaemonFocusViewGroup;
import com.ant.palaemon.interfaces.PalaemonKeyListener;

/**
 * The container version of {@link PalaemonFocusViewSystemDelegate}: explicit D-pad focus targets
 * for a ViewGroup. Its OnKeyListener and OnFocusChangeListener are installed in the constructor,
 * so they act while the container itself holds focus (a block-focus container).
 */
public class BasePalaemonFocusViewGroupSystemDelegate implements PalaemonFocusViewGroup {

    /**
     * The group whose listeners this delegate installs; the owning layout passes itself and
     * forwards its interface calls here.
     */
    private ViewGroup mViewGroup;
    /**
     * -1 means no id target for that direction; initAttributes keeps -1 when the attribute is
     * absent.
     */
    private int mLeftViewId = -1, mUpViewId = -1, mRightViewId = -1, mDownViewId = -1;
    private View mLeftView, mUpView, mRightView, mDownView;
    private View mRootView;
    private PalaemonFocusListener mPalaemonFocusListener;
    private PalaemonKeyListener mPalaemonKeyListener;
    /**
     * 1.0 leaves the focused group unscaled when PalaemonFocusMoveDelegate applies the ratio.
     */
    private float mRatio = 1.0f;
    /**
     * Null means no frame: PalaemonFocusMoveDelegate removes its overlay drawable when this is
     * null.
     */
    private FocusedBgResource focusedBgResource;

    public BasePalaemonFocusViewGroupSystemDelegate(ViewGroup viewGroup) {
        this.mViewGroup = viewGroup;
        mViewGroup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so up events pass through unconsumed; a held key
                // repeats as further ACTION_DOWN events and moves focus again each time.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // The key listener comes first; the direction keys then go to their target.
                if (mPalaemonKeyListener != null
                        && mPalaemonKeyListener.onPalaemonKeyListener(v, keyCode, event)) {
                    return true;
                }
                // A direction with no usable target returns false, which leaves the key to the
                // normal focus search.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return left(event);
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return up(event);
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return right(event);
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return down(event);
                    default:
                        return false;
                }
            }
        });
        mViewGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mPalaemonFocusListener != null) {
                    mPalaemonFocusListener.onPalaemonFocusListener(v, hasFocus);
                }
            }
        });
        // Id targets are looked up in the activity's window; without an activity only the View
        // targets apply.
        Context context = viewGroup.getContext();
        // Unwraps nested ContextWrappers until an Activity is found; a context that is not a
        // ContextWrapper, or a chain with no Activity, leaves mRootView null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                mRootView = ((Activity) context).getWindow().getDecorView();
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * Reads the four id targets and the ratio with the current field values as defaults, so an
     * absent attribute keeps what the field holds. When both ratio attributes are given,
     * pal_focus_dimen_ratio wins because it is read second.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            mLeftViewId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, mLeftViewId);
            mRightViewId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, mRightViewId);
            mUpViewId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, mUpViewId);
            mDownViewId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, mDownViewId);
            mRatio = ta.getFloat(R.styleable.PalaemonView_pal_focus_ratio, mRatio);
            mRatio = ta.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, mRatio);
        } finally {
            ta.recycle();
        }
    }

    public void setPalaemonKeyListener(PalaemonKeyListener palaemonKeyListener) {
        mPalaemonKeyListener = palaemonKeyListener;
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener palaemonFocusListener) {
        mPalaemonFocusListener = palaemonFocusListener;
    }

    @Override
    public void requestPalaemonFocus() {
        // Opening starts at the parent, so the group's own descendant focusability is left alone
        // and the group's requestFocus decides whether it or a child takes focus; a group whose
        // parent is not a View opens nothing.
        unLimitBlockOfParents(mViewGroup.getParent() instanceof View ? (View) mViewGroup.getParent() : null);
        mViewGroup.requestFocus();
    }

    @Override
    public boolean left(KeyEvent event) {
        return moveFocus(mLeftViewId, mLeftView, View.FOCUS_LEFT, SoundEffectConstants.NAVIGATION_LEFT);
    }

    @Override
    public boolean up(KeyEvent event) {
        return moveFocus(mUpViewId, mUpView, View.FOCUS_UP, SoundEffectConstants.NAVIGATION_UP);
    }

    @Override
    public boolean right(KeyEvent event) {
        return moveFocus(mRightViewId, mRightView, View.FOCUS_RIGHT, SoundEffectConstants.NAVIGATION_RIGHT);
    }

    @Override
    public boolean down(KeyEvent event) {
        return moveFocus(mDownViewId, mDownView, View.FOCUS_DOWN, SoundEffectConstants.NAVIGATION_DOWN);
    }

    /**
     * The id target, looked up in the whole window, comes before the View target; a target that
     * is not visible takes no focus. True when focus was sent to a target.
     */
    private boolean moveFocus(int targetId, View targetView, int direction, int sound) {
        View target = null;
        // findViewById searches the whole decor view, so the target may sit outside this group; an
        // id that is not found in the window falls back to the View target.
        if (mRootView != null && targetId != -1) {
            target = mRootView.findViewById(targetId);
        }
        if (target == null) {
            target = targetView;
        }
        // Example: a right target set to GONE makes right return false, so the key is not
        // consumed.
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Forces focusability, so a target that was not focusable can still take the request.
        target.setFocusable(true);
        unLimitBlockOfParents(target);
        // The request's result is not checked: true is returned once focus has been requested.
        target.requestFocus(direction);
        target.playSoundEffect(sound);
        return true;
    }

    @Override
    public void setFocusLeftId(int viewId) {
        // Setting an id target does not clear a View target for the same direction; the id wins
        // whenever it is found in the window.
        mLeftViewId = viewId;
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        mLeftView = focusLeftView;
    }

    @Override
    public void setFocusRightId(int viewId) {
        mRightViewId = viewId;
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        mRightView = focusRightView;
    }

    @Override
    public void setFocusUpId(int viewId) {
        mUpViewId = viewId;
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        mUpView = focusUpView;
    }

    @Override
    public void setFocusDownId(int viewId) {
        mDownViewId = viewId;
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        mDownView = focusDownView;
    }

    @Override
    public void setOnFocusRatio(float focusRatio) {
        // PalaemonFocusMoveDelegate reads the ratio only when focus changes, so a group that is
        // already scaled keeps its old scale until it loses focus and gains it again.
        mRatio = focusRatio;
    }

    @Override
    public float getOnFocusRatio() {
        return mRatio;
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        return focusedBgResource;
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource focusedBgResource) {
        // PalaemonFocusMoveDelegate reads this on every pre-draw, so while the group is focused a
        // new value shows on the next frame.
        this.focusedBgResource = focusedBgResource;
    }

    // Opens every ancestor that blocks its descendants, so requestFocus can reach the view.
    private void unLimitBlockOfParents(View view) {
        // The walk begins with the view itself, so a blocking target group is opened too, and it
        // ends at the top View, whose parent is not a View. Only FOCUS_BLOCK_DESCENDANTS is
        // changed, and nothing here restores it.
        View parent = view;
        while (parent != null) {
            if (parent instanceof ViewGroup
                    && ((ViewGroup) parent).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                ((ViewGroup) parent).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
    }
}
