package com.telrevio.scanprintworkflow.executors

import app.taskstate.WorkflowDefinitionVersion

import com.telrevio.scanprintworkflow.utils.UUIDGenerator
import kotlin.Result
import com.bridabex.workflow.core.runtime.WorkflowInstanceFactory
import com.bridabex.workflow.core.runtime.models.NodeInputs

import kotlinx.serialization.json.JsonObject

abstract class WorkflowExecutor {

    /**
     * name gives each action a plain label. Proceed and Abort carry no data, while Input wraps the
     * node inputs.
     */
    sealed class Action(val name: String) {
        object Proceed : Action("Proceed")
        data class Input(val input: NodeInputs) : Action("Input")
        object Abort : Action("Abort")
    }

    /**
     * onResult defaults to a no-op, so callers that ignore the outcome can omit it.
     */
    abstract fun performAction(action: Action, onResult: (Result<Unit>) -> Unit = {})
    abstract fun sendInput(input: NodeInputs, onResult: (Result<Unit>) -> Unit = {})
    abstract fun stop()

    /**
     * Each call generates a fresh UUID, so instances built from the same definition never share an
     * id. Each instance starts with empty metadata and no titles.
     */
    protected fun createWorkflowFromDefinition(workflowDefinition: WorkflowDefinitionVersion) = WorkflowInstanceFactory().createInstance(
        instanceId = UUIDGenerator.generateUUID(),
        workflowDefinitionVersion = workflowDefinition,
        metadata = JsonObject(mapOf()),
        workflowTitle = null,
        workflowFlowPlanTitle = null,
        workflowTaskSetTitle = null
    )
}
