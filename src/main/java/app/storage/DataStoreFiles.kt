/*
 * Builds the path of a named file inside "datastore" under internal files.
 */
package app.storage

import android.content.Context
import java.io.File

fun Context.datastoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
