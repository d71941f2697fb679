package com.ant.palaemon.helper;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Starts a text view's marquee: TextView scrolls its text (ellipsize MARQUEE) while selected.
 * Does nothing once the view is gone.
 */
public class MarqueeRunnable implements Runnable {

    private final WeakReference<? extends TextView> viewReference;

    public MarqueeRunnable(WeakReference<? extends TextView> viewReference) {
        this.viewReference = viewReference;
    }

    @Override
    public void run() {
        TextView textView = viewReference.get();
        if (textView != null) {
            textView.setSelected(true);
        }
    }
}
