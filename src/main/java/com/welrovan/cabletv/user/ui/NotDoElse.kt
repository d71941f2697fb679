/*
 * Supplies the Else that ignores its block, returned after a branch has already run.
 */
package com.welrovan.cabletv.user.ui

/**
 * 不执行
 */
class NotDoElse(private val value:Boolean) : Else {
    override fun elseLet(elseBlock: (Boolean) -> Unit) {

    }
}
