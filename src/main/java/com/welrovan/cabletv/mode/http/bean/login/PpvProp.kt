/*
 * Holds one property record, with its value and unit details stored as plain strings.
 */
package com.welrovan.cabletv.mode.http.bean.login

data class PpvProp(val propCode: String, val propName: String, val propValue: String, val unit: String, val unitType: String)
