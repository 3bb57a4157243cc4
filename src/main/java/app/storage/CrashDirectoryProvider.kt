package app.storage

import android.content.Context
import app.crash.CrashHandler
import java.io.File

/**
 * Holds where crash reports are written: the .Crashes folder inside the logs directory the
 * application hands in at start, where initialize also installs the CrashHandler that writes them.
 */
object CrashDirectoryProvider {

    private var crashDirectory: String? = null

    fun initialize(context: Context, logsDirectory: String) {
        crashDirectory = File(logsDirectory, ".Crashes").path
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }

    /** Null until initialize has run. */
    fun getCrashDirectory(): String? = crashDirectory
}
