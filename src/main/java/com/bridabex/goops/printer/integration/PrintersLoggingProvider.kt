/*
 * Implements Logger2 by forwarding plain messages and screen events to AppLogger. It adds two
 * helpers outside that interface: one records exceptions in Firebase Crashlytics, and one sends a
 * failure report email through Utilities using the application context.
 */
package com.bridabex.goops.printer.integration

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import logging.Logger2

class PrintersLoggingProvider : Logger2 {
    override fun log(message: String) {
        AppLogger.logMessage(message)
    }

    override fun logLine(initialMessage: String, screenName: String, additionalInfo: String) {
        AppLogger.logScreenEvent(initialMessage, screenName, additionalInfo)
    }

    fun logException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    fun sendErrorReportEmail(subject: String, message: String?, callback: ((Boolean, String?) -> Unit)?) {
        val context = SubWayApplication.getAppContext()
        // A null message becomes the empty string before it reaches the email helper; the callback
        // is passed on as given, even when null.
        var message = message
        if(message == null)  { message =  "" }
        Utilities.sendFailureReportEmail(context, subject, message, callback)
    }
}
