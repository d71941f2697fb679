/*
 * Reads the CHANNEL entry from the app's manifest meta-data, falling back to "test" when it is
 * absent or empty.
 */
package com.welrovan.cabletv.mode.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

class ChannelUtil {
    companion object {
        @JvmStatic
        fun getChannel(context: Context): String {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("CHANNEL").run {
                // TextUtils.isEmpty is true for null as well, so the !! below only runs on a
                // non-empty string.
                if (TextUtils.isEmpty(this)) {
                    "test"
                } else {
                    this!!
                }
            }
        }
    }
}
