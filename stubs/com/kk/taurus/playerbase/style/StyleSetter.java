/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.style.StyleSetter: gives a view (the
 * player's frame) a rounded-rectangle outline and clips it to that outline.
 */
package com.kk.taurus.playerbase.style;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class StyleSetter {

    private final View mView;

    public StyleSetter(View view) {
        mView = view;
    }

    public void setRoundRectShape(final float radius) {
        mView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        mView.setClipToOutline(true);
        mView.invalidateOutline();
    }
}
