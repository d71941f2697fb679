/*
 * Scrolls a single line of the view's own text from the right edge to past the left edge by
 * drawing it at an x position driven by a ValueAnimator that counts from 0 to 100000. updateData
 * reads speed, pause and repeat settings from a marquee bean, copies text, size and colour into
 * the paint, and starts the animator. Each repeat pauses for five seconds. When the run ends, the
 * view waits the configured interval and starts again, unless it has been detached. Start and end
 * are posted as sticky EventBus events, which MarqueeLayout uses to show and hide itself.
 */
package com.welrovan.cabletv.home.view.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.Marquee;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HorizontalMarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {
    private static final String TAG = "HorizontalMarqueeTextView";
    private Paint mPaint;
    private Rect mRect;

    private String mContent;
    private int mLoopCount;//循环次数

    //滚动速度：单位时间：ms 1-1000毫秒单位时间内滚动位移：n(像素)
    //speed=x/t
    private int mSpeed;//速度
    /**
     * Measured pixel width of the text; it sets both the travel distance and the duration.
     */
    private int mTextMoveOffset;//水平移动的距离
    /**
     * Pause in milliseconds between the end of one run and the next start.
     */
    private int mTimeInterval;
    private static final int sProgressGap = 10;
    /**
     * Upper end of the animated value; a larger range gives finer position steps.
     */
    private static final int mMaxProgress = 100000;
    private ValueAnimator mAnimator;

    private static final int sDefaultTextSize = 80;
    private static final int sDefaultDuration = 3000;
    /**
     * How far the text has moved left from the right edge, in pixels.
     */
    private int mCurrentTextMoveMarginLeft;
    private int mProgress;


    private boolean isExit = false;

    public HorizontalMarqueeTextView(Context context) {
        this(context, null);
    }

    public HorizontalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are recycled at once; none of their values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalMarqueeTextView);
        a.recycle();
        init();

    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRect = new Rect();
        mAnimator = new ValueAnimator();
        mAnimator.addUpdateListener(mAnimatorUpdateListener);
        mAnimator.addListener(mAnimatorListenerAdapter);
        setLayerType(LAYER_TYPE_HARDWARE, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(mContent) && MyApplication.getApplication().isForeground()) {
            // x is the width minus the travelled distance, so margin 0 starts the text at the
            // right edge. y subtracts the middle of the glyph bounds (top is negative) from half
            // the height, centring the glyphs vertically. Nothing is drawn while the app is in the
            // background.
            canvas.drawText(mContent, getWidth() - mCurrentTextMoveMarginLeft, (getHeight() >> 1) - (mRect.top + mRect.bottom >> 1), mPaint);
        }
    }

    public boolean updateData(Marquee.MarqueeListBean data) {
        if (data == null) return false;
        // Speed in pixels per second, as used by the duration formula in startAnimator.
        mSpeed = data.getStepInterval() * data.getStepDistance();//速度
        // The bean gives seconds; they are converted to milliseconds.
        mTimeInterval = data.getTimeInterval() * 1000;//时间间隔
        mLoopCount = data.getTimes();

        if (mSpeed <= 0) {
            mSpeed = 30;
        }

        // Only zero is replaced. A negative count is kept, and -1 is ValueAnimator.INFINITE.
        if (mLoopCount == 0) {
            mLoopCount = 3;
        }

        if (mTimeInterval <= 0) {
            mTimeInterval = 3000;
        }

        List<Marquee.MarqueeListBean.InfoListBean> infoList = data.getInfoList();
        if (infoList == null || infoList.isEmpty()) {
            return false;
        }
        // Only the first info entry is used.
        Marquee.MarqueeListBean.InfoListBean infoListBean = infoList.get(0);
        if (infoListBean == null) return false;
        if (!updatePaintProperty(infoListBean.getFont())) return false;

        List<Integer> position = data.getPosition();
        // position is read as x, y, width, height. Here only the size is applied. The cast
        // requires the parent to supply RelativeLayout.LayoutParams.
        if (position != null && 4 == position.size()) {
            if (0 != position.get(2) && 0 != position.get(3)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = position.get(2);
                    layoutParams.height = position.get(3);
                    setLayoutParams(layoutParams);
                    LogUtils.d(TAG, "marque layout param:" + layoutParams.width + " ; " + layoutParams.height);
                }
            }
        }
        startAnimator();
        return true;
    }

    private boolean updatePaintProperty(Marquee.MarqueeListBean.InfoListBean.FontBean data) {
        // Text, size and colour come from the view itself, so setText must happen before
        // updateData.
        mContent = getText().toString();
        mPaint.setTextSize(getTextSize());
        mPaint.setColor(getCurrentTextColor());

        mTextMoveOffset = (int) mPaint.measureText(mContent);
        // These bounds are used only for vertical centring in onDraw.
        mPaint.getTextBounds(mContent, 0, mContent.length(), mRect);
        return true;
    }


    public void stopAnimator() {
        if (mAnimator != null) {
            // Listeners are removed before ending, so end() and cancel() do not fire
            // onAnimationEnd. No end event is posted and no restart is scheduled.
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            if (mAnimator.isRunning()) {
                mAnimator.end();
                mAnimator.cancel();
            }
        }
    }


    public void startAnimator() {
        // Clearing listeners before ending the old run stops its end callback from scheduling a
        // second, overlapping restart. They are added back below.
        mAnimator.removeAllListeners();
        mAnimator.removeAllUpdateListeners();
        if (mAnimator.isRunning()) {
            mAnimator.end();
            mAnimator.cancel();
        }
        mAnimator.setIntValues(0, mMaxProgress);
        // Example: text 600 px at speed 30 gives 20000 ms. Text 60 px gives 2000 ms, raised to
        // 3000. updateData must run first so mSpeed is positive, or this divides by zero.
        int time = 1000 * mTextMoveOffset / mSpeed;
        if (time < sDefaultDuration) {
            time = sDefaultDuration;
        }
        LogUtils.i(TAG, "---------- startAnimator ----------------" + "time :  " + time);
        mAnimator.addUpdateListener(mAnimatorUpdateListener);
        mAnimator.addListener(mAnimatorListenerAdapter);
        // The animation plays mLoopCount + 1 times in total.
        mAnimator.setRepeatCount(mLoopCount);
        mAnimator.setDuration(time);
        mAnimator.setStartDelay(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This flag is never reset. cancel() still reaches onAnimationEnd, and the flag blocks the
        // delayed restart it schedules.
        isExit = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }


    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // In the background the offset stops updating, so the text resumes from where it was.
            if (MyApplication.getApplication().isForeground()) {
                mProgress = (int) animation.getAnimatedValue();
                // Example: width 1920, text 600 and progress 50000 give 50000 * 2520 / 100000 - 10
                // = 1250. The product is computed in long so that wide text does not overflow int.
                mCurrentTextMoveMarginLeft = (int) ((long) mProgress * (mTextMoveOffset + getWidth()) / mMaxProgress) - sProgressGap;
                postInvalidate(0, 0, getWidth(), getHeight());
            }
        }
    };

    private AnimatorListenerAdapter mAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            LogUtils.i(TAG, "---------- onAnimationEnd ----------------");
            MarqueeAnimationEvent marqueeAnimationEvent = new MarqueeAnimationEvent();
            marqueeAnimationEvent.setStart(false);
            marqueeAnimationEvent.setEnd(true);
            EventBus.getDefault().postSticky(marqueeAnimationEvent);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isExit) {
                        startAnimator();
                    }
                }
            }, mTimeInterval);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
            // Pauses five seconds between loops. A detached view cancels instead, which leads to
            // onAnimationEnd.
            mAnimator.pause();
            if (isExit) {
                mAnimator.cancel();
            } else {
                int duration = 5000;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAnimator.resume();
                    }
                }, duration);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            LogUtils.i(TAG, "---------- onAnimationStart ----------------");
            MarqueeAnimationEvent marqueeAnimationEvent = new MarqueeAnimationEvent();
            marqueeAnimationEvent.setStart(true);
            marqueeAnimationEvent.setEnd(false);
            EventBus.getDefault().postSticky(marqueeAnimationEvent);
        }
    };

    /**
     * The setters are package-private. Each post sets exactly one of the two flags.
     */
    public static class MarqueeAnimationEvent {
        private boolean isStart;
        private boolean isEnd;

        public boolean isStart() {
            return isStart;
        }

        void setStart(boolean start) {
            isStart = start;
        }

        public boolean isEnd() {
            return isEnd;
        }

        void setEnd(boolean end) {
            isEnd = end;
        }
    }
}
