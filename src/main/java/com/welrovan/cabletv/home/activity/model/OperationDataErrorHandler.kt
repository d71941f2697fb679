/*
 * Defines a Message flow error handler that discards the throwable and emits nothing.
 */
package com.welrovan.cabletv.home.activity.model

import android.os.Message
import kotlinx.coroutines.flow.FlowCollector

class OperationDataErrorHandler {
    suspend fun FlowCollector<Message>.handle(e: Throwable) {
    }
}
