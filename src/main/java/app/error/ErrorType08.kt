/*
 * Concrete TypedError whose errorName reports ErrorType08; it carries only a message.
 */
package app.error

class ErrorType08(message: String)    : TypedError(message)
