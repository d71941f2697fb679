/*
 * A cell that fills itself with a VRotationTitleMainLayout and forwards data, rotation callbacks,
 * refresh, key events and clicks to it while staying non-focusable itself. While attached it is
 * registered on the default EventBus. An UpdateRotationEvent with isUpdate true becomes a
 * synthetic DPAD_DOWN press passed to the main layout's eventChange, so automatic switching runs
 * through the same path as a key press. Detaching removes all children and unregisters, and
 * attaching re-adds the main layout.
 */
package com.welrovan.cabletv.home.view.cell.vRotationComponent;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.cell.vRotationComponent.interfaces.IRotation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VRotationTitleLayout extends CellLayout {

    /**
     * Created once in initView and kept across detach, so onAttachedToWindow can add it back.
     */
    private VRotationTitleMainLayout mMainLayout;

    public VRotationTitleLayout(Context context) {
        this(context, null);
    }

    public VRotationTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRotationTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        mSelf = this;
        mMainLayout = new VRotationTitleMainLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mMainLayout.setLayoutParams(params);
        addView(mMainLayout);
    }

    @Override
    protected void initData(){
    }

    @Override
    protected void initEvent(){
        setFocusable(false);
        setFocusableInTouchMode(false);
        mMainLayout.setFocusable(false);
        mMainLayout.setFocusableInTouchMode(false);
        setWillNotDraw(false);
    }

    @Override
    public Object getTag() {
        // Returns the constant 2 whatever was passed to setTag.
        return 2;
    }

    protected void setIRotation(IRotation iRotation){
        mMainLayout.setIRotation(iRotation);
    }

    protected void updateData(List<Cell> cells,VRotationTitleConfig config){
        mMainLayout.updateData(cells,config);
    }

    @Override
    public void refreshView() {
        mMainLayout.refreshView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to the main layout, and its result is returned as this view's
        // result.
        return mMainLayout.dispatchKeyEvent(event);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Before initView runs, neither the child size nor mWidth and mHeight are updated.
        if (mMainLayout != null) {
            ViewGroup.LayoutParams layoutParams = mMainLayout.getLayoutParams();
            layoutParams.width = params.width;
            layoutParams.height = params.height;
            mWidth = params.width;
            mHeight = params.height;
            mMainLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void executeFocusChanged(boolean isFocus,int direction) {
        if (mCell == null || TextUtils.isEmpty(mCell.getAssetName())) {
            return;
        }
        // Gaining focus does nothing here, and the unfocus animator it calls on loss is empty.
        if(!isFocus){
            onUnFocusAnimator();
        }
    }

    @Override
    protected void onFocusAnimator() {
        
    }

    @Override
    protected void onUnFocusAnimator() {
        
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent check keeps the main layout from being added twice when it was not removed on
        // detach.
        if (mMainLayout != null && mMainLayout.getParent() == null) {
            addView(mMainLayout);
        }
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isScrollInScreen() {
        // Partial overlap counts as visible: at x = 1900 with width 300 on a 1920-wide screen the
        // rect spans 1900 to 2200 and intersects. A rect starting exactly at 1920 does not,
        // because touching edges are not an intersection.
        if (mWidth < 1 || mHeight < 1) {
            return false;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        Rect rect = new Rect(location[0], location[1],
                location[0] + mWidth, location[1] + mHeight);
        Rect screenRect = new Rect(0, 0, MyApplication.getApplication().getScreenWidth(),
                MyApplication.getApplication().getScreenHeight());
        return rect.intersects(screenRect.left, screenRect.top, screenRect.right, screenRect.bottom);
    }

    @Override
    public boolean performClick() {
        // 自身点击无效，交给mMainLayout处理
        mMainLayout.performClick();
        // Always reports the click as handled, whatever the main layout did.
        return true;
    }
    /**
     * 自动更新热舞的下一个指向
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onAutoUpdateNextView(UpdateRotationEvent event) {
        // Runs on the main thread with priority 2; a null event or one with isUpdate false is
        // ignored.
        if (event != null && event.isUpdate()) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
            mMainLayout.eventChange(keyEvent, true);
        }
    }
}
