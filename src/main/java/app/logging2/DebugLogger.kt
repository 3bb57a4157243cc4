/*
 * Logs debug messages with the current thread name appended, only when the configured log level is
 * at or below Log.DEBUG.
 */
package app.logging2

import android.util.Log
import logutil.LoggerConfig
import logutil.ThreadName

private fun appendThreadName(msg: String): String {
    return "$msg [thread:${ThreadName.getThreadName()}]"
}

fun logDebug(tag: String, message: String, ex: Throwable? = null) {
    if (LoggerConfig.level() <= Log.DEBUG) {
        Log.d(tag, appendThreadName(message), ex)
    }
}
