/*
 * Passes a DataSource straight back to the player as media data, with no lookup. A null source is
 * ignored, a source with empty data reports error 4020, and any other source starts and succeeds
 * at once.
 */
package com.welrovan.cabletv.list_business.headlines

import android.text.TextUtils

import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.provider.BaseDataProvider

class HeadLinesDataProviderImpl : BaseDataProvider() {
    override fun handleSourceData(sourceData: DataSource?) {
        if (sourceData == null) {
            return
        }

        if (TextUtils.isEmpty(sourceData.data)) {
            onProviderError(4020, null)
            return
        }

        onProviderDataStart()
        onProviderMediaDataSuccess(sourceData)
    }

    override fun destroy() {
    }

    override fun cancel() {
    }
}
