package com.bridabex.workflow.core.runtime

import app.taskstate.DeviceMetadata
import app.taskstate.WorkflowDefinitionVersion
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionScope
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import kotlinx.datetime.Clock
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class WorkflowInstanceFactory : KoinComponent {

    private val registry = NodeFactory()

    fun createInstance(
        instanceId: String,
        workflowDefinitionVersion: WorkflowDefinitionVersion,
        metadata: JsonObject,
        workflowTitle: String?,
        workflowFlowPlanTitle: String?,
        workflowTaskSetTitle: String?,
    ): WorkflowInstance {
        // The clock is read once so the start, schedule and created dates are identical.
        val clock = get<Clock>()
        val now = clock.now()
        // A new instance has nothing executed or open, and no completion or errors yet. Device
        // metadata is taken from Koin at creation.
        return WorkflowInstance(
            id = instanceId,
            workflowDefinitionVersion = workflowDefinitionVersion,
            startDate = now,
            scheduleDate = now,
            createdDate = now,
            completeDate = null,
            startError = null,
            completeError = null,
            executionScope = WorkflowExecutionScope(),
            workflowExecutionExtension = get<DeviceMetadata>(),
            executedNodes = mutableListOf(),
            properties = metadata,
            workflowTitle = workflowTitle,
            workflowFlowPlanTitle = workflowFlowPlanTitle,
            workflowTaskSetTitle = workflowTaskSetTitle,
            openNodes = emptyList()
        )
    }
}
