/*
 * Concrete TypedError whose errorName reports ErrorType13; it carries only a message.
 */
package app.error

class ErrorType13(message: String)    : TypedError(message)
