package app.print.model

/**
 * The request that travels down the print chain (ChainedRequestHandler). Once a handler completes
 * it, the rest of the chain dispatches a cancel.
 */
abstract class CoRRequest {
    var isCompleted: Boolean = false
}
