/*
 * Sends plain log messages to AppLogger with an "Inv-Logs: " prefix, and records exceptions as
 * non-fatal reports in Firebase Crashlytics.
 */
package com.bridabex.goops.inventory.integration

import app.repository.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.subventory.utilities.AppLogger

class CrashlyticsLogger2 : Logger2 {
    override fun log(message: String) {
        AppLogger.logMessage("Inv-Logs: $message")
    }
    override fun logException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
