/*
 * Pairs a nullable, untyped remote printing log list with an optional Throwable error.
 */
package app.model2

data class RemotePrintingLogList(var remotePrintingLogList: List<Any>?, val error: Throwable? = null)
