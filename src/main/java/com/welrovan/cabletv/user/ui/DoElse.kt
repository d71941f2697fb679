package com.welrovan.cabletv.user.ui

/**
 * 执行
 */
class DoElse(private val value: Boolean) : Else {
    /**
     * Returned when the first branch did not run; the else block runs with the value.
     */
    override fun elseLet(elseBlock: (Boolean) -> Unit) {
        elseBlock(value)
    }
}
