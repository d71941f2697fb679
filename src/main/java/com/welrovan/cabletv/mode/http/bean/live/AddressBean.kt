/*
 * Describes one address by id, code, name, level, parent id and full name, all non-null strings.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class AddressBean(
    val addressId: String,
    val addressCode: String,
    val addressName: String,
    val addressLevel: String,
    val addressParentId: String,
    val addressFullName: String
)
