/*
 * Pairs the untyped inner state with the flow's output, both nullable.
 */
package app.flow

internal data class FlowState(val state: Any?, val flowOutput: Any?)
