/*
 * Read-only lookup of node inputs by key; absent keys return null.
 */
package com.bridabex.workflow.core.runtime.models

class NodeInputs(
    private val inputs: Map<String, Any?>
) {
    fun getInput(inputKey: String): Any? {
        return inputs[inputKey]
    }

    companion object {
        private val Empty = NodeInputs(emptyMap())

        /**
         * Returns one shared empty instance.
         */
        fun empty() = Empty
    }
}
