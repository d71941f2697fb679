/*
 * Wraps a MediaAssetsInfo in a VM and adds a mutable PageStatus that starts as Success and can be
 * put back to Success.
 */
package com.welrovan.cabletv.list_business.list.bean

import com.welrovan.cable.mvi.PageStatus
import com.welrovan.cabletv.mode.http.VM
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsInfo

class MediaAssetsInfoVm(mediaAssetsInfo: MediaAssetsInfo) :
    VM<MediaAssetsInfo>(mediaAssetsInfo) {

    var videPageStatus: PageStatus = PageStatus.Success


    /**
     * 还原状态
     */
    fun revertState() {
        // Sets the status back to its starting value, whatever it was changed to.
        videPageStatus = PageStatus.Success
    }
}
