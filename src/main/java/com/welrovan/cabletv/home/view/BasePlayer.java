package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video surface of a cell that plays in place (OTT or DVB). Subclasses clip and size the surface;
 * here the position, the display size and the on-screen state have no effect of their own.
 */
public class BasePlayer extends VideoView {

    public BasePlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setInScreen(boolean inScreen) {
    }

    public void setDisplaySize(int width, int height) {
    }

    public void setPosition(int x, int y) {
    }
}
