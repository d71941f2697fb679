/*
 * Wraps each dialog's content in a full-window relative layout whose first child is a background
 * view carrying a shared drawable. The window is flagged fullscreen at construction, and the
 * wrapper is built in onCreate. Each setContentView call adds the given view on top of the
 * background, installs the wrapper as the real content, and then stretches the window to match its
 * parent, centred.
 */
package com.welrovan.cabletv.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.welrovan.cabletv.base.baseview.ASRelativeLayout;
import com.welrovan.cabletv.ui.R;

public class BaseDialog extends Dialog {

    //根布局
    public ASRelativeLayout rootView;

    //背景
    protected View bgView;

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);

        // Runs inside the constructor so the fullscreen flag is already on the window before the
        // dialog is first shown.
        initialize();
    }

    private void initialize() {
        Window window = getWindow();
        if (window != null) {
            // 全屏显示
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // rootView is null until this runs, so setContentView belongs in or after onCreate, and in
        // a subclass after super.onCreate.
        rootView = new ASRelativeLayout(getContext());
        bgView = new View(rootView.getContext());
        // Index 0 keeps the background beneath any content added later.
        rootView.addView(bgView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bgView.setBackgroundResource(R.drawable.cable_shape_dialog_bg);
    }


    @Override
    public void setContentView(int layoutResID) {

        // Inflating against rootView lets the layout's root attributes resolve as relative-layout
        // parameters; attachToRoot is false because the View overload does the adding.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, rootView, false));
    }

    @Override
    public void setContentView(View view) {
        // Each call adds another child, so calling setContentView twice keeps both views inside
        // the wrapper.
        rootView.addView(view);
        super.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        initializeFocus();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        rootView.addView(view);
        // The caller's params size the wrapper here, not the added content view.
        super.setContentView(rootView, params);

        initializeFocus();
    }

    private void initializeFocus() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
