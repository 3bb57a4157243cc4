/*
 * A Logger that prefixes printed messages for AppLogger and sends errors to Crashlytics.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.subventory.utilities.AppLogger
import logging.LogLevel

class CrashlyticsLogger(
    override val level: LogLevel
) : Logger {

    override fun debug(message: String) {
        super.print(message)
    }

    /**
     * info delegates to Logger's default debug, not to the override above.
     */
    override fun info(message: String) {
        super.debug(message)
    }

    override fun print(message: String) {
        AppLogger.logMessage("Lab-Logs: $message")
    }

    override fun error(throwable: Throwable) {
        super<Logger>.error(throwable)
        // An exception is recorded only when the configured level ranks at or above Error.
        if (level.rank() >= LogLevel.Error.rank()) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
