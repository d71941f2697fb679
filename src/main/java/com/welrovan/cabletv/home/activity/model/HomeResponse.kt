/*
 * Models the home screen's outcomes as a closed set: tab list, cell lists, loading or error.
 */
package com.welrovan.cabletv.home.activity.model

import com.welrovan.cabletv.home.model.CellsInfo
import com.welrovan.cabletv.home.model.Tab

sealed class HomeResponse {
    class HomeTabList(val tabs: List<Tab>) : HomeResponse()
    class HomeTabInfoLists(val cells: List<CellsInfo>) : HomeResponse()
    object Loading : HomeResponse()
    object Error : HomeResponse()
}
