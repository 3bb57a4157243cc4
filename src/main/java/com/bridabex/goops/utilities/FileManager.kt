package com.bridabex.goops.utilities

import android.content.Context
import java.io.File

/**
 * Names are used as paths exactly as given. A relative name resolves against the process working
 * directory, not context.filesDir; only getFilesDirPath uses the context.
 */
class FileManager(private val context: Context) {

    /**
     * Creates a directory if it does not already exist.
     * @param dirName Name of the directory.
     * @return True if created or already exists.
     */
    fun createDirectory(dirName: String): Boolean {
        val dir = File(dirName)
        // mkdirs also creates missing parents. An existing path returns true even when it is a
        // plain file.
        return if (!dir.exists()) dir.mkdirs() else true
    }

    /**
     * Writes text content to a file.
     * @param fileName Name of the file.
     * @param content Text content to write.
     * @return True if successful.
     */
    fun writeFile(fileName: String, content: String): Boolean {
        // Any exception is printed and turned into false instead of being thrown.
        return try {
            val file = getFile(fileName)
            // Replaces any existing content, writing UTF-8. Missing parent directories are not
            // created.
            file.writeText(content)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Deletes a directory and all its contents.
     * @param dirName Name of the directory.
     * @return True if deleted successfully.
     */
    fun deleteDirectory(dirName: String): Boolean {
        val dir = File(dirName)
        // A missing directory gives false, whereas createDirectory gives true for one that already
        // exists. A false result from deleteRecursively can leave part of the tree in place.
        return if (dir.exists()) dir.deleteRecursively() else false
    }

    /**
     * Deletes a file.
     * @param fileName Name of the file.
     * @return True if deleted successfully.
     */
    fun deleteFile(fileName: String): Boolean {
        return try {
            val file = getFile(fileName)
            if (file.exists()) file.delete() else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * @param fileName Name of the file.
     * @return File instance.
     */
    fun getFile(fileName: String): File {
        return File(fileName)
    }

    /**
     * @return Absolute path of the files directory.
     */
    fun getFilesDirPath(): String {
        return context.filesDir.absolutePath
    }

    /**
     * @param fileName Name of the file.
     * @return True if the file exists.
     */
    fun fileExists(fileName: String): Boolean {
        return getFile(fileName).exists()
    }

    /**
     * Reads the text content of a file.
     * @param fileName Name of the file.
     * @return File content or null if file does not exist.
     */
    fun readFile(fileName: String): String? {
        return try {
            val file = getFile(fileName)
            // Reads the whole file into memory as UTF-8.
            if (file.exists()) file.readText() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
