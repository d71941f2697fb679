/*
 * A BasePlayer view that, once setDisplaySize has given it a nonzero size, measures itself to
 * exactly that size. When it is attached to a window, it also clips its drawing to that size
 * widened by 2 px on each side. Detaching clears the in-screen flag.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

public class DVBPlayer extends BasePlayer{
	
	private int mDisplayWidth;
	private int mDisplayHeight;
	private int mVideoWidth;
	private int mVideoHeight;
	
	private boolean isInScreen = false;
	
	public DVBPlayer(Context context){
	    this(context, null);
	}
	
	public DVBPlayer(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public DVBPlayer(Context context, AttributeSet attrs, int defStyle){
	    this(context, attrs, defStyle, 0);
	}
	
	public DVBPlayer(Context context, AttributeSet attrs, int defStyle, int defStyleRes){
		super(context, attrs, defStyle,defStyleRes);
	}
	
	@Override
	public void setInScreen(boolean inScreen){
		isInScreen = inScreen;
	}
	
	@Override
	public void setDisplaySize(int width, int height){
		mDisplayWidth = width;
		mDisplayHeight = height;
		// The video size follows the display size. Either value being 0 switches off fixed
		// measuring and clipping.
		mVideoWidth = width;
		mVideoHeight = height;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		init();
		// Clipping is applied only here, on attach, so a size set after attaching takes effect on
		// the next attach.
		clipVideo();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setInScreen(false);
	}
	
	public void clipVideo(){
        int margin = -2;
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setClipToOutline(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // With margin -2 the clip rectangle grows outward. Example: 640×360 gives
                // (-2,-2,642,362).
                setClipBounds(new Rect(margin, margin,
                        mDisplayWidth - margin,
                        mDisplayHeight - margin));
            }
        }
    }
	
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    if (mVideoHeight != 0 && mVideoWidth != 0) {
	    	// The parent's measure specs are ignored once a size has been set.
	    	setMeasuredDimension(mVideoWidth, mVideoHeight);
	    } else {
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    }
	}
	
	private void init(){
		
	}

}
