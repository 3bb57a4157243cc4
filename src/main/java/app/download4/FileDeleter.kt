package app.download4

import java.io.File

/** Removes downloaded files that are no longer needed. */
object FileDeleter {
    /** Deletes the file; true when it is gone. */
    fun deleteFile(file: File): Boolean = file.delete()
}
