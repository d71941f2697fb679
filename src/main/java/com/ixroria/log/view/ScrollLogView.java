/*
 * Overlay content view that inflates a layout holding one TextView for the log text and reports
 * each key press to a listener given at construction.
 */
package com.ixroria.log.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.cabletv.home.R;

/**
 * 显示log
 *
 */
public class ScrollLogView extends RelativeLayout {
    private TextView mLogInfo;

    public interface ScrollLogViewLinstener {
        void onKeyDown(int code);
    }

    private ScrollLogViewLinstener mScrollLogViewLinstener;

    public ScrollLogView(Context context, ScrollLogViewLinstener scrollLogViewLinstener) {
        super(context);
        mScrollLogViewLinstener = scrollLogViewLinstener;
        LayoutInflater.from(context).inflate(R.layout.layout_scroll_log, this);
        mLogInfo = (TextView) findViewById(R.id.log_info);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are forwarded, so each press reaches the listener once; the event
        // still goes on to normal dispatch and is not consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            mScrollLogViewLinstener.onKeyDown(event.getKeyCode());
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Replaces the whole text; because it touches a view it runs on the main thread, which the
     * manager ensures through its main-thread Handler.
     */
    public void updateView(String msg) {
        mLogInfo.setText(msg);
    }
}
