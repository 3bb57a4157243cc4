/*
 * Exception carrying a message plus the exception that caused it.
 */
package app.error2

class SyncException(msg: String, parent: Exception) : Exception(msg, parent)
