/*
 * Tracks which descendant of one container holds focus, learning of changes from window focus
 * events, from key-downs and on every pre-draw. When focus moves, onFocusChanged returns the old
 * view to scale 1 and scales the new one by the ratio of its PalaemonFocusView or
 * PalaemonFocusViewGroup. updateFocusedBg then places that view's frame drawable in the
 * container's overlay, sized to the scaled rect plus padding. mFocusedView, mFocusedBg and mBounds
 * are the state these paths share. The container forwards its key events and its detach to the
 * public methods.
 */
package com.ant.palaemon.delegate;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.palaemon.entity.FocusedBgResource;
import com.ant.palaemon.interfaces.PalaemonFocusView;
import com.ant.palaemon.interfaces.PalaemonFocusViewGroup;

/**
 * Follows focus inside a container: the focused descendant is scaled by its focus ratio, and its
 * focused background ({@link FocusedBgResource}) is drawn in the container's overlay around it,
 * moving with it from view to view.
 */
public class PalaemonFocusMoveDelegate {

    private final ViewGroup mContainer;
    /**
     * True removes the frame but leaves the scaling in place.
     */
    private boolean drawFocusedBgDisable;
    /**
     * True frames the view's layout rect and ignores its scale.
     */
    private boolean scaleBgDisable;
    private OnGlobalFocusChangedListener onGlobalFocusChangedListener;
    private OnFocusedViewScaleListener onFocusedViewScaleListener;

    /** The focused descendant, or null while focus is outside the container. */
    private View mFocusedView;
    private Drawable mFocusedBg;
    /**
     * Resource id of mFocusedBg, compared in updateFocusedBg so that a drawable is loaded again
     * only when the focused view's resource changes.
     */
    private int mFocusedBgResId;
    /**
     * Bounds last given to the frame; empty while there is no frame.
     */
    private final Rect mBounds = new Rect();

    private final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener =
            new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    onFocusChanged(oldFocus, newFocus);
                }
            };

    // The frame follows the focused view when it scrolls or is laid out again.
    private final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (mFocusedView != null) {
                        updateFocusedBg();
                    }
                    // Returning true never cancels the draw, and updateFocusedBg invalidates only
                    // when the bounds changed, so this listener does not force a new frame every
                    // time.
                    return true;
                }
            };

    public PalaemonFocusMoveDelegate(ViewGroup container) {
        this.mContainer = container;
        // Listeners go on at every attach: a container in a list is detached and attached again.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
                v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            // Nothing is removed here: the container must call onDetachedFromWindow itself, so
            // that each attach is matched by one removal.
            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * A key is about to move focus: the delegate first takes up the view that holds focus now,
     * since focus given while the container was detached sent it no focus change.
     */
    public void dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // findFocus gives null when focus is outside, and the container itself when it holds
            // focus; both count as outside, so the old view is unscaled and the frame removed.
            View focused = mContainer.findFocus();
            if (focused != mFocusedView) {
                onFocusChanged(mFocusedView, focused);
            }
        }
    }

    public void onDetachedFromWindow() {
        mContainer.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        mContainer.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        // Returns the tracked view to scale 1 and drops the frame, so a container that is attached
        // again starts with no view tracked.
        if (mFocusedView != null) {
            scale(mFocusedView, 1.0f);
            mFocusedView = null;
        }
        removeFocusedBg();
    }

    public void setDrawFocusedBgDisable(boolean disable) {
        drawFocusedBgDisable = disable;
        // Takes effect at once: true removes the frame during this call.
        updateFocusedBg();
    }

    /**
     * @deprecated the background then keeps the unscaled size of the focused view.
     */
    @Deprecated
    public void setScaleBgDisable(boolean disable) {
        scaleBgDisable = disable;
        updateFocusedBg();
    }

    public void setOnGlobalFocusChangedListener(OnGlobalFocusChangedListener listener) {
        onGlobalFocusChangedListener = listener;
    }

    public void setOnFocusedViewScaleListener(OnFocusedViewScaleListener listener) {
        onFocusedViewScaleListener = listener;
    }

    private void onFocusChanged(View oldFocus, View newFocus) {
        // The listener hears every focus change in the window, including changes outside this
        // container, with the views as given.
        if (onGlobalFocusChangedListener != null) {
            onGlobalFocusChangedListener.onGlobalFocusChanged(oldFocus, newFocus);
        }
        // A descendant at any depth counts, but the container itself does not, because its own
        // parent is not the container.
        View focused = isInContainer(newFocus) ? newFocus : null;
        // A view that is focused again is not reset; scale then returns early because the ratio is
        // unchanged.
        if (mFocusedView != null && mFocusedView != focused) {
            scale(mFocusedView, 1.0f);
        }
        mFocusedView = focused;
        if (focused != null) {
            scale(focused, ratioOf(focused));
        }
        updateFocusedBg();
    }

    private boolean isInContainer(View view) {
        while (view != null) {
            // Example: a text inside a card inside the container reaches the card, whose parent is
            // the container, so the text counts.
            if (view.getParent() == mContainer) {
                return true;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return false;
    }

    private void scale(View view, float ratio) {
        // Skips the listener when nothing changes, for example for a view whose ratio is 1.0.
        if (view.getScaleX() == ratio && view.getScaleY() == ratio) {
            return;
        }
        view.setScaleX(ratio);
        view.setScaleY(ratio);
        if (onFocusedViewScaleListener != null) {
            onFocusedViewScaleListener.onFocusedViewScale(view, ratio);
        }
    }

    /**
     * Views that implement neither interface get 1.0 and stay unscaled.
     */
    private static float ratioOf(View view) {
        if (view instanceof PalaemonFocusView) {
            return ((PalaemonFocusView) view).getOnFocusRatio();
        }
        if (view instanceof PalaemonFocusViewGroup) {
            return ((PalaemonFocusViewGroup) view).getOnFocusRatio();
        }
        return 1.0f;
    }

    private static FocusedBgResource bgResOf(View view) {
        if (view instanceof PalaemonFocusView) {
            return ((PalaemonFocusView) view).getOnFocusBgRes();
        }
        if (view instanceof PalaemonFocusViewGroup) {
            return ((PalaemonFocusViewGroup) view).getOnFocusBgRes();
        }
        return null;
    }

    /** Puts the focused view's background round it in the overlay, or removes it. */
    private void updateFocusedBg() {
        FocusedBgResource res = mFocusedView == null || drawFocusedBgDisable ? null : bgResOf(mFocusedView);
        if (res == null) {
            removeFocusedBg();
            return;
        }
        // When no frame exists or the resource id has changed, a fresh drawable is loaded;
        // otherwise only the bounds are updated.
        if (mFocusedBg == null || mFocusedBgResId != res.getBgResId()) {
            removeFocusedBg();
            mFocusedBg = ContextCompat.getDrawable(mContainer.getContext(), res.getBgResId());
            mFocusedBgResId = res.getBgResId();
            // A null drawable leaves no frame, and the next update tries again because mFocusedBg
            // stays null.
            if (mFocusedBg == null) {
                return;
            }
            mContainer.getOverlay().add(mFocusedBg);
        }
        int width = mFocusedView.getWidth();
        int height = mFocusedView.getHeight();
        Rect bounds = new Rect(0, 0, width, height);
        // This gives the view's layout position in container coordinates without its scale, so the
        // scale is applied by hand below.
        mContainer.offsetDescendantRectToMyCoords(mFocusedView, bounds);
        if (!scaleBgDisable) {
            // The view scales about its pivot, so its drawn rect grows by (ratio - 1) on each side
            // of the pivot.
            float ratio = mFocusedView.getScaleX();
            // Example: width 200 at left 100 with pivot 100 and ratio 1.1 gives left 100 + 100 −
            // 110 = 90 and right 100 + 100 + 100 × 1.1 = 310, so the frame is 220 px wide. scale
            // sets X and Y together, so scaleX serves both axes.
            float pivotX = mFocusedView.getPivotX();
            float pivotY = mFocusedView.getPivotY();
            bounds.set(Math.round(bounds.left + pivotX - pivotX * ratio),
                    Math.round(bounds.top + pivotY - pivotY * ratio),
                    Math.round(bounds.left + pivotX + (width - pivotX) * ratio),
                    Math.round(bounds.top + pivotY + (height - pivotY) * ratio));
        }
        GonScreenAdapter adapter = GonScreenAdapter.getInstance();
        // Padding is in design px, converted per axis through GonScreenAdapter, and widens the
        // rect outward on each side.
        bounds.left -= adapter.scaleX(res.getPaddingLeft());
        bounds.top -= adapter.scaleY(res.getPaddingTop());
        bounds.right += adapter.scaleX(res.getPaddingRight());
        bounds.bottom += adapter.scaleY(res.getPaddingBottom());
        // Invalidating only on a change keeps the pre-draw call from requesting a new frame every
        // time.
        if (!bounds.equals(mBounds)) {
            mBounds.set(bounds);
            mFocusedBg.setBounds(bounds);
            mContainer.invalidate();
        }
    }

    private void removeFocusedBg() {
        if (mFocusedBg != null) {
            mContainer.getOverlay().remove(mFocusedBg);
            mFocusedBg = null;
            // Emptied so that the next frame's bounds always differ from it and are applied.
            mBounds.setEmpty();
            mContainer.invalidate();
        }
    }

    public interface OnGlobalFocusChangedListener {
        void onGlobalFocusChanged(View oldFocus, View newFocus);
    }

    /**
     * Called only when a view's scale actually changes, both when it grows and when it returns to
     * 1.0.
     */
    public interface OnFocusedViewScaleListener {
        void onFocusedViewScale(View view, float ratio);
    }
}
