package com.ant.palaemon.interfaces;

import android.view.View;

import com.ant.palaemon.entity.FocusedBgResource;

/**
 * A single view with explicit D-pad focus targets (by id, looked up in the window, or by View),
 * a focus ratio and a focused background.
 */
public interface PalaemonFocusView {

    void requestPalaemonFocus();

    /** Moves focus to the left target; true when it moved. */
    boolean left();

    boolean up();

    boolean right();

    boolean down();

    void setFocusLeftId(int id);

    void setFocusLeftView(View view);

    void setFocusRightId(int id);

    void setFocusRightView(View view);

    void setFocusUpId(int id);

    void setFocusUpView(View view);

    void setFocusDownId(int id);

    void setFocusDownView(View view);

    void setOnPalaemonFocusListener(PalaemonFocusListener l);

    void setOnPalaemonKeyListener(PalaemonKeyListener l);

    void setOnFocusRatio(float ratio);

    float getOnFocusRatio();

    FocusedBgResource getOnFocusBgRes();

    void setOnFocusBgRes(FocusedBgResource bgRes);
}
