/*
 * Broadcasts requests, each tagged with its runner, to every collector of onRequestReceived. The
 * flow has no replay and no buffer, so request suspends until every collector has taken the item
 * and drops it when there are no collectors.
 */
package com.telrevio.scanprintworkflow.executors

import com.bridabex.workflow.core.runtime.WorkflowRunner

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WorkflowExecutionRequester {
    private var _onRequestReceived = MutableSharedFlow<RequestWithRunner>()
    val onRequestReceived: SharedFlow<RequestWithRunner> = _onRequestReceived.asSharedFlow()

    suspend fun request(workflowRunner: WorkflowRunner, request: WorkflowRequest) = _onRequestReceived.emit(
        RequestWithRunner(workflowRunner, request)
    )
}
