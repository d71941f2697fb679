/*
 * Shows a full-screen network error panel whose one text button takes focus on creation and, when
 * clicked, launches a fixed external settings package. dispatchKeyEvent swallows arrow and menu
 * keys, so focus cannot leave that button, while other keys such as confirm still reach it and
 * fire onClick.
 */
package com.welrovan.cabletv.base.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ant.gonzalez.layout.GonFrameLayout;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.AppUtils;
import com.welrovan.cabletv.utils.KeyCodeHelper;

public class NetWorkErrorView extends GonFrameLayout implements View.OnClickListener {

    /**
     * The only interactive child; initView sets it, so it is non-null once any constructor
     * returns.
     */
    private GonTextView toSettingView;

    public NetWorkErrorView(@NonNull Context context) {
        super(context);
        initView();
    }

    public NetWorkErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NetWorkErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this; the layout must be inflated into this frame before
     * findViewById can see the button, and the listener is wired before focus is requested.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.net_work_error_view_layout, this);
        toSettingView = findViewById(R.id.net_error_to_setting_tv);
        toSettingView.setOnClickListener(this);
        toSettingView.requestFocus();
    }

    @Override
    public void onClick(View view) {
        if (view == toSettingView) {
            try {
                String packageName = "com.android.ccdtsettings";
                // Any exception from the launch is caught and printed, so if the package cannot be
                // started the panel simply stays on screen.
                AppUtils.launchApp(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true marks these keys as consumed, so neither this view nor its children get
        // them and no focus search runs.
        if (KeyCodeHelper.isLeft(event.getKeyCode()) || KeyCodeHelper.isRight(event.getKeyCode()) || KeyCodeHelper.isUp(event.getKeyCode()) || KeyCodeHelper.isDown(event.getKeyCode()) || KeyCodeHelper.isMenu(event.getKeyCode())) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
