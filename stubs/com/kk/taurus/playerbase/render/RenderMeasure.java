/*
 * Stand-in for PlayerBase's render measuring: the size of the render view in a frame for a video
 * size and an AspectRatio. 16_9 / 4_3: the largest box of that ratio inside the frame;
 * MATCH_PARENT: the frame; FIT_PARENT: the video scaled to fit inside; FILL_PARENT: scaled to cover
 * the frame (cropped); ORIGIN: the video's own size; FILL_WIDTH / FILL_HEIGHT: the frame's width
 * (height) with the video's ratio. Without a video size the render fills the frame.
 */
package com.kk.taurus.playerbase.render;

import android.view.View;

public final class RenderMeasure {

    private int mVideoWidth;
    private int mVideoHeight;
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private int mMeasureWidth;
    private int mMeasureHeight;

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio == null ? AspectRatio.AspectRatio_FIT_PARENT : aspectRatio;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        mMeasureWidth = width;
        mMeasureHeight = height;
        switch (mAspectRatio) {
            case AspectRatio_16_9:
                fitRatio(width, height, 16, 9);
                return;
            case AspectRatio_4_3:
                fitRatio(width, height, 4, 3);
                return;
            case AspectRatio_MATCH_PARENT:
                return;
        }
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            return;
        }
        switch (mAspectRatio) {
            case AspectRatio_FIT_PARENT:
                if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    mMeasureHeight = (int) ((long) width * mVideoHeight / mVideoWidth);
                } else {
                    mMeasureWidth = (int) ((long) height * mVideoWidth / mVideoHeight);
                }
                break;
            case AspectRatio_FILL_PARENT:
                if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    mMeasureWidth = (int) ((long) height * mVideoWidth / mVideoHeight);
                } else {
                    mMeasureHeight = (int) ((long) width * mVideoHeight / mVideoWidth);
                }
                break;
            case AspectRatio_ORIGIN:
                mMeasureWidth = mVideoWidth;
                mMeasureHeight = mVideoHeight;
                break;
            case AspectRatio_FILL_WIDTH:
                mMeasureHeight = (int) ((long) width * mVideoHeight / mVideoWidth);
                break;
            case AspectRatio_FILL_HEIGHT:
                mMeasureWidth = (int) ((long) height * mVideoWidth / mVideoHeight);
                break;
            default:
                break;
        }
    }

    private void fitRatio(int width, int height, int ratioW, int ratioH) {
        if ((long) width * ratioH > (long) height * ratioW) {
            mMeasureWidth = height * ratioW / ratioH;
        } else {
            mMeasureHeight = width * ratioH / ratioW;
        }
    }

    public int getMeasureWidth() {
        return mMeasureWidth;
    }

    public int getMeasureHeight() {
        return mMeasureHeight;
    }
}
