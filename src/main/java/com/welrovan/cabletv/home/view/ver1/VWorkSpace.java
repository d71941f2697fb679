/*
 * Routes remote D-pad and Back key presses between the tab column and the content layout. On key
 * down, Left at the content's left edge hands focus to the selected tab, and Right from the tab
 * column moves into the current page's left-most cell. Up and Down stay inside the column unless
 * MFocusFinder allows the move. Back launches the live command, and the remaining events use the
 * default dispatch.
 */
package com.welrovan.cabletv.home.view.ver1;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.control.MFocusFinder;
import com.welrovan.cabletv.home.model.MediaType;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.utils.ClickManager;
import com.welrovan.cabletv.home.utils.Utils;
import com.welrovan.cabletv.home.view.WorkSpace;

public class VWorkSpace extends WorkSpace {

    public VWorkSpace(Context context) {
        super(context);
    }

    public VWorkSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (mContentLayout.isLeftMost(null)) {
                        // The tab host's focus result is returned as is, so a failed focus request
                        // leaves the key unhandled.
                        boolean ret = mTabHost.findShouldFocusCell();
                        LogUtils.i(TAG, "isDispath : " + ret);
                        return ret;
                    } else {
                        boolean ret = true;
                        // With focus already in the tab column, Left is consumed without moving
                        // focus.
                        if (!mTabHost.hasFocus()) {
                            ret = super.dispatchKeyEvent(event);
                        }
                        LogUtils.i(TAG, "isDispath : " + ret);
                        return ret;
                    }


                case KeyEvent.KEYCODE_DPAD_RIGHT:

                    if (!mTabHost.hasFocus()) {
                        return super.dispatchKeyEvent(event);
                    }
                    // The tab host's current index picks which page's left-most cell should take
                    // focus; false means none did.
                    boolean ret = mContentLayout.isShouldLeftMostCellFocused(mTabHost.getCurrentFocusTab());

                    if (!ret) {
                        return ret;
                    }

                    // Selection follows only after a content cell has actually taken focus.
                    mTabHost.updateSelected(mTabHost.getCurrentFocusTab());
                    return ret;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (!mTabHost.hasFocus()) {
                        return super.dispatchKeyEvent(event);
                    }
                    // When no target is found, the key is consumed, which keeps focus from leaving
                    // the tab column.
                    if (MFocusFinder.getInstance().findCanFocusInTabHost(event.getKeyCode(), mTabHost.getTabWidget(),
                            mTabHost.getTabWidget().getFocusedChild())) {
                        return super.dispatchKeyEvent(event);
                    }
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    return super.dispatchKeyEvent(event);
                case KeyEvent.KEYCODE_BACK:
                    // Acts only while the app is in the foreground and not dreaming; an empty live
                    // command falls back to a built-in intent URI.
                    if(MyApplication.getApplication().isForeground() && !Utils.isInDreaming()){
                        String cmd = SystemParams.getInstance().getLiveCmd();
                        if(TextUtils.isEmpty(cmd)){
                            cmd = "#Intent;action=com.cw.webapp.start;S.url=file:///android_asset/index.html;end";
                        }
                        LogUtils.i(TAG,"KEYCODE_HOME ; cmd = " + cmd);
                        ClickManager.getInstance().handleJump(MediaType.CUSTOME_TYPE.ordinal(), cmd);
                    }
                    // Back is always reported unhandled, even after a jump.
                    return false;

            }
        }
        // Key-up events and keys not handled above all reach the default dispatch.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ENTER:
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_MENU:
                return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
