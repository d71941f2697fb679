/*
 * Runs one operation-data request as a cold flow: collectOperations emits values, any upstream
 * exception goes to OperationDataErrorHandler, and each emitted value is posted through a new
 * OperationDataPoster.
 */
package com.welrovan.cabletv.home.activity.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

internal class RequestOperationDataFlow(
    private val nnsDyKey: String,
    private val nnsPageIndex: String,
    private val nnsPageSize: String,
    private val nnsMachine: String,
    private val nnsVersion: String,
    private val nnsFunc: String,
    private val nnsUserId: String,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) =
        flow {
            // A new OperationDataFlow is built on each invoke from the seven constructor strings,
            // passed in the same order.
            with(OperationDataFlow(
                nnsDyKey,
                nnsPageIndex,
                nnsPageSize,
                nnsMachine,
                nnsVersion,
                nnsFunc,
                nnsUserId
            )) { collectOperations() }
        }
            .catch { with(OperationDataErrorHandler()) { handle(it) } }
            .collectLatest { OperationDataPoster().post(it) }

}
