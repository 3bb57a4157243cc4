package com.bridabex.goops.subventory.utilities

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.configcheck.LogFileManager
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.convertToDateForReporting
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A logging utility that writes to the console and can append log lines to a file in local
 * storage, depending on the log level that has been set.
 */
object AppLogger {

    // Logging flags
    private var ERROR = false
    private var INFO = false
    private var VERBOSE = false

    /**
     * Appends log data to the logFile. Used by logError and logInfo methods.
     * @param logLine Data to be appended as one line.
     */
    private fun appendToFile(logLine: String?) {
        // The path is looked up again for every line using the current time, so each line goes to
        // whichever file getLogFilePath gives at that moment.
        val path = currentLogFilePath()
        val file = File(path)
        // Create the log file if it doesn't exist yet
        if (!file.exists()) {
            try {
                SubWayApplication.checkPrintCountLimit()
                file.createNewFile()
            } catch (e: IOException) {
                // A failed create is only reported to the console; the append below is still
                // tried.
                Logger2.error("FAILURE: Unable to create logFile: %s", file.absolutePath)
            }
        }

        // Append log data (this line) to file
        try {
            // FileWriter with true opens in append mode, and use closes the writer even when the
            // append throws.
            BufferedWriter(FileWriter(file, true)).use { buf ->

                // Create log formatter
                val formatter = SimpleDateFormat()
                val now = Date()
                // kk gives hours 1 to 24, so midnight prints as 24; Z adds a numeric offset such
                // as -0500.
                formatter.applyPattern("yyyy-MM-dd kk:mm:ss:SSSZ")
                val timestamp = formatter.format(now)
                val thread = Thread.currentThread()?.id?.toString() ?: "?"
                val contents = String.format("%s [%s] %s", timestamp, thread, logLine)
                buf.append(contents)
                buf.newLine()
            }
        } catch (e: IOException) {
            Logger2.error("FAILURE: Unable to append data to file: %s", file.absolutePath)
        }
    }

    /**
     * Use this method to write error to console and if an Error Log was set this will append to the
     * log by a call to appendToFile.
     * @param message Identifying name for error encountered
     * @param e Error object
     */
    @JvmStatic
    fun logError(message: String?, e: Throwable?) {
        // A null e prints as "null"; otherwise its toString, where a ServiceException adds its
        // code and description.
        val logLine = String.format("ERROR: %s, error: %s", message, e)
        Logger2.error(logLine)

        // Append error log to file
        if (ERROR) {
            appendToFile(logLine)
        }
    }

    /**
     * Use this method to write log line to console and if Info Log is set this will append to log
     * by a call to appendToFile.
     * @param logLine Data to be written to log.
     */
    @JvmStatic
    fun logInfo(logLine: String) {
        // Write log to console
        Logger2.info(logLine)

        // Append log to file
        if (INFO) {
            appendToFile(logLine)
        }
    }

    /**
     * Writes a debug line to the console; it goes to the log file only at the verbose level.
     */
    @JvmStatic
    fun debug(logLine: String) {
        Logger2.debug(logLine)
        if (VERBOSE) {
            appendToFile(logLine)
        }
    }

    /**
     * Sets the log levels by means of an integer switch.
     * @param newLevel New log level given by the android.util.Log priority constants.
     */
    fun setLogLevel(newLevel: Int) {
        // Android priorities rise from VERBOSE (2) to ERROR (6), so a lower level turns on more
        // flags; Log.INFO turns on ERROR and INFO but leaves VERBOSE off.
        ERROR = newLevel <= Log.ERROR
        INFO = newLevel <= Log.INFO
        VERBOSE = newLevel <= Log.VERBOSE
    }

    /**
     * Builds the log file path for the current date.
     * @return Path of the log file.
     */
    private fun currentLogFilePath(): String {
        val now = Date()
        return LogFileManager().getLogFilePath(now)
    }

    // Stored log lines go to the crash reporter's log, sent with its next report.
    @JvmStatic
    fun logRemote(batch: String) {
        FirebaseCrashlytics.getInstance().log(batch)
    }

    @JvmStatic
    fun logMessage(message: String)
    {
        // While this flag is set, logMessage drops the line completely.
        if(AppSettings.isDeviceFlagEnabled)
            return
        // Any failure while building or storing the line is printed and swallowed, so logMessage
        // never throws to its caller.
        try
        {
            val app_name = SubWayApplication.getAppContext().getString(StringResources2.app_name)
            val date = Date().time.convertToDateForReporting()

            var final_message =
                "$date Android - $app_name - 1142 — $message - "
            // The console copy depends on this option, but the repository gets the line either
            // way.
            if(AppSettings.isSharedOptionSet)
            {
                Log.e("ZYLogs", final_message)
            }

            val logRepository = SubWayApplication.getZyLogRepository()
            logRepository.addLog(final_message)
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun logScreenEvent(initialMessage: String, screenName: String, additionalInfo: String)
    {
        // Unlike the other two helpers, logScreenEvent has no catch, so a failure here reaches the
        // caller.
        val app_name = SubWayApplication.getAppContext().getString(StringResources2.app_name)
        val date = Date().time.convertToDateForReporting()

        var final_message =
            "$date Android - " + initialMessage + " - $app_name - 1142 — " + screenName + " - "
        if(AppSettings.isSharedOptionSet)
        {
            // The console line always has additionalInfo appended, even when it is empty.
            Log.e("ZYLogs", final_message+additionalInfo)

        }
        // The stored line adds " - " and additionalInfo only when additionalInfo is not empty.
        if (additionalInfo.length>0)
        {
            final_message = final_message+" - "+additionalInfo
        }

        val logRepository = SubWayApplication.getZyLogRepository()
        logRepository.addLog(final_message)
    }

    @JvmStatic
    fun logWithStoreNumber(message: String, storeNumber: String)
    {
        try
        {
            val app_name = SubWayApplication.getAppContext().getString(StringResources2.app_name)
            val date = Date().time.convertToDateForReporting()

            var final_message =
                "$date Android - $app_name - 1142 — $message - $storeNumber"
            if(AppSettings.isSharedOptionSet)
            {
                Log.e("ZYLogs", final_message)
            }

            val logRepository = SubWayApplication.getZyLogRepository()
            logRepository.addLog(final_message)
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

}

/** Usage events of the app's screens, written to the log as screen events. */
object AnalyticsManager {
    fun logPreppingBulkChanged() {
        AppLogger.logScreenEvent("Bulk change applied", "Prepping page", "")
    }
}
