/*
 * Groups a non-null list of AddressBean entries with paramValue and processSerial strings.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class AddressResultBean(
    val paramValue: String,
    val processSerial: String,
    val addresses: List<AddressBean>
)
