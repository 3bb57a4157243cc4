package callbacks

/**
 * Receives the one result of an operation.
 */
typealias ResultCallback<T> = (T) -> Unit
