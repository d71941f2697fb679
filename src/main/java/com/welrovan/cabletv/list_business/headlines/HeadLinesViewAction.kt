/*
 * Sealed set of requests the headlines view can issue. Because the class is sealed, a when over it
 * can cover every case without an else branch.
 */
package com.welrovan.cabletv.list_business.headlines

import com.welrovan.cabletv.mode.http.bean.mediaassets.Category

sealed class HeadLinesViewAction{
    data class RequestMediaAssetsTypeAction(val mDefaultTypeId:String, ) : HeadLinesViewAction()
    data class RequestMediaAssetsTypeContentAction(val category:Category,val viewType:Int,val position: Int): HeadLinesViewAction()
    data class RequestMediaAssetsTypePageContentAction(val category:Category,val viewType:Int,val position: Int): HeadLinesViewAction()
    /**
     * Nothing here checks that positions are in range.
     */
    data class RequestPlayUrlAction(val asset_import_id:String,val videoPosition: Int): HeadLinesViewAction();

}
