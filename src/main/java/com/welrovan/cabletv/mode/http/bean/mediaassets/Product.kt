/*
 * Mutable product bean whose fields default to empty strings, empty lists or zero, so an unset
 * field is never null.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

class Product {
    var app_code: String = ""
    var app_key: String = ""
    var appid: String = ""
    var auth_ids: List<String> = ArrayList()
    var image: String = ""
    var name: String = ""
    var order_ids: List<String> = ArrayList()
    var price: String = ""
    var sp_code: String = ""
    var summary: String = ""
    var type = 0

    override fun toString(): String {
        // Quotes each string field in single quotes; the two ID lists print through their own
        // toString.
        return "Product(app_code='" + app_code + "', app_key='" + app_key + "', appid='" + appid + "', auth_ids=" + auth_ids + ", image='" + image + "', name='" + name + "', order_ids=" + order_ids + ", price='" + price + "', sp_code='" + sp_code + "', summary='" + summary + "', type=" + type + ')'.toString()
    }

}
