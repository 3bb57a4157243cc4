/*
 * Checks the crash path end to end. Once CrashDirectoryProvider is initialized, the default
 * uncaught exception handler writes the crash into logs/.Crashes and prunes that folder to ten
 * reports. CrashReporter then zips whatever is left.
 */
package app.crash

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.storage.CrashDirectoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipFile

/** Crash reporting as the app's start installs it: an uncaught crash is written as a report, which the support logs zip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReporterTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun anUncaughtCrashIsSavedAsAReportTheTenNewestAreKeptAndTheyAreZippedForSupport() {
        // Restored in finally so later tests in the same JVM see the handler they had before.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            // The handler the crash is passed on to afterwards (the platform's would end the process).
            Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
            val logs = File(context.filesDir, "logs")
            CrashDirectoryProvider.initialize(context, logs.path)
            val crashes = File(logs, ".Crashes").apply { mkdirs() }
            // Eleven old reports with rising modification times, old-0 the oldest; the new crash
            // makes twelve, so the two oldest must go to leave ten.
            repeat(11) { File(crashes, "old-$it.txt").apply { writeText("old"); setLastModified(1_000_000L + it * 1000L) } }

            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("printer jammed"))

            val kept = crashes.listFiles()!!.toList()
            assertEquals(10, kept.size)
            assertTrue(kept.any { it.readText().contains("IllegalStateException: printer jammed") })
            assertFalse(kept.any { it.name == "old-0.txt" || it.name == "old-1.txt" })
            // The zip holds all ten kept reports.
            ZipFile(CrashReporter.zipCrashReports(context.cacheDir)!!).use { assertEquals(10, it.size()) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
