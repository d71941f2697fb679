/*
 * Shows a banner with a status line for playback or time-shift and a reminder text. Three seconds
 * after each show, the reminder slides right while the banner's width shrinks by the reminder's
 * width. show resets any pending or running collapse and restores the full width before
 * rescheduling, so each call restarts the timer. The full width is captured the first time the
 * collapse runs and is then reused. The animator is kept in a field so show and detach can cancel
 * it.
 */
package com.ant.standard.live.view.channel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.standard.live.R;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.ant.standard.live.util.live.LiveJudgeUtil;
import com.welrovan.cabletv.utils.ResUtil;

public class PlayBackRemindView extends GonLinearLayout {
    private TextView tvStatus;
    private GonTextView tvRemindText;
    private Context mContext;
    /**
     * Delay in milliseconds between show and the start of the collapse.
     */
    private static final int SHOW_DISPLAY_TIME = 3 * 1000 ;
    /**
     * The expanded banner width. It stays 0 until the first collapse measures it, so show cannot
     * restore a width before then.
     */
    private int mWidth;
    private ValueAnimator animator;

    public PlayBackRemindView(Context context) {
        this(context, null);
    }

    public PlayBackRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.play_back_remind_view, this, true);
        tvStatus = findViewById(R.id.play_back_remind_view_status);
        tvRemindText = findViewById(R.id.play_back_remind_view_remind);
        // Colors characters 1 to 5 of the reminder text taken from the layout, since the end index
        // 6 is exclusive. The text must be at least 6 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(tvRemindText.getText());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtil.getColor(mContext, R.color.color_FFA800));
        spannableString.setSpan(foregroundColorSpan, 1, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRemindText.setText(spannableString);
    }

    public void show(CommonChannelPlayBean model) {
        // If the model is neither playback nor time-shift, the status keeps its previous text.
        if (LiveJudgeUtil.isPlayBack(model)) {
            tvStatus.setText(ResUtil.getString(R.string.play_back_status));
        } else if (LiveJudgeUtil.isTimeShift(model)) {
            tvStatus.setText(ResUtil.getString(R.string.time_shift_status));
        }
        // Dropping the pending runnable and both animations, then zeroing the translation, returns
        // the banner to its fully expanded state before the timer restarts.
        tvStatus.removeCallbacks(animationRunnable);
        if(animator!=null){
            animator.cancel();
        }
        tvRemindText.animate().cancel();
        tvRemindText.setTranslationX(0);
        if(mWidth!=0){
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = mWidth;
            setLayoutParams(params);
        }
        setVisibility(VISIBLE);
        tvStatus.postDelayed(animationRunnable,SHOW_DISPLAY_TIME);
    }

    private final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            if(tvRemindText!=null){
                if(mWidth==0){
                    // The width is read before any shrinking, so it records the expanded width.
                    mWidth = getWidth();
                }
                // The text slides right by its own width over 500 ms while the layout width
                // shrinks over 400 ms.
                tvRemindText.animate()
                        .translationX(tvRemindText.getWidth())
                        .setDuration(500)
                        .start();
                // With a single value, ofFloat animates from 0 to that value. For example, mWidth
                // 600 and a text width of 400 take the banner width from 600 down to 200.
                animator = ValueAnimator.ofFloat(tvRemindText.getWidth()).setDuration(400);
                animator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.width = (int) (mWidth-value);
                    setLayoutParams(params);
                });
                animator.start();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(animationRunnable);
        if(animator!=null){
            animator.cancel();
        }
    }
}
