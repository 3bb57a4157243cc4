package providers

import android.content.Context
import android.graphics.Bitmap
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.Utilities
import media.MediaModuleDataProvider

class StorageHelper(private val context: Context) : MediaModuleDataProvider {
    override fun applyFontScale(): Boolean {
        // A mediaFilesLocation of 1 selects the SD card. Any other value selects internal storage.
        // The setting is read on every call, so a change applies from the next call.
        val loadFromSdCard = AppSettings2.mediaFilesLocation == 1
        // Each location has its own threshold, and it is passed along with the same location flag.
        val thresholdMb =
            if (loadFromSdCard) AppSettings2.getSdCardThreshold()
            else AppSettings2.getInternalStorageThreshold()
        return AppStorage.applyFontScale(context, loadFromSdCard, thresholdMb)
    }

    override fun getImageDirectory(): String {
        val loadFromSdCard = AppSettings2.mediaFilesLocation == 1
        return AppStorage.getImageDirectory(context, loadFromSdCard)
    }

    override fun listSavedImages(): ArrayList<*> {
        return AppStorage.listSavedImages(context)
    }

    override fun getScaleFactor(): Float {
        val loadFromSdCard = AppSettings2.mediaFilesLocation == 1
        val thresholdMb = if (loadFromSdCard) AppSettings2.getSdCardThreshold()
        else AppSettings2.getInternalStorageThreshold()
        return AppStorage.getScaleFactor(context, loadFromSdCard, thresholdMb)
    }

    override fun isOnline(): Boolean {
        return Utilities.isOnline()
    }

    override fun clearCache() {
        val loadFromSdCard = AppSettings2.mediaFilesLocation == 1
        AppStorage.clearCache(context, loadFromSdCard)
    }

    override fun saveBitmap(bitmap: Bitmap, fileName: String) {
        val loadFromSdCard = AppSettings2.mediaFilesLocation == 1
        AppStorage.saveBitmap(context, fileName, bitmap, loadFromSdCard)
    }
}
