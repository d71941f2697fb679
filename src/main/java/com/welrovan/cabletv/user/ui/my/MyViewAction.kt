/*
 * Closed set of parameterless requests the My page can issue, each a singleton.
 */
package com.welrovan.cabletv.user.ui.my

sealed class MyViewAction{
    object RequestData : MyViewAction()
    object RequestUpdateCollect : MyViewAction()
    object RequestUpdateHistory : MyViewAction()
    object RequestLogout : MyViewAction()
}
