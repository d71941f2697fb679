/*
 * Picks the loading callback for a StateLayout: if it is not already loading, onLoading gets
 * InitStateFirstCancelLoading; while loading, it gets InitStateFirstStartLoading, which starts the
 * animation.
 */
package com.welrovan.cabletv.list_business.list

import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object InitStateFirstRefresh : Lambda<Unit>(2),
    Function2<StateLayout, Any?, Unit> {

    override fun invoke(stateLayout: StateLayout, state: Any?) {
        if(stateLayout.status != Status.LOADING){
            stateLayout.onLoading(InitStateFirstCancelLoading)
        }else{
            stateLayout.onLoading(InitStateFirstStartLoading)
        }
    }

}
