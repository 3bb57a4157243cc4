/*
 * Error handler that ignores the throwable, logs one fixed debug message, then reports false to
 * the optional callback.
 */
package com.bridabex.goops.utilities

import android.util.Log

class LogErrorCallback(private val callback: ((Boolean) -> Unit)?) :
    (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        Log.d(
            "ZyLogs-Logging",
            "Error moving files from internal storage to external storage"
        )
        callback?.invoke(false)
    }
}
