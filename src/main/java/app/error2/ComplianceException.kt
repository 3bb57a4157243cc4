/*
 * Exception that carries only a message, with no cause.
 */
package app.error2

class ComplianceException(msg: String) : Exception(msg)
