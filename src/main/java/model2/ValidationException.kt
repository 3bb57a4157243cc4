/*
 * An unchecked exception that carries only a message string.
 */
package model2

class ValidationException(message: String) : RuntimeException(message)
