package device

import android.content.Context

/**
 * Removes what the app left in its cache directory once its data is cleared.
 */
class StorageCleaner(private val context: Context) {

    fun clean() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
