/*
 * Routes D-pad and back keys on the home screen between the tab strip (mTabHost) and the page
 * content (mContentLayout), and shows the background bitmap. Key-up events are only logged and
 * dispatched normally; key-down events are first checked against MyApplication.isFastClick and
 * then handled per key, with the returned flag telling the framework whether the key was consumed.
 * Down and up move focus between the strip and the top of the content, left and right stay inside
 * the strip at its edges, and back returns focus to the current tab or calls HomeBackListener. Two
 * EventBus subscribers scroll the content for community jumps and post a BootJumpUrlEvent once
 * ethernet comes up.
 */
package com.welrovan.cabletv.home.view.ver2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.control.LocalDataSource;
import com.welrovan.cabletv.home.control.MFocusFinder;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.model.event.BootJumpUrlEvent;
import com.welrovan.cabletv.home.model.event.ComJumpEvent;
import com.welrovan.cabletv.home.model.event.EthEvent;
import com.welrovan.cabletv.home.view.WorkSpace;
import com.welrovan.cabletv.mode.ModelManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H WorkSpace
 */
public class HWorkSpace extends WorkSpace {
    /**
     * Single listener called on back while the tab strip has focus and the app is not in the
     * launcher channel; setHomeBackListener replaces it.
     */
    private HomeBackListener mBackListener;

    @Override
    public void onResume() {
        super.onResume();
        LocalDataSource.getInstance().isInChildMode();
        // The sort flag in SystemParams is cleared on every resume.
        if (SystemParams.getInstance().isIsSort()) {
            SystemParams.getInstance().setIsSort(false);
        }
    }

    public HWorkSpace(Context context) {
        this(context, null);
    }

    public HWorkSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resets shared SystemParams state at construction: the initial position becomes 0 and the
        // focus shadow is turned off.
        SystemParams.getInstance().setInitPosition(0);
        SystemParams.getInstance().setNeedFocusShadow(false);
    }



    @Override
    public View focusSearch(int direction) {
        LogUtils.i(TAG,"------focusSearch-------- ,direction = " + direction);
        return super.focusSearch(direction);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        LogUtils.i(TAG,"------requestFocus-------- ,direction = " + direction);
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        LogUtils.i(TAG,"------onFocusChanged-------- ,direction = " + direction);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap shows the black background image. A bitmap with zero width or height is
        // ignored, and the previous background stays.
        if (bitmap == null) {
            if(mBg == null) return;
            mBg.setImageResource(com.welrovan.cabletv.home.R.mipmap.bg_black);
        } else {
            if (bitmap.getHeight() == 0 || bitmap.getWidth() == 0) return;
            mBg.setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.i(TAG, "action-down==--------ms=" + System.currentTimeMillis());
            // A key-down that isFastClick rejects is consumed here and reaches no view.
            if (MyApplication.isFastClick()) {
                LogUtils.i(TAG, "fast click=====");
                return true;
            }
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            String keyEvent;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    keyEvent = "KeyEvent.KEYCODE_DPAD_DOWN";
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    keyEvent = "KeyEvent.KEYCODE_DPAD_UP";
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    keyEvent = "KeyEvent.KEYCODE_DPAD_LEFT";
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    keyEvent = "KeyEvent.KEYCODE_DPAD_RIGHT";
                    break;
                default:
                    keyEvent = "UNKNOW  keyEvent";
                    break;
            }

            LogUtils.i(TAG, "action = ACTION_UP" + " ,key = " + keyEvent);
            return super.dispatchKeyEvent(event);
        }

        boolean isDispatch = true;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN: {

                if (mTabHost.hasFocus()) {
                    if (mTabHost.hasFocus() && mTabHost.isSortTab()) {
                        LogUtils.i(TAG, "isSortTab");
                    }
                    LogUtils.i(TAG, "KEYCODE_DPAD_DOWN isDispatch : " + true);
                    mContentLayout.requestFocus();
                    // isDispatch stays true, so the key is consumed. The selected mark is updated
                    // 50 ms later from getCurrentFocusTab, after focus has been requested for the
                    // content.
                    mTabHost.postDelayed(() -> mTabHost.updateSelected(mTabHost.getCurrentFocusTab()),50);
                } else {
                    LogUtils.i(TAG, "KEYCODE_ DPAD_DOWN  : tabhost was not focus");
                    isDispatch = super.dispatchKeyEvent(event);
                }

            }
            break;
            case KeyEvent.KEYCODE_DPAD_UP: {
                LogUtils.i(TAG, "action = ACTION_DOWN, key = KEYCODE_DPAD_UP: isTopMost()");

                // If a label title cell wants the key, normal dispatch handles it.
                if (mContentLayout.isInLabelTitleCell() && mContentLayout.isShouldDispatchKey(KeyEvent.KEYCODE_DPAD_UP)) {
                    isDispatch = super.dispatchKeyEvent(event);
                    break;
                }
                // Up goes through normal dispatch when a label title cell accepts it. Otherwise,
                // leaving a label child is reported to MFocusFinder before the top-most check.
                if (MFocusFinder.getInstance().isInLabelChild()) {
                    MFocusFinder.getInstance().isOut();
                }
                LogUtils.i(TAG, "mContentLayout isTopMost " + mContentLayout.isTopMost());
                if (mContentLayout.isTopMost()) {
                    if (mTabHost.getmTabs() == null){
                        isDispatch = false;
                        break;
                    }
                    // The current tab's entry in getmTabs decides the path: a background type of 1
                    // also resets the content to the focus page and always consumes the key, while
                    // any other tab returns whether the cell took focus.
                    Tab tab = mTabHost.getmTabs().get(mTabHost.getCurrentTab());
                    LogUtils.e("initTop","currentTab == null ?");
                    if (tab != null && tab.getBgType() == 1) {
                        mContentLayout.pageInit(IView.PageType.FOCUS_PAGE);
                        mTabHost.findShouldFocusCell();
                        LogUtils.e("initTop","focus scroll top ... " );

                    } else {
                        isDispatch = mTabHost.findShouldFocusCell();
                    }

                } else if (mTabHost.hasFocus()) {
                    LogUtils.i(TAG, "action = ACTION_DOWN" + ", key = " + "KEYCODE_DPAD_UP"
                            + " contentLayout was not top most, ----------1");
                    // With the strip already focused, up is reported as not consumed. The selected
                    // mark is refreshed 50 ms later.
                    isDispatch = false;
                    mTabHost.postDelayed(() -> mTabHost.updateSelected(mTabHost.getCurrentFocusTab()), 50);
                } else {
                    LogUtils.i(TAG, "action = ACTION_DOWN" + ", key = " + "KEYCODE_DPAD_UP"
                            + " contentLayout was not top most, ----------2");
                    isDispatch = super.dispatchKeyEvent(event);
                }

                LogUtils.i(TAG, "action = ACTION_DOWN" + ", key = " + "KEYCODE_DPAD_UP"
                        + " contentLayout was not top most ,isDispatch : " + isDispatch);
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (mContentLayout.isInLabelTitleCell()) {
                    isDispatch = super.dispatchKeyEvent(event);
                    break;
                }
                // Focus goes to the strip only when the content is at both its top and left edge;
                // otherwise left is handled further down.
                if (mContentLayout.isTopMost() && mContentLayout.isLeftMost(null)) {
                    isDispatch = mTabHost.findShouldFocusCell();
                    LogUtils.i(TAG, "action = ACTION_DOWN" + ", key = " + "KEYCODE_DPAD_LEFT tabHost find cell" + " , isDispatch : " + isDispatch);
                }
                else {
                    if (mTabHost.hasFocus()) {
                        LogUtils.i("tabhost-focus", "xxxxx");
                        // If findCanFocusInTabHost finds no cell to the left, the key is still
                        // consumed, so focus does not leave the strip.
                        if (MFocusFinder.getInstance().findCanFocusInTabHost(event.getKeyCode(), mTabHost.getTabWidget(), mTabHost.getTabWidget().getFocusedChild())) {
                            isDispatch  = super.dispatchKeyEvent(event);
                            LogUtils.i("tabhost-focus", " if isDispatch=" + isDispatch);
                        } else {
                            isDispatch = true;
                            LogUtils.i("tabhost-focus", " else isDispatch=" + true);
                        }
                    } else {
                        isDispatch = super.dispatchKeyEvent(event);
                    }
                }
                break;
            }

            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (mTabHost.hasFocus()) {
                    // Unlike left, right reports the key as not consumed when the strip has no
                    // further cell to move to.
                    isDispatch = MFocusFinder.getInstance().findCanFocusInTabHost(event.getKeyCode(), mTabHost.getTabWidget(), mTabHost.getTabWidget().getFocusedChild())
                            ? super.dispatchKeyEvent(event) : false;
                } else {
                    isDispatch = super.dispatchKeyEvent(event);
                }
            }
            break;
            case KeyEvent.KEYCODE_BACK:
            // KEYCODE_ESCAPE is treated like back. The content page is reset in both branches.
            case KeyEvent.KEYCODE_ESCAPE:
                // The content is reset to the focus page on every back or escape, whichever branch
                // follows.
                mContentLayout.pageInit(IView.PageType.FOCUS_PAGE);
                if (mTabHost.hasFocus()) {
                    if(!ModelManager.getInstance().getChannelInterface().isLauncherChannel(MyApplication.getApplication())) {
                        // outside the launcher channel the back key is handed to the listener
                        if (mBackListener != null) {
                            // Back on the focused strip is always consumed, whether or not a
                            // listener is set or the launcher-channel check passes.
                            mBackListener.doOnBack();
                        }
                    }
                } else {
                    // When the content has focus, back returns focus to the current tab cell and
                    // reports whether that succeeded.
                    isDispatch = mTabHost.findShouldFocusCell();
                    existTabListFirstFocusSource(mTabHost.getCurrentTab());
                }

                LogUtils.i(TAG, "KEYCODE_BACK" + " tabhost find cell" + " , isDispatch : " + isDispatch);
                break;

            default:
                LogUtils.i(TAG, "No case of KEYCODE, keycode : " + event.getKeyCode());
                isDispatch = super.dispatchKeyEvent(event);
        }

        return isDispatch;
    }


    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventCommunityJump(ComJumpEvent event) {
        if (event == null) {
            return;
        }

        mContentLayout.smoothToTarget(event.getCellLayout());
    }


    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEventUpdateEth(EthEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.i(TAG,"onEventUpdateEth : isEthOn ? " + event.isEthOn());
        // The boot jump is posted only when all three conditions hold: ethernet is on, a jump URL
        // is pending, and the app is in the foreground. It goes out as a sticky event so a later
        // subscriber still receives it.
        if ( event.isEthOn() && SystemParams.getInstance().isHasJumpUrl()&& MyApplication.getApplication().isForeground()) {
            EventBus.getDefault().postSticky(new BootJumpUrlEvent());
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the back callback.
     */
    public void setHomeBackListener(HomeBackListener listener) {
        mBackListener = listener;
    }

    /**
     * Callback that the back/escape branch of dispatchKeyEvent invokes.
     */
    public interface HomeBackListener {
        void doOnBack();
    }
}
