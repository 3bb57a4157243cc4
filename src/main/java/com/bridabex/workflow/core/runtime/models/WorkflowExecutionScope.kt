/*
 * Serializes the variables and last result with AnyValueSerializer, registers both for template
 * access, and bases equality and hashing on exactly those two properties.
 */
package com.bridabex.workflow.core.runtime.models

import com.bridabex.utils.AnyValueSerializer
import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.Serializable

/**
 * Represents the execution scope of a workflow, holding its variables and the last result.
 */
@Serializable
class WorkflowExecutionScope(
    val variables: MutableMap<String, @Serializable(with = AnyValueSerializer::class) Any?> = mutableMapOf(),
    var lastResult: @Serializable(with = AnyValueSerializer::class) Any? = null
) : DynamicType<WorkflowExecutionScope> by DynamicType({
    // Exposes the properties to Korte templates
    register(WorkflowExecutionScope::variables)
    register(WorkflowExecutionScope::lastResult)
}) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkflowExecutionScope) return false

        // Map equality compares entries, not insertion order or map identity.
        if (variables != other.variables) return false
        if (lastResult != other.lastResult) return false

        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals: a null lastResult adds 0, and because variables is mutable the hash
        // shifts whenever its entries change.
        var result = variables.hashCode()
        result = 31 * result + (lastResult?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkflowExecutionScope(variables=$variables, lastResult=$lastResult)"
    }
}
