/*
 * Concrete TypedError whose errorName reports ErrorType11; it carries only a message.
 */
package app.error

class ErrorType11(message: String)    : TypedError(message)
