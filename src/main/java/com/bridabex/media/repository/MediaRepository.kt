package com.bridabex.media.repository

import android.content.Context
import android.support.v4.media.session.b_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.mediaviewer.MediaModuleXmlResources
import java.io.IOException
import java.io.InputStream

class MediaRepository(private val context: Context) {
    /**
     * Reads as many bytes as the stream reports available and decodes them as UTF-8; an
     * IOException yields an empty string.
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

    fun getMediaModels(): ArrayList<MediaModel> {
        val androidMediaFiles = context.resources.openRawResource(MediaModuleXmlResources.media_module_android_media_files)
        val androidMediaFilesString: String = readStreamToString(androidMediaFiles)
        // TypeToken<Any> lets Gson choose maps, lists or primitives from the JSON itself.
        val type = object : TypeToken<Any>() {}.type
        b_2.a(Gson().fromJson<Any>(androidMediaFilesString, type))
        throw NullPointerException()
    }
}
