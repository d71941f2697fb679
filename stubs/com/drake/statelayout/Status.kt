// Stand-in for the StateLayout library (com.drake.statelayout), which no registry serves: the states
// a StateLayout shows.
package com.drake.statelayout

enum class Status {
    CONTENT, LOADING, ERROR, EMPTY
}
