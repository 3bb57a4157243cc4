/*
 * Exception holding just a message string, with no cause.
 */
package app.error2

class ValidationException(msg: String) : Exception(msg)
