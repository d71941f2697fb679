/*
 * Video surface container that takes a fixed display size and uses it both for measuring and for
 * clipping. setDisplaySize stores the size, onMeasure reports it instead of the parent's
 * constraints once both dimensions are non-zero, and clipVideo clips to it with a 2-pixel margin.
 * On attach, the view forces MATCH_PARENT layout params and applies the clip. setDisplaySize
 * itself does not re-clip or request a layout.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @Desc 视频播放器
 */
public class VPlayer extends BasePlayer
{

    /**
     * Set through setInScreen and reset on detach; no method shown here reads it.
     */
    private boolean isInScreen = false;

    private int mDisplayWidth;
    private int mDisplayHeight;

    private int mVideoWidth;
    private int mVideoHeight;

    public VPlayer(Context context)
    {
        this(context,null);
    }

    public VPlayer(Context context,
                   AttributeSet attrs)
    {
        this(context,attrs,0);
    }

    public VPlayer(Context context,
                   AttributeSet attrs,
                   int defStyleAttr)
    {
        this(context,attrs,defStyleAttr,0);
    }

    public VPlayer(Context context,
                   AttributeSet attrs,
                   int defStyleAttr,
                   int defStyleRes)
    {
        super(context,attrs,defStyleAttr,defStyleRes);
    }

    /**
     * Replaces any layout params the parent assigned with MATCH_PARENT in both directions.
     */
    private void init() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
    }

    @Override
    public void setPosition(int x,
                            int y)
    {
    }

    @Override
    public void setInScreen(boolean isInScreen)
    {
        this.isInScreen = isInScreen;
    }

    /**
     * The video size is copied straight from the display size, so onMeasure and clipVideo both
     * work from the same dimensions.
     */
    @Override
    public void setDisplaySize(int width,
                               int height)
    {
        mDisplayWidth = width;
        mDisplayHeight = height;

        ///////   这里需要根据实际情况计算比例重新布局控件尺寸   ///////
        mVideoWidth = width;
        mVideoHeight = height;

    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        init();
        clipVideo();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        setInScreen(false);

    }

    /**
     * Runs only after a non-zero size has been set; otherwise nothing is clipped. The clip
     * rectangle extends 2 pixels past every edge. Example: 1280 by 720 gives (-2, -2, 1282, 722).
     */
    public void clipVideo()
    {

        if (mVideoWidth != 0 && mVideoHeight != 0)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                setClipToOutline(true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                Rect r = new Rect(-2,-2,mDisplayWidth-(-2),mDisplayHeight-(-2));
                setClipBounds(r);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // Until both video dimensions are non-zero, measuring falls back to the normal
        // RelativeLayout pass.
        if (mVideoHeight != 0 && mVideoWidth != 0)
        {
            setMeasuredDimension(mVideoWidth, mVideoHeight);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
