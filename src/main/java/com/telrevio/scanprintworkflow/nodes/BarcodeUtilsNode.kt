/*
 * Creates a workflow node that, when triggered, builds a fresh BarcodeUtils instance, stores it as
 * its only raw output and reports the "Done" outcome. The companion object registers the node
 * under the type "BarcodeUtils", builds its NodeDefinition and describes its outcomes, outputs and
 * state.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.barcodeutils.BarcodeUtils
import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.rawOutput
import com.bridabex.workflow.core.runtime.nodeDynamicType
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import app.taskstate.NodeDefinition
import app.workflow.node.NodeAction
import app.workflow.node.doneOutcome

class BarcodeUtilsNode(override val nodeProperties: NodeProperties) : Node,
    DynamicType<BarcodeUtilsNode> by nodeDynamicType({ register(BarcodeUtilsNode::barcodeUtils) }) {

    // Registered with the node's dynamic type above, so this property is the value exposed to
    // later workflow steps.
    var barcodeUtils: BarcodeUtils by rawOutput()

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // A new instance is made on every trigger, so each run replaces the previous output.
        barcodeUtils = BarcodeUtils()
        return doneOutcome()
    }

    companion object : NodeBuilder by NodeBuilder.create("BarcodeUtils", ::BarcodeUtilsNode), NodeMetadataProvider {
        /**
         * When no name is given, the id doubles as the display name; the state holds only that
         * name metadata.
         */
        fun definition(
            id: String,
            name: String = id
        ): NodeDefinition =
            NodeDefinition(
                id,
                type,
                name,
                Node.buildStateJson(NodeMetaData(name)) { }
            )

        override val nodeType get() = type

        override val outcomes: List<String> get() = listOf(
            "Done"
        )

        override val outputs: JsonObject get() = buildJsonObject {
            // The key matches the property registered on the node's dynamic type.
            put("barcodeUtils", BarcodeUtils::class.toJsonElement())
        }

        override val state: JsonObject get() = buildJsonObject { }
    }
}
