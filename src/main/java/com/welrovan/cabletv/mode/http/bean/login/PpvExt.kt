/*
 * Groups a ppvId and ppvName with their list of PpvProp entries.
 */
package com.welrovan.cabletv.mode.http.bean.login

data class PpvExt(val ppvId: String, val ppvName: String, val ppvProps: List<PpvProp>)
