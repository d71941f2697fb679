/*
 * Holds one public, mutable static int, initially 1, shared process-wide.
 */
package com.welrovan.cabletv.base;

public final class AnimHelper {
    public static int animationCode = 1;
}
