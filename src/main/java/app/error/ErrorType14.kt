/*
 * Concrete TypedError whose errorName reports ErrorType14; it carries only a message.
 */
package app.error

class ErrorType14(message: String)    : TypedError(message)
