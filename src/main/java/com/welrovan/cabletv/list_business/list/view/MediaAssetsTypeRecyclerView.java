/*
 * Vertical recycler view that reports to an OnXHRFocusedListener when focus moves in or out.
 * requestChildFocus records each newly focused descendant, and while lastFocusedView is unset it
 * stores the selected position's view there and fires onFocusedLose. focusSearch clears that state
 * and fires the listener again when a move passes the first or last item, or goes up or down.
 */
package com.welrovan.cabletv.list_business.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ant.palaemon.layout.DBVerticalRecyclerView;

public class MediaAssetsTypeRecyclerView extends DBVerticalRecyclerView {

    /**
     * Last focused descendant seen, so a repeat request for the same view skips the bookkeeping.
     */
    private View mFilterView;

    private OnXHRFocusedListener mOnXHRFocusedListener;
    private View lastFocusedView;



    public void seOnXHRFocusedListener(OnXHRFocusedListener listener) {
        mOnXHRFocusedListener = listener;
    }

    public MediaAssetsTypeRecyclerView(Context context) {
        super(context);
    }

    public MediaAssetsTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaAssetsTypeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (mFilterView == focused) {
            super.requestChildFocus(child, focused);
            return;
        }
        mFilterView = focused;
        // Runs only while lastFocusedView is null, so the listener fires once here until
        // focusSearch resets it.
        if (lastFocusedView == null) {
            View view = getLayoutManager().findViewByPosition(getSelectedPosition());
            if (view != null) {
                setLastFocusedView(view);
                if (mOnXHRFocusedListener != null)
                    mOnXHRFocusedListener.onFocusedLose();
            }
        }
        super.requestChildFocus(child, focused);
    }

    public void setLastFocusedView(View view) {
        lastFocusedView = view;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        // Only moves that land on a different view count.
        if (focused != view) {
            boolean isLeft = direction == View.FOCUS_LEFT && getSelectedPosition() <= 0;
            // Right edge means the selected position is the last index, e.g. 9 with 10 items.
            boolean isRight = direction == View.FOCUS_RIGHT && getSelectedPosition() == getAdapter().getItemCount() - 1;
            if ((isLeft || isRight || direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) && lastFocusedView != null) {
                // Clearing both fields lets the next requestChildFocus store a view and notify
                // again.
                mFilterView = null;
                setLastFocusedView(null);
                if (mOnXHRFocusedListener != null)
                    mOnXHRFocusedListener.onFocusedLose();
            }
        }
        return view;
    }

    public interface OnXHRFocusedListener {
        void onFocusedLose();
    }
}
