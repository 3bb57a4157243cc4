/*
 * Collects log lines in an in-memory buffer, echoes them to Logger2 or LogManager, and writes the
 * whole buffer to one file when flushed. Construction or create sets the file path and records a
 * start line. save adds a completion line, flushes, then clears the path, so a later save falls
 * back to loadLog.txt in the cache directory. The buffer is never cleared, and FileWriter
 * overwrites the file, so each flush rewrites the file with everything logged since creation.
 */
package com.bridabex.goops.subventory.utilities

import android.content.Context
import com.bridabex.goops.subventory.services.LogManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.util.Date

class LogWriter {

    companion object {
        @JvmStatic
        fun create(ctx: Context, fileName: String?): LogWriter {
            // Here fileName is used as the full path, unlike the two-argument constructor, which
            // resolves it under cacheDir; a null name falls back to loadLog.txt in the cache
            // directory.
            return LogWriter().initialize(ctx, fileName)
        }
    }

    private val buffer = StringBuilder()
    private var filePath: String? = null

    constructor()

    constructor(ctx: Context, fileName: String?) {
        // Resolves fileName under the cache directory first, so initialize receives an absolute
        // path.
        initialize(ctx, File(ctx.cacheDir, fileName).absolutePath)
    }

    private fun initialize(context: Context, fileName: String?): LogWriter {
        filePath = fileName ?: createPath(context, "loadLog.txt")
        info("Log started at %s", timestamp())
        return this
    }

    private fun createPath(context: Context, fileName: String?): String {
        return File(context.cacheDir, fileName).absolutePath
    }

    private fun writeFile(filePath: String, builder: StringBuilder) {
        try {
            // FileWriter truncates the file, so each call replaces the previous contents; use
            // closes the writer even when writing throws.
            BufferedWriter(FileWriter(File(filePath))).use { writer ->
                writer.write(builder.toString())
            }
        } catch (e: FileNotFoundException) {
            // Write failures are only logged, so callers never see them.
            Logger2.error("Unable to write Log file with path=%s, FileNotFoundException", filePath)
        } catch (e: IOException) {
            Logger2.error("Unable to write Log file with path=%s, IOException", filePath)
        }
    }

    fun save(context: Context) {
        if (filePath == null) {
            filePath = createPath(context, "loadLog.txt")
        }
        Logger2.info("Saving Log at %s", timestamp())
        info("Log completed at %s", timestamp())

        flush()
        // Clearing the path means flush called directly after save reaches the check with a null
        // path until save or initialize sets it again.
        filePath = null
    }

    fun error(msg: String) {
        write("ERROR: $msg")
    }

    /**
     * Each entry is appended to the buffer, then a newline follows it, and the entry is also sent
     * to Logger2.debug.
     */
    private fun write(message: String) {
        buffer.append(message)
        Logger2.debug("%s", message)
        try {
            buffer.append("\n")
        } catch (ex: Exception) {
        }
    }

    fun info(format: String, vararg arguments: Any?) {
        // String.format uses the default locale, so numbers may be formatted differently across
        // devices.
        val message = String.format(format, *arguments)
        write(message)
    }

    fun logInfo(format: String, vararg args: Any?) {
        val message = String.format(format, *args)
        write(message)
    }

    fun logVerbose(context: Context?, format: String, vararg arguments: Any?) {
        val message = String.format(format, *arguments)
        // Sends the line to LogManager instead of Logger2.debug, then buffers it the same way.
        LogManager.logFormatted("%s", message)
        raw(message)
    }

    fun logError(format: String, vararg arguments: Any?) {
        val message = String.format(format, *arguments)
        val msg = String.format("ERROR: %s", message)
        write(msg)
    }

    fun logWarning(format: String, vararg warnings: Any?) {
        val message = String.format(format, *warnings)
        val msg = String.format("WARNING: %s", message)
        write(msg)
    }

    fun timestamp(): String {
        // Date.toString renders in the device's time zone, unlike DateFormatter's UTC log format.
        return Date().toString()
    }

    private fun raw(message: String) {
        buffer.append(message).append("\n")
    }

    fun flush() {
        Utilities.check(filePath != null, "file Path should be a valid path in order to save log")
        writeFile(filePath!!, buffer)
    }

    fun warn(format: String, vararg args: Any?) {
        val message = String.format(format, *args)
        write("WARNING: $message")
    }
}
