/*
 * Holds three selected state values, compared by data-class equality when filtering repeats.
 */
package com.welrovan.cable.mvi

data class StateTuple3<out A, out B, out C>(
    val a: A, val b: B, val c: C
)
