/*
 * Describes one print job by its items and its requested, printed and failed counts, with identity
 * resting on printActionId alone.
 */
package app.print.model

import java.util.UUID

class PrintAction(val printActionId: String = UUID.randomUUID().toString()) {
    var items: List<Any> = emptyList()
    var requestedCount: Int = 0
    var printedCount: Int = 0
    var failedCount: Int = 0
    var batchCounts = BatchCountValues()

    /**
     * Equality ignores counts and items, so two actions built with the same id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrintAction) return false

        if (printActionId != other.printActionId) return false

        return true
    }

    override fun hashCode(): Int {
        return printActionId.hashCode()
    }

    override fun toString(): String {
        return "PrintAction(printActionId=$printActionId)"
    }
}
