package com.bridabex.goops.subventory.services

import android.content.Context
import app.configcheck.LogFileManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.Logger2
import com.bridabex.goops.utilities.Utilities
import java.util.Collections

/**
 * LogManager
 *
 * Purpose / role:
 * Provides a centralized interface for logging in the application:
 * - Normalize and format log messages
 * - Optionally integrate with Crashlytics
 * - Access recent log files
 * - Switch logger levels at runtime
 * - Safely handle formatting errors in logs
 *
 * Design / behavior notes:
 * - Crashlytics integration is gated behind the ALLOW_CRASHLYTICS flag
 *
 * Usage / integration:
 * - Call LogManager.logFormatted(format, args...) for logging calls
 * - Use setLogLevelByName() to change logging verbosity at runtime
 */
object LogManager
{
    // brief: Crashlytics integration toggle
    // details: when true, formatted messages are forwarded to FirebaseCrashlytics
    private var ALLOW_CRASHLYTICS = false

    // brief: numeric log level constants
    const val LOG_LEVEL_VERBOSE = 2
    // Values 2 to 6 equal the android.util.Log priority constants VERBOSE through ERROR.
    const val LOG_LEVEL_DEBUG   = 3
    const val LOG_LEVEL_INFO    = 4
    const val LOG_LEVEL_WARN    = 5
    const val LOG_LEVEL_ERROR   = 6
    const val LOG_LEVEL_OFF     = 9999

    // brief: formatted logging entry point
    // details: formats message safely and optionally forwards to Crashlytics
    @JvmStatic fun logFormatted(format:String?, vararg args:Any?)
    {
        // Any formatting failure, such as an argument that does not match its specifier, drops to
        // the catch, so this method never throws to the caller.
        try
        {
            // hint: format string may be null
            // reason: prevents NPE if null passed
            var format = format
            // A null format becomes empty, so String.format yields an empty message instead of
            // throwing.
            if (format == null) format = ""

            // hint: format message safely
            // reason: avoids runtime formatting errors
            val message = String.format(format, *args)

            // hint: optionally forward to Crashlytics
            // reason: centralize non-fatal logs
            if (ALLOW_CRASHLYTICS) FirebaseCrashlytics.getInstance().log(message)
        }
        catch (ex:Exception) // Catch any exception to avoid BIG problems if there is an issue formatting a string.
        {
            // hint: fallback logging
            // reason: ensure message still recorded even if formatting fails
            if (ALLOW_CRASHLYTICS) FirebaseCrashlytics.getInstance().log(format ?: "")
        }
    }

    // brief: retrieves recent log file paths
    // details: sorted descending by filename, ignoring case
    @JvmStatic fun getLogFilePaths(context:Context?, maxFiles:Int?): List<String>
    {
        // Paths keep the sorted order: names compare descending, ignoring case, so "Log_B" comes
        // before "log_a".
        val paths = ArrayList<String>()

        // hint: obtain recent log files
        val logFiles = LogFileManager().listRecentLogFiles(maxFiles)

        // hint: sort descending
        // reason: newest logs first
        Collections.sort(logFiles, Comparator { o1, o2 ->
            o2.name.compareTo(o1.name, ignoreCase = true)
        })

        // hint: extract file paths
        for (file in logFiles) paths.add(file.fullPath)

        return paths
    }

    // brief: applies log level to prefs and syncs running loggers
    private fun applyLogLevel(context:Context, level:Int)
    {
        // The level is saved first because syncLogLevel reads it back from preferences rather than
        // taking it as an argument.
        AppPreferences.getInstance(context).setLogLevel(context, level)
        syncLogLevel(context)
    }

    // brief: sets log level by matching the English level name
    // details: off, error, warn and info ignore case; debug and verbose must match exactly
    @JvmStatic fun setLogLevelByName(context:Context, name:String)
    {
        // Names are checked against the English strings, so a localized level name falls through
        // to the error log and changes nothing.
        if (name.equals(Utilities.getEnglishString(context, StringResources2.off), ignoreCase = true))
            applyLogLevel(context, LOG_LEVEL_OFF)
        else if (name.equals(Utilities.getEnglishString(context, StringResources2.str_error), ignoreCase = true))
            applyLogLevel(context, LOG_LEVEL_ERROR)
        else if (name.equals(Utilities.getEnglishString(context, StringResources2.warn), ignoreCase = true))
            applyLogLevel(context, LOG_LEVEL_WARN)
        else if (name.equals(Utilities.getEnglishString(context, StringResources2.info), ignoreCase = true))
            applyLogLevel(context, LOG_LEVEL_INFO)
        else if (name == Utilities.getEnglishString(context, StringResources2.debug))
            applyLogLevel(context, LOG_LEVEL_DEBUG)
        else if (name == Utilities.getEnglishString(context, StringResources2.verbose))
            applyLogLevel(context, LOG_LEVEL_VERBOSE)
        else
            Logger2.error("Invalid LogLevel name: %s", name)
    }

    // brief: sync active loggers with persisted preference
    private fun syncLogLevel(context:Context)
    {
        // Both loggers get the same saved value, which keeps them in step after a change.
        val currentLogLevel = AppPreferences.getInstance(context).getLogLevel()
        Logger2.setLevel(currentLogLevel)
        AppLogger.setLogLevel(currentLogLevel)
    }
}
