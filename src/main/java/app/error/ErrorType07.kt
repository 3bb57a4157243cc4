/*
 * Concrete TypedError whose errorName reports ErrorType07; it carries only a message.
 */
package app.error

class ErrorType07(message: String)    : TypedError(message)
