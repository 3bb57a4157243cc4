/*
 * Pairs a nullable, untyped temperature log list with an optional Throwable error.
 */
package app.model2

data class TempLogList(var tempLogList: List<Any>?, val error: Throwable? = null)
