package com.welrovan.cabletv.home.view.cell.vRotationComponent;

import android.transition.Slide;

/**
 * The slide of the rotation image: the next poster comes in from the given edge (a Gravity value).
 */
public class MSenceSlide extends Slide {

    public MSenceSlide(int slideEdge) {
        super(slideEdge);
    }
}
