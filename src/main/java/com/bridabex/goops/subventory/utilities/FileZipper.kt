/*
 * Packs a list of file paths into one zip archive at zipPath, one entry per file, copying through
 * a shared 2048-byte buffer. An error on one input file is swallowed so the other files still go
 * in. An error opening or writing the archive itself is stored in status and passed to LogManager,
 * where getErrorResultMessage can read it.
 */
package com.bridabex.goops.subventory.utilities

import android.text.TextUtils
import com.bridabex.goops.subventory.services.LogManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class FileZipper
    (_files: Array<String>, _zipFile: String) {
    private var status: String? = null
    private val files: Array<String> = _files
    private val zipPath: String = _zipFile

    fun zip() {
        try {
            FileOutputStream(zipPath).use { dest ->
                ZipOutputStream(BufferedOutputStream(dest)).use { out ->
                    val data = ByteArray(BUFFER)
                    for (i in files.indices) {
                        // A file that can't be read is skipped
                        try {
                            FileInputStream(files[i]).use { fi ->
                                val origin = BufferedInputStream(fi, BUFFER)
                                // The entry name is the text after the last slash, so
                                // "/data/logs/app.log" becomes "app.log". Two paths with the same
                                // name make putNextEntry throw, and the inner catch then skips the
                                // second file.
                                val entry = files[i].substring(files[i].lastIndexOf("/") + 1)
                                val entryZip = ZipEntry(entry)
                                out.putNextEntry(entryZip)
                                var count: Int
                                // read returns -1 at end of stream; writing only count bytes keeps
                                // a short last read, say 500 bytes, from copying stale buffer
                                // data.
                                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                                    out.write(data, 0, count)
                                }
                                origin.close()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            status =
                String.format("Zipping files : %s to %s. %s", TextUtils.join(",", files), zipPath, e.message)
            LogManager.logFormatted(status)
        }
    }

    /** The error text of the last zip, or null when the archive was written. */
    fun getErrorResultMessage(): String? = status

    companion object {
        private const val BUFFER = 2048
    }

}
