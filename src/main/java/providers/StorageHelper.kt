/*
 * Answers the media module's storage and network questions by reading the media location from
 * AppSettings on each call. It passes that location, with the matching threshold, to AppStorage.
 * No state is kept beyond the context, so a changed setting applies on the next call.
 */
package providers

import android.content.Context
import android.graphics.Bitmap
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.Utilities
import java.io.File
import media.MediaModuleDataProvider

class StorageHelper(private val context: Context) : MediaModuleDataProvider {
    override fun isStorageLow(): Boolean {
        // A location value of 1 selects the SD card and its threshold, and any other value selects
        // internal storage.
        val loadFromSdCard = AppSettings.mediaFilesLocation == 1
        val thresholdMb =
            if (loadFromSdCard) AppSettings.getSdCardThreshold()
            else AppSettings.getInternalStorageThreshold()
        // Returns the hasEnoughFreeSpace result unchanged.
        return AppStorage.hasEnoughFreeSpace(context, loadFromSdCard, thresholdMb)
    }

    override fun getDownloadDirectory(): String {
        val loadFromSdCard = AppSettings.mediaFilesLocation == 1
        return AppStorage.getMediaFilesDirectory(context, loadFromSdCard)
    }

    override fun getMediaList(): ArrayList<*> {
        return AppStorage.listMediaFiles(context)
    }

    override fun getAvailableBytes(): Float {
        val loadFromSdCard = AppSettings.mediaFilesLocation == 1
        val thresholdMb = if (loadFromSdCard) AppSettings.getSdCardThreshold()
        else AppSettings.getInternalStorageThreshold()
        return AppStorage.getSpaceSurplus(context, loadFromSdCard, thresholdMb)
    }

    override fun isAvailable(): Boolean {
        // Reports network reachability, not anything about storage.
        return Utilities.isNetworkAvailable(context)
    }

    override fun clearCache() {
        val loadFromSdCard = AppSettings.mediaFilesLocation == 1
        AppStorage.clearCachedMedia(context)
    }

    override fun saveBitmap(bitmap: Bitmap, fileName: String) {
        val loadFromSdCard = AppSettings.mediaFilesLocation == 1
        // The file is written under the given name into the media directory of the location
        // selected at the time of the call.
        AppStorage.saveBitmap(bitmap, File(AppStorage.getMediaFilesDirectory(context, loadFromSdCard)), fileName)
    }
}
