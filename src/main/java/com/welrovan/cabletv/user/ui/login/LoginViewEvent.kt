/*
 * Lists the one-shot events LoginViewModel sends to the login screen: loading on and off, a toast,
 * and separate success and error outcomes.
 */
package com.welrovan.cabletv.user.ui.login

sealed class LoginViewEvent {
    data class ShowToast(val message:String) :LoginViewEvent()
    object PostCodeSuccessEvent:LoginViewEvent()
    object ShowLoading:LoginViewEvent()
    object disLoading:LoginViewEvent()

    object PostCodeErrorEvent:LoginViewEvent()
    object PostPSWErrorEvent:LoginViewEvent()
    object PostUserErrorEvent:LoginViewEvent()
    object LoginSuccess:LoginViewEvent()
}
