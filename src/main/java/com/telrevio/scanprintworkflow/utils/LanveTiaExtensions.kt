/*
 * Extension functions that read and rewrite a workflow definition's named variables, collect
 * await-node actions from node JSON state, and decode print request content. Lookups match
 * variables by name and fall back to null or a default when the variable list is null or has no
 * such name. The with-functions return the result of copy with an updated variable list. They
 * change only variables that already exist, so an unknown key is not added. withPricingScheme
 * chains five such updates, and showPricingDateScheme reads back two of the same keys. All
 * decoding here goes through the shared globalJson instance.
 */
package com.telrevio.scanprintworkflow.utils

import com.telrevio.scanprintworkflow.di.LanveTiaWorkflowDI
import com.telrevio.scanprintworkflow.enums.PricingDateScheme
import com.telrevio.scanprintworkflow.enums.PricingSchemeRule
import com.telrevio.scanprintworkflow.executors.LanveTiaWorkflowRequest
import com.telrevio.scanprintworkflow.nodes.AwaitActionNode
import com.telrevio.scanprintworkflow.nodes.ProductLookupNode
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import app.taskstate.Variable
import app.taskstate.WorkflowDefinitionVersion
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.jsonObject

/**
 * Concatenates the actions of every await-type node definition, in node order. A node with no
 * "actions" key adds nothing. A node whose state is not a JSON object, or whose actions fail to
 * decode, is logged and skipped, so one bad node does not drop the others.
 */
internal fun WorkflowDefinitionVersion.getAwaitNodesActions(): List<AwaitActionNode.Action> {
    val awaitNodes = nodeDefinitions.filter { it.type == AwaitActionNode.type }
    if (awaitNodes.isEmpty()) return emptyList()
    return buildList {
        awaitNodes.forEach {
            try {
                // The element is serialized back to text and decoded as a list, so it must be a
                // JSON array of Action objects.
                it.state.jsonObject["actions"]?.let { action ->
                    addAll(
                        LanveTiaWorkflowDI.globalJson.decodeFromString<List<AwaitActionNode.Action>>(
                            action.toString()
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Searches the definition attached to the running workflow; with duplicate names the first match
 * wins.
 */
internal fun WorkflowExecutionContext.getVariable(name: String): Variable? {
    return this.workflow.workflowDefinitionVersion.variables?.find { it.name == name }
}

internal fun WorkflowDefinitionVersion.getVariable(name: String): Variable? {
    return variables?.find { it.name == name }
}

internal fun WorkflowDefinitionVersion.getVariableValue(name: String, default: String): String {
    return this.variables?.firstOrNull { it.name == name }?.value ?: default
}

internal fun Node.isBlocked(): Boolean {
    return this.executionStatus == Node.ExecutionStatus.Blocked
}

/**
 * Returns null only when the "product" key is absent; malformed JSON under the key throws from
 * decodeFromString, since nothing here catches it.
 */
internal fun LanveTiaWorkflowRequest.Print.product(): ProductLookupNode.Product? {
    this.contentToPrint["product"]?.let {
        return LanveTiaWorkflowDI.globalJson.decodeFromString<ProductLookupNode.Product>(it)
    }
    return null
}

internal fun LanveTiaWorkflowRequest.Print.selectedPrice(): ProductLookupNode.Price? {
    this.contentToPrint["selectedPrice"]?.let {
        return LanveTiaWorkflowDI.globalJson.decodeFromString<ProductLookupNode.Price>(it)
    }
    return null
}

/**
 * Returns true only when a rule other than no-restriction is stored and ALLOW_PRINT_BEFORE parses
 * as true. toBoolean accepts "true" in any case and treats everything else as false. Example: if
 * the rule variable is missing, the default equals NO_RESTRICTION, so the result is false whatever
 * the flag says.
 */
internal fun WorkflowDefinitionVersion.showPricingDateScheme(): Boolean {
    val pricingSchemeRule = this.getVariableValue(
        name = LanveTiaUtils.PRICING_SCHEME_RULE,
        default = PricingSchemeRule.NO_RESTRICTION.value.toString()
    )
    val allowedToPrintBefore = this.getVariableValue(
        name = "ALLOW_PRINT_BEFORE",
        default = "false"
    ).toBoolean()
    return pricingSchemeRule != PricingSchemeRule.NO_RESTRICTION.value.toString() && allowedToPrintBefore
}


@Deprecated("Use withUpdatedVariable")
internal fun WorkflowDefinitionVersion.updateVariable(
    key: String,
    value: String
): WorkflowDefinitionVersion {
    // Same mapping as withUpdatedVariable.
    val variable = variables?.map {
        if (it.name == key) it.copy(value = value) else it
    }
    return copy(variables = variable)
}

internal fun WorkflowDefinitionVersion.withPricingDateScheme(
    pricingDateScheme: PricingDateScheme
): WorkflowDefinitionVersion {
    return withUpdatedVariable("PRICING_DATE_SCHEME", pricingDateScheme.value)
}

/**
 * Writes all five pricing variables in one pass. A null argument writes a default
 * (CURRENT_PRICING, "false", "0", today in UTC) rather than keeping the stored value. The date is
 * stored as LocalDate text in ISO yyyy-MM-dd form.
 */
internal fun WorkflowDefinitionVersion.withPricingScheme(
    pricingSchemeRule: PricingSchemeRule,
    pricingDateScheme: PricingDateScheme? = null,
    allowPrintingBefore: Boolean? = null,
    allowPrintingBeforeDays: Int? = null,
    currentDate: LocalDate? = null
): WorkflowDefinitionVersion {
    return withUpdatedVariable("PRICING_SCHEME_RULE", pricingSchemeRule.value.toString())
        .withUpdatedVariable(
            "PRICING_DATE_SCHEME",
            pricingDateScheme?.value ?: PricingDateScheme.CURRENT_PRICING.value
        )
        .withUpdatedVariable("ALLOW_PRINT_BEFORE", (allowPrintingBefore ?: false).toString())
        .withUpdatedVariable(
            "ALLOW_PRINT_BEFORE_DAYS",
            (allowPrintingBeforeDays ?: 0).toString()
        )
        .withUpdatedVariable(
            "CURRENT_DATE",
            (currentDate ?: LanveTiaUtils.getCurrentDate()).toString()
        )
}

/**
 * Replaces the value of every variable named key, including duplicates. If variables is null, or
 * no name matches, the copy carries the same variables.
 */
internal fun WorkflowDefinitionVersion.withUpdatedVariable(
    key: String,
    value: String
): WorkflowDefinitionVersion {
    val updatedVariables = variables?.map {
        if (it.name == key) it.copy(value = value) else it
    }
    return copy(variables = updatedVariables)
}
