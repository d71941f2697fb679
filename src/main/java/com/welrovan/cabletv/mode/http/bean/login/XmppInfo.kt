/*
 * Holds an address, a password and an xmppId as three strings that cannot be null.
 */
package com.welrovan.cabletv.mode.http.bean.login

data class XmppInfo(val address: String, val password: String, val xmppId: String)
