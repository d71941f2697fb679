/*
 * Stand-in for the crash-recovery library com.xxx.recovery (not served by any registry): the
 * screen that shows a crash and its stack (debug), with a button that restarts the app.
 */
package com.xxx.recovery.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class RecoveryActivity extends Activity {
    static final String EXTRA_STACK = "recovery_stack";
    static final String EXTRA_RESTART = "recovery_restart";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Button restart = new Button(this);
        restart.setText("Restart");
        restart.setOnClickListener(v -> {
            startActivity(getIntent().getParcelableExtra(EXTRA_RESTART));
            finish();
        });
        TextView stack = new TextView(this);
        stack.setText(getIntent().getStringExtra(EXTRA_STACK));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(stack);
        page.addView(restart);
        page.addView(scroll);
        setContentView(page);
        restart.requestFocus();
    }
}
