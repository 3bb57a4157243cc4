package com.bridabex.goops.subventory.services

import android.content.Context
import java.io.File

/**
 * Writes every key and value of the app's preference files into one text file for a support
 * message.
 */
object PreferencesExporter {
    private lateinit var outputFile: File

    @JvmStatic
    fun export(context: Context?) {
        context ?: return
        val file = File(context.externalCacheDir ?: context.cacheDir, "preferences.txt")
        val names = File(context.applicationInfo.dataDir, "shared_prefs").list().orEmpty()
        file.printWriter().use { out ->
            for (name in names.sorted()) {
                out.println("[$name]")
                context.getSharedPreferences(name.removeSuffix(".xml"), Context.MODE_PRIVATE).all.toSortedMap()
                    .forEach { (key, value) -> out.println("$key=$value") }
            }
        }
        outputFile = file
    }

    @JvmStatic
    fun getOutputFile(): File = outputFile
}
