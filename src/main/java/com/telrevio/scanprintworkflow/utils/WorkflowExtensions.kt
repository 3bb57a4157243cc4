/*
 * Read-only queries over a running workflow instance's node list. Each one filters nodes by class
 * and takes the first or last match. Absent nodes yield an empty string, null or an empty map
 * rather than an exception. Execution state comes only from the most recent ExecutionStateNode
 * whose status is Executed. The typed lookup converts that state's string values.
 */
package com.telrevio.scanprintworkflow.utils

import com.telrevio.scanprintworkflow.nodes.ErrorNode
import com.telrevio.scanprintworkflow.nodes.EvaluateExpressionsNode
import com.telrevio.scanprintworkflow.nodes.EvaluateNode
import com.telrevio.scanprintworkflow.nodes.ExecutionStateNode
import com.telrevio.scanprintworkflow.nodes.PrintNode
import com.telrevio.scanprintworkflow.nodes.ProductLookupNode
import com.telrevio.scanprintworkflow.nodes.ScanBarcodeNode
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import kotlinx.serialization.json.Json

internal fun WorkflowInstance.getOriginalScannedData(): String {
    return nodes
        .filterIsInstance<ScanBarcodeNode>()
        .firstOrNull()?.scannedData.orEmpty()
}

/**
 * findLast picks the latest evaluation named "ExtractedBarcode", so a repeated extraction
 * overrides an earlier one.
 */
internal fun WorkflowInstance.getExtractedBarcode(): String {
    return nodes
        .filterIsInstance<EvaluateNode>()
        .findLast { it.name == "ExtractedBarcode" }?.value.orEmpty()
}

internal fun WorkflowInstance.getProduct(): ProductLookupNode.Product? {
    return getProduct(0)
}

/**
 * index counts only ProductLookupNodes, in list order; an index at or past their count yields
 * null.
 */
internal fun WorkflowInstance.getProduct(index: Int): ProductLookupNode.Product? {
    return nodes.filterIsInstance<ProductLookupNode>().let {
        if (it.size > index) it[index].product
        else null
    }
}

/**
 * A selectedPrice that fails to decode yields null. This decode uses the default Json
 * configuration, not globalJson.
 */
internal fun WorkflowInstance.getSelectedPrice(): ProductLookupNode.Price? {
    return nodes.filterIsInstance<EvaluateExpressionsNode>()
        .findLast { it.name == "ProductPriceInfo" }?.values?.get("selectedPrice")?.let {
            try {
                Json.decodeFromString<ProductLookupNode.Price?>(it)
            } catch (e: Exception) {
                null
            }
        }
}

internal fun WorkflowInstance.getLastErrorMessage(): String? {
    return nodes.filterIsInstance<ErrorNode>().lastOrNull()?.message
}

internal fun WorkflowInstance.getContentToPrint(): Map<String, String>? {
    return nodes.filterIsInstance<PrintNode>().lastOrNull()?.contentToPrint
}

/**
 * ExecutionStateNodes in any status other than Executed are ignored.
 */
internal fun WorkflowInstance.getExecutionStates(): Map<String, String> {
    return nodes.filterIsInstance<ExecutionStateNode>()
        .findLast { it.executionStatus == Node.ExecutionStatus.Executed }?.values ?: emptyMap()
}

internal fun WorkflowInstance.getExecutionState(key: String): String? {
    return getExecutionStates()[key]
}

internal inline fun <reified T : Any> WorkflowInstance.getExecutionState(
    key: String,
    defaultValue: T
): T {
    // A missing key returns the default before the type is checked, so an unsupported T throws
    // only when the key is present.
    val value = getExecutionStates()[key] ?: return defaultValue

    return when (T::class) {
        String::class -> value as? T ?: defaultValue
        // Unparsable text such as "12a" falls back to the default.
        Int::class -> value.toIntOrNull() as? T ?: defaultValue
        // Strict parsing accepts only exact "true" or "false"; "TRUE" returns the default.
        Boolean::class -> value.toBooleanStrictOrNull() as? T ?: defaultValue
        Double::class -> value.toDoubleOrNull() as? T ?: defaultValue
        else -> throw IllegalArgumentException("Unsupported type: ${T::class.simpleName}")
    }
}
