package app.error

/**
 * Common base of the concrete error types.
 */
abstract class TypedError(message: String) : AppError(message)
