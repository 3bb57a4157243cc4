package media

import android.graphics.Bitmap

/**
 * What the media module asks of the app about its storage: the saved media, where downloads go,
 * how much room is left, and whether the network can be reached.
 */
interface MediaModuleDataProvider {
    fun isStorageLow(): Boolean
    fun getDownloadDirectory(): String
    fun getMediaList(): ArrayList<*>
    fun getAvailableBytes(): Float
    fun isAvailable(): Boolean
    fun clearCache()
    fun saveBitmap(bitmap: Bitmap, fileName: String)
}
