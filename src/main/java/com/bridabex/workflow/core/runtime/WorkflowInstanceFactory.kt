/*
 * Creates a fresh WorkflowInstance for a definition version, taking the time from the Koin Clock
 * and device metadata from Koin. The instance begins with no nodes, no outputs, an empty execution
 * scope and no start, finish, block or pause time, and the three optional titles fill the display
 * name, correlation id and workflow name fields.
 */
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
        // Resolved on each call with get, so a Clock and a DeviceMetadata must be registered in
        // Koin when createInstance runs; createdAt and updatedAt share this one reading, so the
        // two are equal.
        val clock = get<Clock>()
        val now = clock.now()
        return WorkflowInstance(
            instanceId = instanceId,
            workflowDefinitionVersion = workflowDefinitionVersion,
            // The runner reads a set startedAt as a completed run, so a new instance starts without it.
            startedAt = null,
            createdAt = now,
            updatedAt = now,
            finishedAt = null,
            blockedAt = null,
            pausedAt = null,
            scope = WorkflowExecutionScope(),
            deviceMetaData = get<DeviceMetadata>(),
            metaData = metadata,
            displayName = workflowTitle,
            correlationId = workflowFlowPlanTitle,
            workflowName = workflowTaskSetTitle,
            _nodes = mutableListOf(),
            outputs = emptyList()
        )
    }
}
