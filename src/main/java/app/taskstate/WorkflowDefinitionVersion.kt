/*
 * Holds one serializable version of a workflow definition: its nodes, stored under the JSON key
 * "activities", and the connections linking them by source and destination node ids. The helper
 * methods only filter connections by matching those ids.
 */
package app.taskstate

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkflowDefinitionVersion(
    val id: String,
    val definitionId: String,
    val version: Int,
    val name: String = "",
    val description: String? = "",
    @SerialName("activities")
    val nodeDefinitions: List<NodeDefinition>,
    val connections: List<ConnectionDefinition>,
    val isLatest: Boolean,
    val createdDate: Instant,
    val updatedDate: Instant? = null,
    val variables: List<Variable>?,
    val externalId: String? = null,
    val dynamicDisplays: List<DynamicDisplay>,
    /** The category of the workflow template this version was listed under (pricing's workflow list). */
    val category: String? = null,
) {
    // Connections that start or end at any of the given nodes.
    fun connectionsConnectedTo(connectedTo: List<NodeDefinition>): List<ConnectionDefinition> {
        val ids = connectedTo.map { it.id }
        // An empty input list yields no connections; a connection with both ends in the list is
        // still returned once, in its original order.
        return connections.filter { ids.contains(it.destinationNodeId) || ids.contains(it.sourceNodeId) }
    }

    fun getIncomingConnections(nodeDefinition: NodeDefinition): List<ConnectionDefinition> {
        // Matching is by id only, so a node with no incoming connections gets an empty list.
        return connections.filter { it.destinationNodeId == nodeDefinition.id }
    }

    fun getOutgoingConnections(nodeDefinition: NodeDefinition): List<ConnectionDefinition> {
        return connections.filter { it.sourceNodeId == nodeDefinition.id }
    }
}
