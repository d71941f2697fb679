/*
 * Vertical recycler view that swallows exceptions thrown while a child takes focus and, on devices
 * ResUtil does not report as TV, switches focus scrolling to page mode on the first touch.
 */
package com.ant.standard.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ant.palaemon.layout.DBVerticalRecyclerView;
import com.welrovan.cabletv.utils.ResUtil;

public class LiveVerticalRecyclerView extends DBVerticalRecyclerView {

    private static final String TAG = LiveVerticalRecyclerView.class.getSimpleName();

    public LiveVerticalRecyclerView(Context context) {
        super(context);
    }

    public LiveVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // An exception from the parent's focus handling is printed and dropped, so that focus
        // request just does not finish instead of crashing the app.
        try{
            super.requestChildFocus(child, focused);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 非电视设备首次触摸时，把滑动模式切换为 SCROLL_PAGE（2）并消费该事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only the first qualifying touch is swallowed and never reaches children; once the
        // strategy is FOCUS_SCROLL_PAGE the check fails and later touches dispatch normally, as do
        // all touches on TV devices.
        if(!ResUtil.isTv(getContext()) && getFocusScrollStrategy() != FOCUS_SCROLL_PAGE){
            setFocusScrollStrategy(FOCUS_SCROLL_PAGE);
            Log.d(TAG,"设备既不是电视盒子/投影类可以用遥控器操纵的产品。修改滑动模式为 SCROLL_PAGE");
            return true;
        } else {
            Log.d(TAG,"设备触摸事件");
            return super.dispatchTouchEvent(e);
        }

    }
}
