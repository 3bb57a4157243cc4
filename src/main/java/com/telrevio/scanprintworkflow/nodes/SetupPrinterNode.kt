/*
 * Sends a printer setup request when this node is triggered in a workflow. It reads the resources
 * and enabled barcodes from the node's state and sends both to the injected
 * WorkflowExecutionRequester together with the execution context's runner. It then ends with the
 * done outcome. The companion registers the builder under the type "SetupPrinter". It also builds
 * NodeDefinition objects whose state holds the same two keys the delegates read, and it reports
 * metadata for those state parameters, the single outcome and the absent outputs.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import com.telrevio.scanprintworkflow.executors.WorkflowRequest
import com.telrevio.scanprintworkflow.model.PrinterResource
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toListStateParamMetaData
import com.telrevio.scanprintworkflow.utils.toStateParamMetaData
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.nodeDynamicType
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.taskstate.NodeDefinition

class SetupPrinterNode(override val nodeProperties: NodeProperties) : Node, KoinComponent, DynamicType<SetupPrinterNode> by nodeDynamicType({}) {

    // Resolved lazily through Koin, so a missing binding surfaces on the first trigger rather than
    // at construction.
    private val workflowExecutionRequester by inject<WorkflowExecutionRequester>()

    // STATE
    // --------------------------------------------------------------------------------
    val resources: List<PrinterResource>? by ResourcesStateDelegate(nullableModel = state, node = this, evaluateOnRead = false)

    // Both delegates run with evaluateOnRead = false, so stored lists are decoded as plain JSON
    // and never evaluated as expressions. They pass no defaultValue, so an absent or undecodable
    // key reads as null.
    val enabledBarcodes: List<String>? by EnabledBarcodesStateDelegate(nullableModel = state, node = this, evaluateOnRead = false)

    // EXECUTION
    // --------------------------------------------------------------------------------

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // The state is read at trigger time, so the request carries whatever the state holds at
        // that moment.
        val setPrinterStateRequest = WorkflowRequest.SetupPrinter(
            resources = resources,
            enabledBarcodes = enabledBarcodes,
        )

        // No outcome depends on this call; once it returns, the node always reports done.
        workflowExecutionRequester.request(executionContext.runner, setPrinterStateRequest)
        return doneOutcome()
    }

    // NODE BUILDER
    // --------------------------------------------------------------------------------

    companion object : NodeBuilder by NodeBuilder.create(
        type = "SetupPrinter",
        builder = { SetupPrinterNode(nodeProperties = it) },
    ),
        NodeMetadataProvider {

        // name defaults to id, and either list may be null.
        fun definition(
            id: String,
            name: String = id,
            resources: List<PrinterResource>? = null,
            enabledBarcodes: List<String>? = null,
        ): NodeDefinition {
            return NodeDefinition(
                id = id,
                type = type,
                name = name,
                state = Node.buildStateJson(
                    NodeMetaData(name = name),
                ) {
                    // Encoding a null argument writes a JSON null under the key instead of
                    // omitting it. The delegate decodes that JSON null back to null.
                    put("resources", Json.encodeToJsonElement(resources))
                    put("enabledBarcodes", Json.encodeToJsonElement(enabledBarcodes))
                },
            )
        }

        // These keys must match the property names, because the delegates use property.name as the
        // state key when no propertyName is passed.
        override val state: JsonObject get() = buildJsonObject {
            put("resources", PrinterResource.toStateParamMetaData(false, false))
            put("enabledBarcodes", String.toListStateParamMetaData(false))
        }

        override val nodeType: String get() = type

        // The only outcome this node lists.
        override val outcomes: List<String> get() = listOf("Done")

        // This node declares no outputs.
        override val outputs: Nothing? get() = null
    }

}
