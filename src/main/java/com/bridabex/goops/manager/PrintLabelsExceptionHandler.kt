/*
 * Reports an uncaught coroutine exception to Crashlytics (as a recorded exception and a log line)
 * and to AppLogger, then stores an error flag in shared preferences. The Android context comes
 * from the PrintLabelsManager passed to the constructor.
 */
package com.bridabex.goops.manager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PrintLabelsExceptionHandler(key: CoroutineContext.Key<*>, private val manager: PrintLabelsManager) : AbstractCoroutineContextElement(
    key
), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {

        FirebaseCrashlytics.getInstance().recordException(exception)
        exception.printStackTrace()
        FirebaseCrashlytics.getInstance().log("Error while trying to save nome sync data exception: $exception")
        exception.printStackTrace()
        AppLogger.logMessage("Error while trying to save nome sync data exception: $exception")
        // The flag is written through manager.context, so the manager must still hold a usable
        // context when a coroutine fails.
        AppSharedPreferences.getInstance(manager.context).setSyncDbErrorMessage(1)
        exception.printStackTrace()

    }
}
