/*
 * Offers shorthand builders that wrap fixed or given outcome names in an OutcomeResult for any
 * node, and the receiver node is never read.
 */
package app.workflow.node

import com.bridabex.workflow.core.runtime.models.Node

fun Node.doneOutcome(): NodeAction {
    return OutcomeResult(
        outcome = "Done"
    )
}

fun Node.execOnlyOutcome(): NodeAction {
    return OutcomeResult(
        outcome = "EXEC_ONLY_OUTCOME"
    )
}

fun Node.falseOutcome(): NodeAction {
    return OutcomeResult(
        outcome = "False"
    )
}

fun Node.withOutcomes(outcomes: Set<String>): NodeAction {
    return OutcomeResult(
        outcomes = outcomes
    )
}

/**
 * Repeated names collapse in the set, so ("A", "A") yields a single outcome.
 */
fun Node.withOutcomeNames(vararg outcome: String): NodeAction {
    return OutcomeResult(
        outcome.toSet()
    )
}

fun Node.trueOutcome(): NodeAction {
    return OutcomeResult(
        outcome = "True"
    )
}
