/*
 * Saves a throwable's stack trace as a text file in the crash directory, keeps at most ten reports
 * there, and can bundle them into a zip in a cache directory. reportCrash asks
 * CrashDirectoryProvider for the directory and does nothing when that is null. It saves before it
 * prunes, so the new report counts toward the limit.
 */
package app.crash

import android.util.Log
import app.storage.CrashDirectoryProvider
import com.bridabex.goops.subventory.utilities.FileZipper
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.util.UUID

object CrashReporter {

    private val TAG : String = CrashReporter::class.java.simpleName

    private fun stackTraceToString(e: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        val s = sw.toString()
        pw.close()
        return s
    }

    private fun saveReport(crashReportPath: String, content: String) {
        val directory = File(crashReportPath)
        if (!directory.exists() || !directory.isDirectory)
            directory.mkdirs()
        try {
            val name = UUID.randomUUID()
            // A random UUID name keeps reports from overwriting each other, and a failed write is
            // printed and swallowed rather than thrown back into the crash handler.
            BufferedWriter(FileWriter(crashReportPath + File.separator + "$name.txt")).use { writer ->
                writer.write(content)
                writer.flush()
            }

            Log.d(TAG, "crash report saved in : $crashReportPath")
        } catch (ignorred: Exception) {
            ignorred.printStackTrace()
        }
    }

    /**
     * Returns the path of Crashes.zip in cacheDir, or null when no crash directory is set or it is
     * not an existing directory; a listing that fails zips an empty file list.
     */
    fun zipCrashReports(cacheDir: File): String? {
        val directory =  CrashDirectoryProvider.getCrashDirectory()
        if (directory != null) {
            val directory = File(directory)
            if (directory.exists() && directory.isDirectory) {
                val sourceFiles =
                    directory.listFiles()?.map { it.absolutePath } ?: emptyList<String>()
                val destinationZip = File(cacheDir, "Crashes.zip").absolutePath

                FileZipper(sourceFiles.toTypedArray(), destinationZip).zip()

                return File(cacheDir, "Crashes.zip").absolutePath
            }
        }
        return null
    }

    fun pruneOldReports(crashReportPath: String) {
        val crashDir = File(crashReportPath)
        if (crashDir.exists() && crashDir.isDirectory) {
            val files = crashDir.listFiles()
            // With more than ten files, sorting oldest first and dropping all but the last ten
            // removes the oldest; for example, 13 files delete indices 0 to 2.
            if (files != null && files.size > 10) {
                val sortedFiles = files.asList().sortedWith(LastModifiedComparator())
                val filesToDelete = sortedFiles.subList(0, sortedFiles.size - 10)

                filesToDelete.forEach { file -> if(file.exists()){file.delete()} }
            }
        }
    }

    fun reportCrash(e: Throwable) {
        val crashDirectory = CrashDirectoryProvider.getCrashDirectory()
        if(crashDirectory != null){
            saveReport(crashDirectory, stackTraceToString(e))
            pruneOldReports(crashDirectory)
        }
    }

    /**
     * Sorts by last-modified time, ascending, so the oldest files come first.
     */
    private class LastModifiedComparator : Comparator<File> {
        override fun compare(file1: File, file2: File): Int {
            return compareValues(file1.lastModified(), file2.lastModified())
        }
    }
}
