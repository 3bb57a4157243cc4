/*
 * Concrete TypedError whose errorName reports ErrorType01; it carries only a message.
 */
package app.error

class ErrorType01(message: String)    : TypedError(message)
