/*
 * Deletes the hidden captured-media folder from app-specific external storage. It clears the
 * secondary volume's copy when the caller reports a card, then checks the primary volume in both
 * cases.
 */
package com.bridabex.checklist.utilities

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

object MediaUtilities {

    private fun getExternalStorage(context: Context): String {
        val storage = ContextCompat.getExternalFilesDirs(context, null)
        // Index 1 is the second directory ContextCompat returns, the one on a secondary volume
        // such as a removable card.
        return storage[1].absolutePath
    }

    private fun getInternalStorage(context: Context): String {
        val storage = ContextCompat.getExternalFilesDirs(context, null)
        return storage[0].absolutePath
    }

    private const val CHECKLIST_MEDIA_CAPTURE = ".CapturedMedia"

    fun deleteCapturedDirectory(context: Context, isSdCardAvailable: Boolean) {
        var file: File
        if (isSdCardAvailable) {
            file = File(getExternalStorage(context) + File.separator + CHECKLIST_MEDIA_CAPTURE)
            if (file.exists()) {
                file.deleteRecursively()
            }
        }
        // Runs whether or not the card branch ran, so the primary copy is removed in both cases.
        file = File(getInternalStorage(context) + File.separator + CHECKLIST_MEDIA_CAPTURE)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }
}
