/*
 * Actions the login screen sends to its view model; LoginActivity dispatches only PostCodeClicked
 * and LoginPhoneClicked.
 */
package com.welrovan.cabletv.user.ui.login

sealed class LoginViewAction{
    object RequestLoginAd:LoginViewAction()
    data class LoginPhoneClicked(val phone: String,val code: String):LoginViewAction()
    data class PostCodeClicked(val phone: String):LoginViewAction()
    data class PswLoginClick(val phoneNum: String,val psw: String):LoginViewAction()

}
