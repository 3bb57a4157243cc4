package fileops

import java.io.File
import java.io.IOException

object DirectoryCleaner {
    /** Deletes the folder with all that it holds; throws when something stays. */
    @JvmStatic
    @Throws(IOException::class)
    fun deleteDirectory(directory: File) {
        if (!directory.deleteRecursively()) {
            throw IOException("Unable to delete directory $directory")
        }
    }
}
