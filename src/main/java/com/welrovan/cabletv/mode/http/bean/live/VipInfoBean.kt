/*
 * One order record whose dates, codes, names and statuses are all kept as nullable strings.
 */
package com.welrovan.cabletv.mode.http.bean.live

data class VipInfoBean(
    val expire_date: String?,
    val active_date: String?,
    val stop_status: String?,
    val service_code: String?,
    val order_date: String?,
    val prod_code: String?,
    val order_status: String?,
    val prod_name: String?
)
