/*
 * A player view whose size and clip rectangle come from setDisplaySize. setDisplaySize forces the
 * video size to equal the display size, and onMeasure then reports that fixed size. Each attach to
 * a window replaces the layout params with MATCH_PARENT and applies clipping, which only takes
 * effect once a non-zero size has been set. Detaching marks the player as not in screen.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按显示区域裁剪视频的播放器
 */
public class OTTPlayer extends BasePlayer {
    private int mVideoWidth;
    private int mVideoHeight;
    private int mDisplayWidth;
    private int mDisplayHeight;

    private boolean isInScreen = false;

    public OTTPlayer(Context context) {
        this(context, null);
    }

    public OTTPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OTTPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OTTPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {
        // Runs on every attach and replaces any layout params the parent assigned.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setDisplaySize(int displaySizeWidth, int displaySizeHeight) {
        mDisplayWidth = displaySizeWidth;
        mDisplayHeight = displaySizeHeight;

        //强制设置为显示宽高
        mVideoWidth = displaySizeWidth;
        mVideoHeight = displaySizeHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
        clipVideo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setInScreen(false);
    }

    protected static final int LOFFSET = -2;
    protected static final int TOFFSET = -2;
    /**
     * Does nothing until both sizes are non-zero, so calling it before setDisplaySize has no
     * effect. The clip extends 2 px past each edge: a 1920x1080 display gives Rect(-2, -2, 1922,
     * 1082). Clip-to-outline needs API 21, and clip bounds need API 18.
     */
    public void clipVideo() {
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setClipToOutline(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                int Left = LOFFSET;
                int Top = TOFFSET;
                int Right = mDisplayWidth - Left;
                int Bottom = mDisplayHeight - Top;
                setClipBounds(new Rect(Left, Top, Right, Bottom));
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a size set, the parent's measure specs are ignored entirely. Otherwise BasePlayer
        // measures as usual.
        if (mVideoHeight != 0 && mVideoWidth != 0) {
            setMeasuredDimension(mVideoWidth, mVideoHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
