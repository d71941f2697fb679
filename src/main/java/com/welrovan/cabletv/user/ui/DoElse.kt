package com.welrovan.cabletv.user.ui

/**
 * 执行：returned when the first branch did not run, so the else block runs with the value.
 */
class DoElse(private val value: Boolean) : Else {
    override fun elseLet(elseBlock: (Boolean) -> Unit) {
        elseBlock.invoke(value)
    }
}
