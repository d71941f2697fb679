/*
 * Mutable holder of extra asset attributes; each field starts as an empty string or zero, so unset
 * values read blank, not null.
 */
package com.welrovan.cabletv.mode.http.bean.mediaassets

class ExtInfo {
    var authchannel: String=""
    var authtype: String=""
    var displaylast: String=""
    var displaynew: String=""
    var imdbno: String=""
    var macrovision: String=""
    var price: String=""
    var publishno: String=""
    var sync_category_status: Int=0
    var sync_metadata_status: Int=0
    var vod_tag: String=""


    /**
     * Prints all eleven fields, quoting the String ones but not the two Int fields.
     */
    override fun toString(): String {
        return "ExtInfo(authchannel='$authchannel', authtype='$authtype', displaylast='$displaylast', displaynew='$displaynew', imdbno='$imdbno', macrovision='$macrovision', price='$price', publishno='$publishno', sync_category_status=$sync_category_status, sync_metadata_status=$sync_metadata_status, vod_tag='$vod_tag')"
    }
}
