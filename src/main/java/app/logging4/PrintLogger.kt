/*
 * Routes messages through CorLogger with a Print prefix, logging "CoR-Logs: Print<message>".
 */
package app.logging4

object PrintLogger {
    fun log(message: String) {
        CorLogger.log("Print$message")
    }
}
