/*
 * Declares the infix else branch that trueLet and falseLet return.
 */
package com.welrovan.cabletv.user.ui

interface Else {
    infix fun elseLet(elseBlock:(Boolean) -> Unit)
}
