/*
 * Concrete TypedError whose errorName reports ErrorType05; it carries only a message.
 */
package app.error

class ErrorType05(message: String)    : TypedError(message)
