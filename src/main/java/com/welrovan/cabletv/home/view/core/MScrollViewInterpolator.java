/*
 * Maps animation progress onto a viscous-fluid easing curve: an exponential rise up to a scaled
 * input of 1, then an exponential approach to 1. The curve is rescaled so an input of 1 gives
 * exactly 1.
 */
package com.welrovan.cabletv.home.view.core;

import android.view.animation.Interpolator;

public class MScrollViewInterpolator implements Interpolator {
    private static final String TAG = "MScrollViewInterpolator";

    /**
     * The input is scaled by 8 first, so the first branch covers input below 0.125. The constant
     * in the else branch equals the first branch's value at 1, so the two pieces meet without a
     * jump.
     */
    private static float viscousFluid(float x) {
        x *= VISCOUS_FLUID_SCALE;
        if (x < 1.0f) {
            x -= (1.0f - (float)Math.exp(-x));
        } else {
            float start = 0.36787945f;
            x = 1.0f - (float)Math.exp(1.0f - x);
            x = start + (1.0f - start) * x;
        }
        return x;
    }

    private static final float VISCOUS_FLUID_SCALE = 8.0f;

    /**
     * Dividing by the curve's value at 1 stretches it so viscousFluid(1) times this is 1.
     */
    private float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1);

    /**
     * NORMALIZE times viscousFluid(1) is about 1, so this offset is zero or a float rounding
     * remainder.
     */
    private float VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1);

    @Override
    public float getInterpolation(float input) {
        float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
        // Input 0 gives 0 and takes the else branch, so the offset is added only to positive
        // values.
        if (interpolated > 0) {
            interpolated += VISCOUS_FLUID_OFFSET;
            // Values above 0.997 snap to 1 so the motion ends exactly on its target.
            if (interpolated> 0.997) {
                interpolated = 1.0f;
            }
            return interpolated;
        } else {
            return interpolated;
        }
    }
}
