/*
 * Fades the top and bottom edges of a vertical list. It draws the list into an offscreen layer,
 * then paints gradient bands over it with a DST_OUT paint, which erases list pixels in proportion
 * to the gradient's alpha. The top band is built at construction and drawn only while the
 * selection is past position 0. The bottom band is rebuilt on every size change. All instances
 * share one static RecycledViewPool: the first instance's own pool becomes the shared one, later
 * instances adopt it, and it is cleared whenever any instance detaches.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.ResUtil;

public class ASBlurVerticalRecyclerView extends ASVerticalRecyclerView {

    private Paint paint;
    private LinearGradient topGradient, bottomGradient;
    private int gradientHeight;
    private int gradientEndColor;
    private int width;
    private int height;
    private boolean bottomIsGradient;
    private boolean isTopGradient = false;

    private static RecyclerView.RecycledViewPool sRecycledViewPool;

    public ASBlurVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public ASBlurVerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ASBlurVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ASBlurVerticalRecyclerView);
            try {
                // The height attribute defaults to 25 and goes through ResUtil.px2GonY, the same
                // conversion setGradientHeight applies.
                gradientHeight = ResUtil.px2GonY(ta.getInt(R.styleable.ASBlurVerticalRecyclerView_asblur_gradient_height, 25));
                // Kept as a color resource id and resolved with getColor each time a gradient is
                // built.
                gradientEndColor = ta.getResourceId(R.styleable.ASBlurVerticalRecyclerView_asblur_gradient_end_color, R.color.translucent_white_100);
                bottomIsGradient = ta.getBoolean(R.styleable.ASBlurVerticalRecyclerView_asblur_bottom_is_gradient, false);
                // With XML attributes the top fade defaults to on; the no-attribute branch below
                // turns both fades off.
                isTopGradient = ta.getBoolean(R.styleable.ASBlurVerticalRecyclerView_asblur_top_is_gradient, true);
            } catch (Exception e) {
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }

            // Only this branch builds topGradient; on the no-attribute path it stays null until
            // setGradientHeight or setGradientEndColor builds it.
            topGradient = new LinearGradient(0, 0, 0, gradientHeight,
                    context.getResources().getColor(gradientEndColor),
                    context.getResources().getColor(R.color.translucent_white_100), Shader.TileMode.CLAMP);
        } else {
            gradientHeight = ResUtil.px2GonY(25);
            gradientEndColor = R.color.translucent;
            bottomIsGradient = false;
            isTopGradient = false;
        }

        // DST_OUT scales each layer pixel's alpha by one minus the source alpha, so the list is
        // erased where the gradient is opaque and shows where it is transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 所有实例共用一个回收池
        if (sRecycledViewPool == null)
            sRecycledViewPool = getRecycledViewPool();
        else
            setRecycledViewPool(sRecycledViewPool);

    }

    /**
     * The shared pool outlives this list, and its holders keep the context they were built in, so
     * it is emptied when a list leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pool is shared, so this also discards holders that other, still-attached instances
        // could have reused.
        sRecycledViewPool.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Saved for the layer bounds and the band rectangles in draw.
        width = w;
        height = h;
        if (bottomIsGradient) {
            // The bottom band covers the last gradientHeight rows with the two colors reversed;
            // for example, h = 600 and gradientHeight = 30 give a band from y = 570 to y = 600.
            bottomGradient = new LinearGradient(0, h - gradientHeight, 0, h,
                    getContext().getResources().getColor(R.color.translucent_white_100),
                    getContext().getResources().getColor(gradientEndColor), Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer confines DST_OUT to the list's own pixels; without it the bands
        // would also erase whatever lies beneath the view. restore() then composites the result.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);

        if (isTopGradient && getSelectedPosition() > 0) {
            paint.setShader(topGradient);
            canvas.drawRect(0, 0, width, gradientHeight, paint);
        }

        if (bottomIsGradient && bottomGradient != null) {
            paint.setShader(bottomGradient);
            canvas.drawRect(0, height - gradientHeight, width, height, paint);
        }
        canvas.restore();
    }

    /**
     * Rebuilds only the top band; the bottom band keeps its old height until the next size change.
     */
    public void setGradientHeight(int height) {
        gradientHeight = ResUtil.px2GonY(height);
        topGradient = new LinearGradient(0, 0, 0, gradientHeight,
                getResources().getColor(gradientEndColor),
                getResources().getColor(R.color.translucent_white_100), Shader.TileMode.CLAMP);
    }

    public void setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
        topGradient = new LinearGradient(0, 0, 0, gradientHeight,
                getResources().getColor(gradientEndColor),
                getResources().getColor(R.color.translucent_white_100), Shader.TileMode.CLAMP);
    }

    /**
     * The bottom gradient is built only in onSizeChanged, so enabling it takes effect after the
     * next size change.
     */
    public void setBottomIsGradient(boolean bottomIsGradient) {
        this.bottomIsGradient = bottomIsGradient;
    }

    public void setTopGradient(boolean topGradient) {
        isTopGradient = topGradient;
    }
}
