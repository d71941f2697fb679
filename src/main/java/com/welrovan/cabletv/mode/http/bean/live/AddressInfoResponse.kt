/*
 * Wraps an AddressResultBean with retcode and retmsg strings, none of them nullable.
 */
package com.welrovan.cabletv.mode.http.bean.live

    data class AddressInfoResponse(
        val retcode: String,
        val retmsg: String,
        val result: AddressResultBean
    )
