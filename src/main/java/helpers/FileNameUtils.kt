package helpers

import java.io.File

/**
 * The bare name of a stored file: a listed name with a folder part gives its last segment, a bare
 * name is kept as it is.
 */
object FileNameUtils {
    fun getFileName(path: String): String = File(path).name
}
