/*
 * Stand-in for PlayerBase's SurfaceView render (render type 1). The internal players here read no
 * media and draw nothing; the view takes the size that RenderMeasure gives.
 */
package com.kk.taurus.playerbase.render;

import android.content.Context;
import android.view.SurfaceView;

public class RenderSurfaceView extends SurfaceView {

    private final RenderMeasure mMeasure = new RenderMeasure();

    public RenderSurfaceView(Context context) {
        super(context);
    }

    public RenderMeasure getRenderMeasure() {
        return mMeasure;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasure.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasure.getMeasureWidth(), mMeasure.getMeasureHeight());
    }
}
