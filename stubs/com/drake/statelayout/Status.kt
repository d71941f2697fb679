/*
 * Stand-in for com.drake.statelayout.Status (StateLayout library, not served): the state a
 * StateLayout shows.
 */
package com.drake.statelayout

enum class Status {
    LOADING, EMPTY, ERROR, CONTENT
}
