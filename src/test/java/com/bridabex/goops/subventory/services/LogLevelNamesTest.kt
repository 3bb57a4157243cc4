package com.bridabex.goops.subventory.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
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
    fun everyLevelNameFromDiagnosticsSetsThatLevelAgain() {
        val saved = UserDefaultsHelper.getInstance(context)
        for (level in listOf(Diagnostics.LOG_LEVEL_OFF, Diagnostics.LOG_LEVEL_ERROR, Diagnostics.LOG_LEVEL_WARN,
                Diagnostics.LOG_LEVEL_INFO, Diagnostics.LOG_LEVEL_DEBUG, Diagnostics.LOG_LEVEL_VERBOSE)) {
            Diagnostics.setLogLevelWithName(context, Diagnostics.nameFromLogLevel(context, level))
            assertEquals(level, saved.logLevel())
        }
        assertEquals("Undefined: 7", Diagnostics.nameFromLogLevel(context, 7))
    }

    @Test
    fun diagnosticsIgnoresCaseOnlyForOffErrorWarnAndInfo() {
        val saved = UserDefaultsHelper.getInstance(context)
        Diagnostics.setLogLevelWithName(context, "WARN")
        assertEquals(Diagnostics.LOG_LEVEL_WARN, saved.logLevel())
        Diagnostics.setLogLevelWithName(context, "debug")
        Diagnostics.setLogLevelWithName(context, "Undefined: 7")
        assertEquals(Diagnostics.LOG_LEVEL_WARN, saved.logLevel())
    }

    @Test
    fun logManagerSavesTheNamedLevelAndKeepsItForUnknownNames() {
        val saved = AppPreferences.getInstance(context)
        LogManager.setLogLevelByName(context, "info")
        assertEquals(LogManager.LOG_LEVEL_INFO, saved.getLogLevel())
        LogManager.setLogLevelByName(context, "verbose")
        LogManager.setLogLevelByName(context, "loud")
        assertEquals(LogManager.LOG_LEVEL_INFO, saved.getLogLevel())
        LogManager.setLogLevelByName(context, "Verbose")
        assertEquals(LogManager.LOG_LEVEL_VERBOSE, saved.getLogLevel())
        LogManager.setLogLevelByName(context, "OFF")
        assertEquals(LogManager.LOG_LEVEL_OFF, saved.getLogLevel())
    }
}
