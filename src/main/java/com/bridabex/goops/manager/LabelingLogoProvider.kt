/*
 * Loads one of two labeling logo bitmaps from media storage for LabelingLogoRepository callers.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.manager.AppSettings
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bridabex.goops.utilities.AppStorage
import hashing.FileNameHasher
import app.repository.LabelingLogoRepository
import java.io.File

class LabelingLogoProvider(private val appContext: Context) : LabelingLogoRepository {
    override fun get(path: String?): Bitmap? {
        // Any path other than the two logo names gives null. The setting holds the logo's source
        // path, and its hash is the file name inside the logo's media directory, which depends on
        // whether mediaFilesLocation is 1.
        val logoKey = when (path) {
            "labelingLogo1" -> "logo1FilePath"
            "labelingLogo2" -> "logo2FilePath"
            else -> return null
        }

        val filePath = SettingsRepository.getSetting(logoKey)
        if (!filePath.isNullOrEmpty()) {
            val targetDir = AppStorage.getMediaFilePath(appContext, AppSettings.mediaFilesLocation == 1, logoKey)
            val fullPath = "$targetDir${File.separator}${FileNameHasher.hash(filePath)}"

            if (fullPath.isEmpty()) return null

            return BitmapFactory.decodeFile(fullPath)
        }
        return null
    }
}
