/*
 * Three singleton states recording whether a scroll animation is heading left, heading right, or
 * idle.
 */
package com.welrovan.cabletv.search.util

sealed class AnimState {
    object Normal : AnimState()
    object Left : AnimState()
    object Right : AnimState()
}
