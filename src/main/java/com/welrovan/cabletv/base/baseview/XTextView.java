/*
 * Text view on DBTextView that starts its marquee through a delayed MarqueeRunnable, which holds
 * only a weak reference to the view, and cancels that runnable when the view leaves the window.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.palaemon.helper.MarqueeRunnable;
import com.ant.palaemon.view.DBTextView;

import java.lang.ref.WeakReference;

public class XTextView extends DBTextView {
    // 弱引用，防止内存泄漏
    private final WeakReference<DBTextView> weakReference = new WeakReference<DBTextView>(this);
    private Runnable runnableMarquee;

    public XTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XTextView(Context context) {
        this(context, null);
    }

    public XTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 不调用父类实现，延迟 100ms 启动跑马灯
    @Override
    public void startMarquee() {
        // Removing the pending runnable first means repeated calls restart the 100 ms wait instead
        // of queuing several starts.
        removeCallbacks(runnableMarquee);
        if (runnableMarquee == null) {
            runnableMarquee = new MarqueeRunnable(weakReference);
        }
        postDelayed(runnableMarquee, 100);
    }

    /**
     * Gaining focus starts the delayed marquee; losing focus calls the inherited stopMarquee.
     */
    public void setMarQueenByFocus(boolean isFocus) {
        if (isFocus) {
            startMarquee();
        } else {
            stopMarquee();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the runnable after removing it makes the next startMarquee build a fresh one.
        removeCallbacks(runnableMarquee);
        runnableMarquee = null;
    }
}
