/*
 * Concrete TypedError whose errorName reports ErrorType09; it carries only a message.
 */
package app.error

class ErrorType09(message: String)    : TypedError(message)
