/*
 * Reads a bundled raw resource and parses its JSON text into a list of MediaItem objects with
 * Gson, through the single public method getMediaModels.
 */
package com.bridabex.media.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.mediaviewer.MediaModuleXmlResources
import java.io.IOException
import java.io.InputStream
import media.MediaItem

class MediaRepository(private val context: Context) {
    /**
     * Sizes the buffer from available() and fills it with one read call; an IOException from
     * either call yields an empty string instead of propagating.
     */
    private fun readStreamToString(stream: InputStream): String {
        return try {
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer, 0, size)
            String(buffer)
        } catch (_: IOException) {
            ""
        }
    }

    fun getMediaModels(): ArrayList<MediaItem> {
        val androidMediaFiles = context.resources.openRawResource(MediaModuleXmlResources.media_module_android_media_files)
        // The use block closes the resource stream after reading, even if reading throws.
        val androidMediaFilesString: String = androidMediaFiles.use { readStreamToString(it) }
        // The raw file holds a JSON array of media items.
        val type = object : TypeToken<ArrayList<MediaItem>>() {}.type
        return Gson().fromJson(androidMediaFilesString, type)
    }
}
