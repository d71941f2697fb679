/*
 * Holds the login screen's state, which is only the poster url and is empty by default.
 */
package com.welrovan.cabletv.user.ui.login

data class LoginViewStates(
    val url:String=""
)
