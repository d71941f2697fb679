/*
 * Draws up to two outlined rectangles over the image content: a 2px stroke in the translucent
 * color and a 3px stroke in the focus tab color. The caller supplies both rectangles through
 * setRectF and may change the corner radius. onDraw draws the image first, then each non-null
 * rectangle, rounded when the radius is positive and square at zero.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.Constant;

/**
 * 二级界面Deck滚动选中框层及背景层
 */
public class DeckImageView extends ImageView {

    /**
     * Both paints are anti-aliased and set to stroke only in the constructor, so the rectangles
     * are drawn as outlines with no fill.
     */
    private final Paint mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String      TAG         = getClass().getSimpleName()+ "[module_ui]";

    private RectF mBlackRect;
    private RectF mWhiteRect;
    /**
     * Corner radius in pixels for both outlines; 0 gives square corners.
     */
    private float mRadius;

    public DeckImageView(Context context) {
        this(context,null);
    }

    public DeckImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mBlackPaint.setStyle(Paint.Style.STROKE);
        this.mBlackPaint.setStrokeWidth(2.0F);
        this.mBlackPaint.setColor(context.getResources().getColor(R.color.translucent));
        this.mWhitePaint.setStyle(Paint.Style.STROKE);
        this.mWhitePaint.setColor(context.getResources().getColor(R.color.tabColorFocus));
        this.mWhitePaint.setStrokeWidth(3.0F);
        this.mRadius = Constant.getDefalutRadius();
    }


    public void setRadius(int radius) {
        // Negative values are ignored and keep the previous radius; 0 is accepted and makes onDraw
        // use plain rectangles.
        if (radius >= 0) {
            this.mRadius = radius;
        }

    }

    /**
     * Only stores the two references and requests no redraw; either may be null to hide that
     * outline, and later edits to the passed RectF objects show at the next draw.
     */
    public void setRectF(RectF blackRect, RectF whiteRect) {
        this.mBlackRect = blackRect;
        this.mWhiteRect = whiteRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so both outlines sit above it.
        super.onDraw(canvas);
        // The translucent outline is drawn before the focus outline, so the focus outline paints
        // on top where they overlap.
        if (this.mBlackRect != null) {
            if (this.mRadius > 0.0F) {
                canvas.drawRoundRect(this.mBlackRect, this.mRadius, this.mRadius, this.mBlackPaint);
            } else {
                canvas.drawRect(this.mBlackRect, this.mBlackPaint);
            }
        }
        if (this.mWhiteRect != null) {
            if (this.mRadius > 0.0F) {
                canvas.drawRoundRect(this.mWhiteRect, this.mRadius, this.mRadius, this.mWhitePaint);
            } else {
                canvas.drawRect(this.mWhiteRect, this.mWhitePaint);
            }
        }
    }

}
