package com.welrovan.cable.mvi

/**
 * Data class equality lets observeState skip updates where the value is unchanged.
 */
data class StateTuple1<out A>(
    val a: A
)
