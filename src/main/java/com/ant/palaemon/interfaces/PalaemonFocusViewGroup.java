package com.ant.palaemon.interfaces;

import android.view.KeyEvent;
import android.view.View;

import com.ant.palaemon.entity.FocusedBgResource;

/**
 * A container with explicit D-pad focus targets, a focus ratio and a focused background. The key
 * methods move focus to the target of their direction and return true when it moved.
 */
public interface PalaemonFocusViewGroup {

    void setOnPalaemonFocusListener(PalaemonFocusListener l);

    void requestPalaemonFocus();

    boolean left(KeyEvent event);

    boolean up(KeyEvent event);

    boolean right(KeyEvent event);

    boolean down(KeyEvent event);

    void setFocusLeftId(int id);

    void setFocusLeftView(View view);

    void setFocusRightId(int id);

    void setFocusRightView(View view);

    void setFocusUpId(int id);

    void setFocusUpView(View view);

    void setFocusDownId(int id);

    void setFocusDownView(View view);

    void setOnFocusRatio(float ratio);

    float getOnFocusRatio();

    FocusedBgResource getOnFocusBgRes();

    void setOnFocusBgRes(FocusedBgResource bgRes);
}
