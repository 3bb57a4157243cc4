package media

import android.graphics.Bitmap

/**
 * What the media module asks the app for: where its images are stored, how they scale, whether the
 * device is online, and clearing and saving cached images. providers.StorageHelper implements it.
 */
interface MediaModuleDataProvider {
    fun applyFontScale(): Boolean

    fun getImageDirectory(): String

    fun listSavedImages(): ArrayList<*>

    fun getScaleFactor(): Float

    fun isOnline(): Boolean

    fun clearCache()

    fun saveBitmap(bitmap: Bitmap, fileName: String)
}
