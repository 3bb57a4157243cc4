/*
 * Unchecked exception carrying just a message and no cause.
 */
package app.exception

class AppException(message: String) : RuntimeException(message)
