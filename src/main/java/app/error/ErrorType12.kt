/*
 * Concrete TypedError whose errorName reports ErrorType12; it carries only a message.
 */
package app.error

class ErrorType12(message: String)    : TypedError(message)
