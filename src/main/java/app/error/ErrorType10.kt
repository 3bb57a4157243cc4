/*
 * Concrete TypedError whose errorName reports ErrorType10; it carries only a message.
 */
package app.error

class ErrorType10(message: String)    : TypedError(message)
