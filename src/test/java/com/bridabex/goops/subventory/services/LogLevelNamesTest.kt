/*
 * Sets the log level by name through LogManager and reads back what AppPreferences saved after
 * each call.
 */
package com.bridabex.goops.subventory.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.subventory.utilities.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogLevelNamesTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun logManagerSavesTheNamedLevelAndKeepsItForUnknownNames() {
        val saved = AppPreferences.getInstance(context)
        // The name info saves the INFO level.
        LogManager.setLogLevelByName(context, "info")
        assertEquals(LogManager.LOG_LEVEL_INFO, saved.getLogLevel())
        LogManager.setLogLevelByName(context, "verbose")
        // An unknown name such as loud leaves the saved level at INFO.
        LogManager.setLogLevelByName(context, "loud")
        assertEquals(LogManager.LOG_LEVEL_INFO, saved.getLogLevel())
        // Verbose and OFF each replace the saved level.
        LogManager.setLogLevelByName(context, "Verbose")
        assertEquals(LogManager.LOG_LEVEL_VERBOSE, saved.getLogLevel())
        LogManager.setLogLevelByName(context, "OFF")
        assertEquals(LogManager.LOG_LEVEL_OFF, saved.getLogLevel())
    }
}
