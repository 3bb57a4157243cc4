/*
 * Workflow node that takes a scanned string and a barcode type from its inputs, stores them as two
 * nullable outputs and then reports the Done outcome. The companion creates nodes under the type
 * name "ScanBarcode", describes the outcome and output shapes as JSON metadata, and builds
 * NodeInputs under the same keys that trigger reads.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.utils.NodeMetadataProvider
import com.telrevio.scanprintworkflow.utils.toJsonElement
import com.bridabex.workflow.core.runtime.NodeBuilder
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.NodeMetaData
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import app.workflow.node.NodeAction
import app.workflow.node.blockedAction
import app.workflow.node.doneOutcome
import app.taskstate.NodeDefinition

class ScanBarcodeNode(override val nodeProperties: NodeProperties) : Node,
    DynamicType<ScanBarcodeNode> by nodeDynamicType({
        register(ScanBarcodeNode::scannedData)
        register(ScanBarcodeNode::barcodeType)
    }) {

    // Stays null until trigger receives the scanned data input.
    var scannedData: String? by RawOutputOrNullDelegate(null, output, null, this, String.serializer(), false)
    var barcodeType: String? by RawOutputOrNullDelegate(null, output, null, this, String.serializer(), false)

    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction {
        // When scanned data is missing, the node blocks before writing either output.
        val scannedDataInput = getInput<String>(executionContext, KEY_SCANNED_DATA) ?: return blockedAction()
        scannedData = scannedDataInput

        // Scanned data is already stored by this point, so a block here leaves scannedData set
        // while barcodeType is still null.
        val barcodeTypeInput = getInput<String>(executionContext, KEY_BARCODE_TYPE) ?: return blockedAction()
        barcodeType = barcodeTypeInput

        return doneOutcome()
    }

    companion object : NodeBuilder by NodeBuilder.create("ScanBarcode", ::ScanBarcodeNode), NodeMetadataProvider {
        private const val KEY_BARCODE_TYPE = "BarcodeType"
        private const val KEY_SCANNED_DATA = "ScannedData"

        fun definition(id: String, metaData: NodeMetaData): NodeDefinition {
            val description = metaData.description
            val name = metaData.name
            // State JSON is built from the metadata with an empty block, so no node-specific state
            // is added.
            return NodeDefinition(id, type, name, Node.buildStateJson(metaData) {}, description)
        }

        override val nodeType: String
            get() = type

        override val outcomes: List<String>
            get() = listOf("Done")

        override val outputs: JsonObject
            get() = buildJsonObject {
                // Output keys use the same names as the two properties registered with the dynamic
                // type.
                put("scannedData", String::class.toJsonElement())
                put("barcodeType", String::class.toJsonElement())
            }

        override val state: JsonObject
            get() = buildJsonObject { }

        /**
         * Uses the keys that trigger reads, so input("abc", "QR") supplies both values and trigger
         * returns the Done outcome rather than blocking.
         */
        fun input(scannedData: String, barcodeType: String) = NodeInputs(
            mapOf(
                KEY_SCANNED_DATA to scannedData,
                KEY_BARCODE_TYPE to barcodeType
            )
        )
    }
}
