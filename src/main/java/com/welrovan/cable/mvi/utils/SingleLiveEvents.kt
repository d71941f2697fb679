package com.welrovan.cable.mvi.utils

/**
 * SingleLiveEvent carrying several events at once, as a list.
 */
class SingleLiveEvents<T> : SingleLiveEvent<List<T>>()
