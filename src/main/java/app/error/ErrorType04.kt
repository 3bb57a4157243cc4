/*
 * Concrete TypedError whose errorName reports ErrorType04; it carries only a message.
 */
package app.error

class ErrorType04(message: String)    : TypedError(message)
