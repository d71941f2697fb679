/*
 * Shows a no-network notice whose only control, a button, closes it. The layout is inflated and
 * centred in onCreate, and show moves focus to the button so a remote or keypad can press it at
 * once.
 */
package com.welrovan.cabletv.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.cabletv.base.BaseDialog;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.ViewUtil;

/**
 * 断网提示
 */
public class OfflineDialog extends BaseDialog {

    protected View mView;

    public OfflineDialog(Context context) {
        super(context);
    }

    protected int getLayoutId() {
        return R.layout.dialog_offline;
    }

    private View mBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against rootView without attaching leaves the attaching to setContentView.
        mView = LayoutInflater.from(getContext()).inflate(getLayoutId(), rootView, false);
        // The content is centred at its own size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mView.setLayoutParams(params);
        setContentView(mView);
        // The button is looked up here, so it exists only after the dialog is first created.
        mBtn = findViewById(R.id.dialog_offline_btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // super.show creates the dialog on first use, which must happen before mBtn can be
        // focused.
        super.show();
        ViewUtil.requestFocus(mBtn);
    }
}
