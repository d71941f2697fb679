/*
 * Gives one view D-pad focus navigation to explicitly configured neighbours. The constructor
 * installs a key listener and a focus-change listener on the view and finds the window's decor
 * view through the hosting Activity. Each key-down is throttled and offered to the optional key
 * listener; arrow keys are then routed to left, up, right or down. These focus a neighbour looked
 * up by id in the decor view or, failing that, held as a view reference. Before any focus request,
 * ancestors that block descendant focus are unblocked, and the focus ratio and background resource
 * are only stored for callers.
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
import com.ant.palaemon.interfaces.PalaemonFocusView;
import com.ant.palaemon.interfaces.PalaemonKeyListener;

public class PalaemonFocusViewSystemDelegate implements PalaemonFocusView {

    private View mView;
    //view id
    private int mLeftViewId = -1, mUpViewId = -1,
            mRightViewId = -1, mDownViewId = -1;
    private PalaemonFocusListener mPalaemonFocusListener;
    private PalaemonKeyListener mPalaemonKeyListener;

    /**
     * The focus ratio defaults to 1.0 and is changed only by initAttributes and setOnFocusRatio;
     * it is handed back through getOnFocusRatio.
     */
    private float mRatio = 1.0f;

    /**
     * Direct view references, used only when the id test for the same direction fails.
     */
    private View mLeftView, mUpView, mRightView, mDownView;
    //RootView.
    private View mRootView;

    public PalaemonFocusViewSystemDelegate(View view) {
        this.mView = view;
        // Only ACTION_DOWN events are handled; key-up and other actions return false and are left
        // to the view.
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean b = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    long now = System.currentTimeMillis();
                    // Presses closer together than interactKeyDuration milliseconds are swallowed
                    // without updating lastDownTime; with 300, a press 120 ms after the last
                    // accepted one returns true and does nothing. This applies to every key, not
                    // just arrows.
                    if (now - lastDownTime < interactKeyDuration) {
                        return true;
                    }
                    lastDownTime = now;
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // The key listener runs first; the direction method is called only if
                            // the listener returned false, and if either handles the key it is
                            // consumed.
                            if (mPalaemonKeyListener != null) {
                                b = mPalaemonKeyListener.onPalaemonKeyListener(v,
                                        KeyEvent.KEYCODE_DPAD_UP, event);
                            }
                            // Same rule as the other arrows, written in negated form: consumed if
                            // the listener or up() handled it.
                            if (!b && !up()) {
                                b = false;
                            } else {
                                b = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (mPalaemonKeyListener != null) {
                                b = mPalaemonKeyListener.onPalaemonKeyListener(v,
                                        KeyEvent.KEYCODE_DPAD_DOWN, event);
                            }
                            if (b || down()) {
                                b = true;
                            } else {
                                b = false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (mPalaemonKeyListener != null) {
                                b = mPalaemonKeyListener.onPalaemonKeyListener(v,
                                        KeyEvent.KEYCODE_DPAD_LEFT, event);
                            }
                            if (b || left()) {
                                b = true;
                            } else {
                                b = false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (mPalaemonKeyListener != null) {
                                b = mPalaemonKeyListener.onPalaemonKeyListener(v,
                                        KeyEvent.KEYCODE_DPAD_RIGHT, event);
                            }
                            if (b || right()) {
                                b = true;
                            } else {
                                b = false;
                            }
                            break;
                        default:
                            // Other keys go only to the key listener; with no listener they return
                            // false.
                            if (mPalaemonKeyListener != null) {
                                b = mPalaemonKeyListener.onPalaemonKeyListener(v,
                                        event.getKeyCode(), event);
                            }
                            break;
                    }
                }
                return b;
            }
        });
        this.mView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mPalaemonFocusListener != null) {
                    mPalaemonFocusListener.onPalaemonFocusListener(v, hasFocus);
                }
            }
        });

        // If the context chain holds no Activity, mRootView stays null and every id-based
        // neighbour is skipped, leaving only the view references.
        Activity activity = getActivityFromView(view);
        if(activity instanceof Activity){
            mRootView = activity.getWindow().getDecorView();
        }


    }


    /**
     * Attributes absent from the XML keep the current values, so ids stay -1 unless set.
     * pal_focus_dimen_ratio is read after pal_focus_ratio and wins when both are given. The
     * TypedArray is recycled even if a read throws.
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

    /**
     * Minimum gap in milliseconds between accepted key presses; the default 0 lets every press
     * through while the clock moves forward.
     */
    private int interactKeyDuration;// interact button ignore duration.
    /**
     * Time of the last accepted key-down, taken from System.currentTimeMillis.
     */
    private long lastDownTime;

    public void setInteractKeyDuration(int interactKeyDuration) {
        this.interactKeyDuration = interactKeyDuration;
    }

    @Override
    public void requestPalaemonFocus() {
        // Ancestors are unblocked and the view made focusable first, since requestFocus fails on a
        // non-focusable view or under a FOCUS_BLOCK_DESCENDANTS parent.
        if (mView != null) {
            unLimitBlockOfParents(mView);
            mView.setFocusable(true);
            mView.requestFocus();
        }
    }

    @Override
    public boolean left() {

        // The id path takes precedence when the id is set and present in the decor view; the view
        // is looked up twice, once for the test and once for use.
        if (mView != null && mRootView != null
                && mLeftViewId != -1
                && mRootView.findViewById(mLeftViewId) != null) {
            View currentView = mRootView.findViewById(mLeftViewId);
            // A target that is found but hidden ends the move with false; mLeftView is not tried
            // as a fallback.
            if (currentView.getVisibility() != View.VISIBLE)
                return false;
            currentView.setFocusable(true);
            unLimitBlockOfParents(currentView);
            // Returns true once focus is requested and the navigation sound is played, whether or
            // not the target actually took focus.
            currentView.requestFocus(View.FOCUS_LEFT);
            currentView.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
            return true;
        }


        if (mView != null
                && mLeftView != null && mLeftView.getVisibility() == View.VISIBLE) {
            mLeftView.setFocusable(true);
            unLimitBlockOfParents(mLeftView);
            mLeftView.requestFocus(View.FOCUS_LEFT);
            mLeftView.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
            return true;
        }

        return false;
    }

    @Override
    public boolean up() {
        // up, right and down follow the same two-step scheme as left, each with its own direction
        // constant and sound.
        if (mView != null && mRootView != null &&
                mUpViewId != -1 && mRootView.findViewById(mUpViewId) != null) {
            View currentView = mRootView.findViewById(mUpViewId);
            if (currentView.getVisibility() != View.VISIBLE)
                return false;
            currentView.setFocusable(true);
            unLimitBlockOfParents(currentView);
            currentView.requestFocus(View.FOCUS_UP);
            currentView.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
            return true;
        }

        if (mView != null
                && mUpView != null && mUpView.getVisibility() == View.VISIBLE) {
            mUpView.setFocusable(true);
            unLimitBlockOfParents(mUpView);
            mUpView.requestFocus(View.FOCUS_UP);
            mUpView.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
            return true;
        }

        return false;
    }

    @Override
    public boolean right() {

        if (mView != null && mRootView != null &&
               mRightViewId != -1 && mRootView.findViewById(mRightViewId) != null) {
            View currentView = mRootView.findViewById(mRightViewId);
            if (currentView.getVisibility() != View.VISIBLE)
                return false;
            currentView.setFocusable(true);
            unLimitBlockOfParents(currentView);
            currentView.requestFocus(View.FOCUS_RIGHT);
            currentView.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
            return true;
        }

        if (mView != null
                && mRightView != null && mRightView.getVisibility() == View.VISIBLE) {
            mRightView.setFocusable(true);
            unLimitBlockOfParents(mRightView);
            mRightView.requestFocus(View.FOCUS_RIGHT);
            mRightView.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
            return true;
        }
        return false;
    }

    @Override
    public boolean down() {
        if (mView != null && mRootView != null
                && mDownViewId != 0
                && mRootView.findViewById(mDownViewId) != null) {
            View currentView = mRootView.findViewById(mDownViewId);
            if (currentView.getVisibility() != View.VISIBLE)
                return false;
            currentView.setFocusable(true);
            unLimitBlockOfParents(currentView);
            currentView.requestFocus(View.FOCUS_DOWN);
            currentView.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
            return true;
        }

        if (mView != null
                && mDownView != null && mDownView.getVisibility() == View.VISIBLE) {
            mDownView.setFocusable(true);
            unLimitBlockOfParents(mDownView);
            mDownView.requestFocus(View.FOCUS_DOWN);
            mDownView.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
            return true;
        }
        return false;
    }

    @Override
    public void setFocusLeftId(int viewId) {
        // Each setter stores its target only while a view is attached; an id set here takes
        // precedence over a view reference for the same direction.
        if (mView != null) {
            mLeftViewId = viewId;
        }
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        if (mView != null) {
            mLeftView = focusLeftView;
        }
    }

    @Override
    public void setFocusRightId(int viewId) {
        if (mView != null) {
            mRightViewId = viewId;
        }
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        if (mView != null) {
            mRightView = focusRightView;
        }
    }

    @Override
    public void setFocusUpId(int viewId) {
        if (mView != null) {
            mUpViewId = viewId;
        }
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        if (mView != null) {
            mUpView = focusUpView;
        }
    }

    @Override
    public void setFocusDownId(int viewId) {
        if (mView != null) {
            mDownViewId = viewId;
        }
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        if (mView != null) {
            mDownView = focusDownView;
        }
    }

    @Override
    public void setOnPalaemonFocusListener(PalaemonFocusListener
                                                   onPalaemonFocusListener) {
        mPalaemonFocusListener = onPalaemonFocusListener;
    }

    @Override
    public void setOnPalaemonKeyListener(PalaemonKeyListener onPalaemonKeyListener) {
        mPalaemonKeyListener = onPalaemonKeyListener;
    }

    @Override
    public void setOnFocusRatio(float focusRatio) {
        this.mRatio = focusRatio;
    }

    @Override
    public FocusedBgResource getOnFocusBgRes() {
        // Returns whatever setOnFocusBgRes stored, or null before the first call.
        return focusedBgResource;
    }

    @Override
    public void setOnFocusBgRes(FocusedBgResource focusedBgResource) {
        this.focusedBgResource = focusedBgResource;
    }

    @Override
    public float getOnFocusRatio() {
        return mRatio;
    }

    private FocusedBgResource focusedBgResource;

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until an Activity
     * is found; an application context or another non-Activity base yields null.
     */
    private Activity getActivityFromView(View view){
        Context context = view.getContext();
        while (context instanceof ContextWrapper){
            if(context instanceof Activity){
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    //Unblocking the blocked focus.
    private void unLimitBlockOfParents(View view) {
        // The walk starts at the view itself and switches every ancestor that has
        // FOCUS_BLOCK_DESCENDANTS to FOCUS_AFTER_DESCENDANTS, and the change stays in place
        // afterwards. It ends at a null parent or at one that is not a View, such as the view
        // root.
        if(null == view) return;
        View parents = view;
        while (parents != null) {
            if (parents instanceof ViewGroup) {
                if (((ViewGroup) parents).getDescendantFocusability() == (ViewGroup.FOCUS_BLOCK_DESCENDANTS)) {
                    ((ViewGroup) parents).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
            }
            if (parents.getParent() == null) {
                break;
            }
            if (parents.getParent() instanceof View) {
                parents = (View) parents.getParent();
            } else {
                break;
            }
        }


    }

}
