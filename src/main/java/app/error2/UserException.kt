/*
 * Exception that carries only a message, with no cause.
 */
package app.error2

class UserException(msg: String) : Exception(msg)
