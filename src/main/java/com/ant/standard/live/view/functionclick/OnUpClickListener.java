/*
 * Callback receiving the view when a press is released, before its click.
 */
package com.ant.standard.live.view.functionclick;

import android.view.View;

/**
 * 抬起事件
 */
public interface OnUpClickListener {
    void onUpClickListener(View v);
}
