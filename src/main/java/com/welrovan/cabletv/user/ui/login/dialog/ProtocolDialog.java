package com.welrovan.cabletv.user.ui.login.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.welrovan.cabletv.base.AdapterBaseActivity;
import com.welrovan.cabletv.user.ui.R;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ViewUtil;

/**
 * Activity that shows the protocol page. Here proTv is the WebView and proWv the ScrollView, and
 * the buttons scroll proWv.
 */
public class ProtocolDialog extends AdapterBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolDialog.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);

        WebView proTv = findViewById(R.id.dialog_protocol_tv);
        ScrollView proWv = findViewById(R.id.dialog_protocol_content_fl);
        String protocolURL = "http://update.example/protocol/protocol.html";
        proTv.loadUrl(protocolURL);
        // The color is zero and the alpha is zero, so the layout behind the WebView shows through
        // while the page loads.
        proTv.setBackgroundColor(0);
        proTv.getBackground().setAlpha(0);

        View back =  findViewById(R.id.login_phone_tv);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View pageDown = findViewById(R.id.dialog_protocol_down);
        pageDown.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes key-down events that KeyCodeHelper.isUp accepts, so they
                // never reach the default focus handling.
                return KeyCodeHelper.isActionDown(event) && KeyCodeHelper.isUp(keyCode);
            }
        });
        pageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each step is one hundredth of the WebView height: a 2000 px height scrolls 20 px
                // per click. A height under 100 gives 0, and nothing moves.
                int off = proTv.getHeight() / 100;
                proWv.smoothScrollBy(0, off);
            }
        });
        pageDown.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press jumps to the bottom. fullScroll can move focus, so focus is put
                // back on this button.
                proWv.fullScroll(ScrollView.FOCUS_DOWN);
                ViewUtil.requestFocus(v);
                return true;
            }
        });

        View pageUp = findViewById(R.id.dialog_protocol_up);
        pageUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same height/100 step as page down, in the opposite direction.
                int off = proTv.getHeight() / 100;
                proWv.smoothScrollBy(0, -off);
            }
        });
        pageUp.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return KeyCodeHelper.isActionDown(event) && KeyCodeHelper.isUp(keyCode);
            }
        });
        pageUp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                proWv.fullScroll(ScrollView.FOCUS_UP);
                ViewUtil.requestFocus(v);
                return true;
            }
        });

        back.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return KeyCodeHelper.isActionDown(event) && KeyCodeHelper.isUp(keyCode);
            }
        });
    }
}
