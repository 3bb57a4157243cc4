package callbacks

/**
 * A callback with no result, run when an action completes.
 */
typealias ActionCallback = () -> Unit

/**
 * A callback handed the result of an operation.
 */
typealias ResultCallback<T> = (T) -> Unit
