/*
 * Writes a header and rows as a quoted CSV file off the main thread, then hands the file, or null
 * on failure, to a callback. writeCSVFile launches in the given scope on the IO dispatcher;
 * writeCsvFileImpl may first empty the parent folder through clearDirectory, creates missing
 * folders and the file, then overwrites its content.
 */
package com.bridabex.goops.helpers

import com.bridabex.goops.subventory.utilities.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CSVWriterHelper {

    companion object {
        private fun writeCsvFileImpl(
            file: File, headerData: Array<String>, rowData: List<Array<String>>, clearDirectoryBeforeJob: Boolean
        ): File? {
            // Runs before the directory check, so an existing target file in that folder is
            // deleted as well.
            if (clearDirectoryBeforeJob) {
                file.parentFile?.let { clearDirectory(it) }
            }
            val directory = file.parentFile
            // A failed mkdirs ends the write with null; an existing directory skips this step.
            if (directory != null && !directory.exists()) {
                val wasSuccessful = directory.mkdirs()
                if (!wasSuccessful) {
                    AppLogger.logMessage("ERROR: directory does not exist or creating directory failed")
                    return null
                }
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            // The header is always the first row, so an empty rowData yields a header-only file.
            val tableData = listOf(headerData) + rowData
            AppLogger.logMessage("Writing CSV file")
            try {
                // FileOutputStream truncates earlier content, and use closes both streams even
                // when a write throws.
                FileOutputStream(file).use { fos ->
                    OutputStreamWriter(fos).use { writer ->
                        tableData.forEach { row ->
                            val rowString = row.joinToString(",") { "\"${it.replace("\"", "\"\"")}\"" }
                            writer.write(rowString + "\n")
                        }
                    }
                }
                return file
            } catch (e: Exception) {
                AppLogger.logMessage("Error writing the file: ${e.message}")
                return null
            }
        }

        // Writes the file on the IO dispatcher and reports the result on the main dispatcher.
        fun writeCSVFile(
            outputFile: File,
            headerData: Array<String>,
            rowData: List<Array<String>>,
            clearDirectoryBeforeJob: Boolean,
            scope: CoroutineScope,
            onComplete: ((File?) -> Unit)?
        ) {
            scope.launch(Dispatchers.IO) {
                val result = writeCsvFileImpl(outputFile, headerData, rowData, clearDirectoryBeforeJob)
                // A null result here means the folder could not be made or the write failed.
                withContext(Dispatchers.Main) {
                    onComplete?.invoke(result)
                }
            }
        }
        fun clearDirectory(directoryFolder: File) {
            AppLogger.logMessage("Clearing directory ${directoryFolder.path}")
            // Deletes only direct children and ignores delete results, so non-empty subfolders
            // stay; a null listFiles does nothing.
            directoryFolder.listFiles()?.forEach { file ->
                file.delete()
            }
        }
    }
}
