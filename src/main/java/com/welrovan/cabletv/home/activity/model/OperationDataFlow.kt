/*
 * Requests one page of operation data over HTTP and emits every list item as a Message tagged with
 * the operation data event code; collectOperations needs a FlowCollector receiver, such as the one
 * a flow builder supplies.
 */
package com.welrovan.cabletv.home.activity.model

import android.os.Message
import com.welrovan.cabletv.home.constants.Constant
import com.welrovan.cabletv.mode.ModelManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.awaitSingle

class OperationDataFlow(
    private val nns_dy_key: String,
    private val nns_page_index: String,
    private val nns_page_size: String,
    private val nns_machine: String,
    private val nns_version: String,
    private val nns_func: String,
    private val nns_user_id: String
) {
    suspend fun FlowCollector<Message>.collectOperations() {
        val list = ModelManager.getInstance().httpInterface.homeInteractor().requestOperationDataList(
            nns_dy_key, nns_page_index, nns_page_size, nns_machine, nns_version, nns_func, nns_user_id
        ).awaitSingle()
        // Items keep list order, so the third item carries arg1 = 2; an empty list emits nothing.
        list.forEachIndexed { index, value ->
            emit(Message.obtain().apply {
                obj = value
                arg1 = index
                // operation data event
                what = Constant.MsgEvent.HOME_OPERATION_DATA_WHAT
            })
        }
    }
}
