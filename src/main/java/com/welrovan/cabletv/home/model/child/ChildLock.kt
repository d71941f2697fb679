/*
 * Pairs a default and a focused resource value with an index.
 */
package com.welrovan.cabletv.home.model.child

class ChildLock(val res_default: Int, val res_focused: Int, val index: Int)
