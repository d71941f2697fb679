/*
 * Pairs two selected state values so that data-class equality can detect changes.
 */
package com.welrovan.cable.mvi

data class StateTuple2<out A, out B>(
    val a: A, val b: B
)
