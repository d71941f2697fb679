/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.render.AspectRatio: how the render view fits
 * the video into the player's frame (see RenderMeasure).
 */
package com.kk.taurus.playerbase.render;

public enum AspectRatio {
    AspectRatio_16_9,
    AspectRatio_4_3,
    AspectRatio_MATCH_PARENT,
    AspectRatio_FILL_PARENT,
    AspectRatio_FIT_PARENT,
    AspectRatio_ORIGIN,
    AspectRatio_FILL_WIDTH,
    AspectRatio_FILL_HEIGHT
}
