/*
 * Holds the runtime data behind a Node. The Node getters and setters read and write these fields,
 * and the state and output objects are changed in place through put and remove.
 */
package com.bridabex.workflow.core.runtime.models

import app.taskstate.NodeDefinition
import app.taskstate.Variable
import kotlinx.datetime.Instant

data class NodeProperties(
    val id: String,
    val nodeDefinition: NodeDefinition,
    val state: MutableJsonObject,
    val output: MutableJsonObject,
    var executionStatus: Node.ExecutionStatus,
    var completedDate: Instant?,
    var createdDate: Instant?,
    var sequence: Int,
    val variables: List<Variable>?,
    var nodes: List<Node>
)
