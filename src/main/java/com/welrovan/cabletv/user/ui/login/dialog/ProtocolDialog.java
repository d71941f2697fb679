/*
 * Runs as an activity that loads a protocol web page into a WebView inside a ScrollView and lets
 * buttons scroll it. Page up and page down move the ScrollView by one percent of the WebView
 * height per click and jump to the top or bottom on a long click. The back view closes the
 * activity. Each of the three buttons also has a key listener that swallows one key case.
 */
package com.welrovan.cabletv.user.ui.login.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
 * Activity that shows the protocol page; the buttons scroll the ScrollView around its WebView.
 */
public class ProtocolDialog extends AdapterBaseActivity {

    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so the given Context is expected to be an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolDialog.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);

        // Both views are captured by the listeners below, so all paging goes through the
        // ScrollView rather than the WebView's own scrolling.
        WebView protocolWebView = findViewById(R.id.dialog_protocol_tv);
        ScrollView protocolScrollView = findViewById(R.id.dialog_protocol_content_fl);
        String protocolURL = "http://update.example/protocol/protocol.html";
        protocolWebView.loadUrl(protocolURL);
        // The color and the alpha are transparent, so the layout behind the WebView shows through
        // while the page loads.
        protocolWebView.setBackgroundColor(Color.TRANSPARENT);
        protocolWebView.getBackground().setAlpha(0);

        // The view with ID login_phone_tv serves as the back control: a click finishes the
        // activity.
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
                // Returning true consumes the event, so the view's default key handling, including
                // focus movement, does not run. Only a key-down that KeyCodeHelper.isUp accepts is
                // consumed; all other keys pass on.
                return KeyCodeHelper.isActionDown(event) && KeyCodeHelper.isUp(keyCode);
            }
        });
        pageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls by one hundredth of the WebView height, e.g. 4800 px gives 48 px per
                // click. A WebView under 100 px high gives 0, and the click does nothing.
                int off = protocolWebView.getHeight() / 100;
                protocolScrollView.smoothScrollBy(0, off);
            }
        });
        pageDown.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // fullScroll can move focus into the ScrollView, so focus is asked back onto the
                // button. Returning true stops the normal click from firing as well.
                protocolScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                ViewUtil.requestFocus(v);
                return true;
            }
        });

        View pageUp = findViewById(R.id.dialog_protocol_up);
        pageUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int off = protocolWebView.getHeight() / 100;
                // Same step as page down, negated to scroll upward.
                protocolScrollView.smoothScrollBy(0, -off);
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
                protocolScrollView.fullScroll(ScrollView.FOCUS_UP);
                ViewUtil.requestFocus(v);
                return true;
            }
        });

        back.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same key filter as the two paging buttons.
                return KeyCodeHelper.isActionDown(event) && KeyCodeHelper.isUp(keyCode);
            }
        });
    }
}
