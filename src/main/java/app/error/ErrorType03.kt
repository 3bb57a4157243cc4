/*
 * Concrete TypedError whose errorName reports ErrorType03; it carries only a message.
 */
package app.error

class ErrorType03(message: String)    : TypedError(message)
