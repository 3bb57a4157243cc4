/*
 * Concrete TypedError whose errorName reports ErrorType02; it carries only a message.
 */
package app.error

class ErrorType02(message: String)    : TypedError(message)
