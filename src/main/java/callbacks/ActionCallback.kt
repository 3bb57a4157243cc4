package callbacks

/**
 * A parameterless action, run when something completes or is cancelled.
 */
typealias ActionCallback = () -> Unit
