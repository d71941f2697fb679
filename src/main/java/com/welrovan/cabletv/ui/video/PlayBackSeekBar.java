/*
 * Draws a horizontal playback progress bar: a rounded track split into a played part and a
 * remaining part, an optional circular thumb with the elapsed time above it, and an optional end
 * marker. setProgress, setEndBreakPoint and showCurrentPlayTime request a redraw through
 * postInvalidate. onDraw then recomputes every position from the measured size. A value v maps to
 * v / max × (width − height) + height / 2, leaving half the view height at each end for the caps.
 * The hideProgressIcon attribute removes the thumb and text and closes the gap around them.
 */
package com.welrovan.cabletv.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.palaemon.view.DBView;
import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.DateFormatUtil;

public class PlayBackSeekBar extends DBView {
    private Paint paintProgress;
    private Paint circlePaint;
    private Paint tryPaint;
    private Paint textPaint;
    private Paint paintProgressBackground;
    private Drawable readyDrawable;
    private long max = 100;
    private long progress = 0;
    private boolean showCurrentPlayTime = true;
    private String durationStr;
    private long endBreakPoint = 0;
    private long beginBreakPoint = 0;
    private boolean hideProgressIcon;
    /**
     * Built once on the first draw from the width at that time and then kept as the played-part
     * shader; both stops have the same color.
     */
    private LinearGradient linearGradient;

    private int progressReadyHeight = 10;

    public PlayBackSeekBar(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public PlayBackSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlayBackSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Without XML attributes, hideProgressIcon keeps its default of false; recycle in finally
        // releases the TypedArray even if reading fails.
        if (attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayBackSeekBar);
            try {

                hideProgressIcon = ta.getBoolean(R.styleable.PlayBackSeekBar_hideProgressIcon, false);

            }catch (Exception e){
            }finally {
                ta.recycle();
            }
        }

        paintProgress = new Paint();
        paintProgress.setStyle(Paint.Style.FILL);
        paintProgress.setColor(Color.RED);
        paintProgress.setAntiAlias(true);//抗锯齿

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        tryPaint = new Paint();
        tryPaint.setStyle(Paint.Style.FILL);
        tryPaint.setAntiAlias(true);


        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        paintProgressBackground = new Paint();
        paintProgressBackground.setStyle(Paint.Style.FILL);
        // Translucent white, alpha 102 of 255, used for the remaining part of the track and the
        // right cap.
        paintProgressBackground.setARGB(102,255,255,255);
        paintProgressBackground.setAntiAlias(true);

        Paint paintBackground = new Paint();
        paintBackground.setStyle(Paint.Style.STROKE);
        paintBackground.setAntiAlias(true);

        readyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_progress_read_icon);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {

        int currentControlWidth = getMeasuredWidth();
        int currentControlHeight = getMeasuredHeight();

        if (null==linearGradient){
            int[] colors = {0xFF2882F9,0xFF2882F9};

            linearGradient = new LinearGradient(0, 0, currentControlWidth, 0, colors, null, Shader.TileMode.REPEAT);  //线性渐变
            paintProgress.setShader(linearGradient);
        }

        // Fraction of max played: progress 25 of max 100 gives 0.25. With width 400 and height 40
        // the range is 360, so the centre lands at 0.25 × 360 + 20 = 110. height / 2 is integer
        // division, so an odd height drops the half pixel.
        float progressStart = ((float) progress) * 1/max;
        float progressRange = currentControlWidth - currentControlHeight;

        float currentProgress = progressStart * progressRange + currentControlHeight / 2;

        //画圆弧
        float halfHeight = currentControlHeight / 2;
        // Left cap: a circle of radius height/4 at the track start in the played color; with
        // height 40 it spans x 0 to 20.
        canvas.drawCircle(currentControlHeight / 4, halfHeight, currentControlHeight / 4, paintProgress);
        // This float drawArc overload needs API 21, so older devices get no right cap; the right
        // half of an oval height/2 wide at the far end rounds the remaining part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawArc(
                    currentControlWidth - currentControlHeight / 4 * 2,
                    currentControlHeight / 2 - currentControlHeight / 4,
                    currentControlWidth,
                    currentControlHeight / 2 + currentControlHeight / 4,
                    270, 180, true, paintProgressBackground);
        }

        //画矩形
        float halfCircle = currentControlHeight / 4;
        float radius = currentControlHeight / 2;
        // With the thumb shown, each part of the track stops (height − radius) / 2 short of the
        // thumb centre. For height 40 that is 10, so for a centre at 110 the played part ends at
        // 100 and the remaining part starts at 120.
        int progressW = hideProgressIcon ? 0 : (int)radius;

        Rect rectC = new Rect(
                (int) halfCircle,
                (int) (halfHeight - halfCircle),
                hideProgressIcon ? (int)currentProgress : (int) currentProgress - (currentControlHeight - progressW) / 2,
                (int) (halfHeight + halfCircle));
        canvas.drawRect(rectC, paintProgress);

        rectC = new Rect(
                hideProgressIcon ? (int)currentProgress :(int) currentProgress +  (currentControlHeight - progressW) / 2,
                (int) (halfHeight - halfCircle),
                (int) (currentControlWidth - halfCircle),
                (int) (halfHeight + halfCircle));
        canvas.drawRect(rectC, paintProgressBackground);

        // The thumb centre sits at height − iconRadius + height/4, which is below the track middle
        // whenever iconRadius is under three quarters of the height.
        int iconRadius = GonScreenAdapter.getInstance().scaleY(14);
        if (!hideProgressIcon) {
            float circleY = currentControlHeight - iconRadius + currentControlHeight / 4;
            //画圆圈
            circlePaint.setColor(getResources().getColor(R.color.white));
            canvas.drawCircle(currentProgress, circleY, iconRadius, circlePaint);

            int iconInRadius = GonScreenAdapter.getInstance().scaleY(10);
            // The smaller colored disc over the white one leaves a white ring; the shader is
            // cleared so the fill uses the plain color.
            circlePaint.setShader(null);
            circlePaint.setColor(getResources().getColor(R.color.color_2882F9_a100));
            canvas.drawCircle(currentProgress, circleY, iconInRadius, circlePaint);

            //画文字
            drawText(canvas, currentProgress, circleY);
        }

        //画结束断点
        if (endBreakPoint != 0) {
            // The end point is mapped like progress but not clamped, so a value above max lands
            // past the track end; the marker sits one pixel below the thumb centre line.
            float p = ((float) endBreakPoint) * 1/max;
            currentProgress = p * progressRange + currentControlHeight / 2;

            int tryCircleRadius = GonScreenAdapter.getInstance().scaleY(5);
            tryPaint.setShader(null);
            tryPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawCircle(currentProgress, currentControlHeight - iconRadius + currentControlHeight / 4 + 1, tryCircleRadius, tryPaint);
        }
    }

    //画文字
    private void drawText(Canvas canvas, float circleX, float circleY) {
        // The text is rebuilt from progress on every draw, even while showCurrentPlayTime hides
        // it.
        durationStr = DateFormatUtil.formatDuration(progress);
        textPaint.setTextSize(ScreenAdapter.scaleTxtSize(32.0f));
        textPaint.setColor(Color.WHITE);
        Rect bounds = new Rect();
        textPaint.getTextBounds(durationStr, 0, durationStr.length(), bounds);
        int dH = GonScreenAdapter.getInstance().scaleY(15);

        // Centres the text on the thumb x and puts the baseline dH plus one text height above the
        // thumb centre.
        float textX = circleX - bounds.width() / 2;
        float textY = circleY - dH - bounds.height();
        if (showCurrentPlayTime){
            canvas.drawText(durationStr, textX, textY, textPaint);
        }
    }

    public void showCurrentPlayTime(boolean isLiving){
        // Passing true hides the time text and false shows it.
        showCurrentPlayTime = isLiving ? false : true;
        postInvalidate();
    }

    public long getMax() {
        return max;
    }

    /**
     * Does not redraw or re-clamp the current progress; call it before setProgress, which clamps
     * against the max in force at that call.
     */
    public void setMax(long max) {
        this.max = max;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        // Negative values become 0 and values above max become max: with max 100, setProgress(150)
        // stores 100.
        if (progress < 0) {
            this.progress = 0;
        }else {
            this.progress = Math.min(progress, max);
        }

        postInvalidate();
    }

    public void setEndBreakPoint(long endBreakPoint) {
        this.endBreakPoint = endBreakPoint;
        postInvalidate();
    }

    public void setBeginBreakPoint(long beginBreakPoint) {
        // Stores the value without requesting a redraw.
        this.beginBreakPoint = beginBreakPoint;
    }

    private void drawBreakPoint(Canvas canvas, int controlHeight, long breakPoint) {

        if (breakPoint != 0) {
            float p = (controlHeight * breakPoint)/ ((float)getMax());
            int rightX = (int) (p + (float) (progressReadyHeight /2));
            int leftX = (int) (p - (float) (progressReadyHeight / 2));
            float progressY = (float) Math.abs((rightX - leftX)/2);
            readyDrawable.setBounds(leftX, 15, rightX, 15);
            readyDrawable.draw(canvas);
        }

    }
}
