/*
 * Concrete TypedError whose errorName reports ErrorType06; it carries only a message.
 */
package app.error

class ErrorType06(message: String)    : TypedError(message)
