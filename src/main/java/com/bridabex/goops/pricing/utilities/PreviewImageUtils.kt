/*
 * Fetches pricing label preview images and caches them on local storage, one file per URL.
 * getLabelPreviewImage hashes the URL into a file name and returns an existing file at once.
 * Otherwise it builds a PortalService from the device serial, the stored token and the tenant key,
 * and downloads through ApiUtils.safeApiCall on the IO dispatcher. downloadToFile then streams the
 * body into that file, and the path is returned only if the file exists afterwards. PricingUtils
 * separately selects the scale-weight elements of a label template.
 */
package com.bridabex.goops.pricing.utilities

import app.account.DeviceIdentity
import android.content.Context
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.FileManager
import hashing.FileNameHasher
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object PreviewImageUtils {

    /**
     * Returns null when the device serial cannot be resolved, so no request is made; a null tenant
     * key is passed on to PortalService.create as it is.
     */
    private fun createPortalService(context: Context): PortalService? {
        val screenName = KioskDataManager::class.java.simpleName

        AppLogger.logScreenEvent(
                "Getting kiosk service for " + "Pricing Label Preview...",
                screenName,
                ""
        )

        val deviceId = DeviceIdentity.resolveSerialNumber(context)

        if (deviceId != null) {
            val authToken = TokenStore.loadToken(context).tokenValue

            val tenant = TenantProvider.loadTenant(context)

            val apiKey = tenant?.key

            val apiService =
                    PortalService.create(
                            context,
                            authToken,
                            deviceId,
                            apiKey
                    )

            return apiService
        }

        return null
    }

    /**
     * Failures are logged, not thrown; the caller learns the outcome only by checking whether a
     * file now exists at path.
     */
    private fun downloadToFile(body: ResponseBody?, path: String) {
        AppLogger.logMessage("pricing label preview image download path: $path")
        if (body == null) {
            AppLogger.logMessage(
                "pricing label preview image download body: "
                        + "Body is null failed to download from stream"
            )
            return
        }
        var inputStream: InputStream? = null
        // Bytes go to a sibling .part file and are renamed into place at the end, so the cache
        // check in getLabelPreviewImage never finds a half-written image at the final path.
        val partFile = File("$path.part")
        try {
            inputStream = body.byteStream()
            FileOutputStream(partFile).use { outputStream ->
                val buffer = ByteArray(4096)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            }
            // If the rename fails the partial file is discarded, leaving nothing at path.
            if (!partFile.renameTo(File(path))) partFile.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            partFile.delete()
            AppLogger.logMessage("Error downloading stream for pricing label preview image ${Unit}")
        } finally {
            // The output stream is closed by use; the response input stream is closed here, even
            // after an exception.
            inputStream?.close()
        }
    }

    suspend fun getLabelPreviewImage(context: Context, url: String): String? {
        AppLogger.logMessage("getLabelPreviewImage in PreviewImageUtils with url $url")
        // An empty URL returns null without touching storage or the network.
        if (url.isEmpty()) return null

        val appStorageDir =
                AppStorage.getPricingDirectory(context, AppSettings.mediaFilesLocation == 1)
        // The hashed URL is the cache key: a URL downloaded before finds its file here and returns
        // early.
        val imageName = FileNameHasher.hash(url)
        val localImagePath = appStorageDir + File.separator + imageName

        val f = File(localImagePath)
        if (f.exists()) return localImagePath

        val storageDir = File(appStorageDir)
        if (!storageDir.exists()) {
            val fileManager = FileManager(context)
            fileManager.createDirectory(appStorageDir)
        }

        return when (val response =
                      ApiUtils.safeApiCall(Dispatchers.IO) {
                          // When no service can be built, the block yields null instead of sending
                          // a request.
                          createPortalService(context)?.downloadFiles(url)?.execute()
                      }) {
            is ApiUtils.ApiResult.Success -> {
                AppLogger.logMessage("pricing label preview download response: Success")
                // The path is returned only when downloadToFile produced the complete file.
                downloadToFile(response.value?.body(), localImagePath)
                if (File(localImagePath).exists()) localImagePath else null
            }
            is ApiUtils.ApiResult.NetworkError -> {
                AppLogger.logMessage("pricing label preview download response: Network error")
                null
            }
            is ApiUtils.ApiResult.CancellationError -> {
                AppLogger.logMessage("pricing label preview download response: Cancellation error")
                null
            }
            is ApiUtils.ApiResult.GenericError -> {
                AppLogger.logMessage("pricing label preview download response: Generic error")
                null
            }
        }
    }
}

/**
 * Matching is an exact comparison of the element type string; a template whose elements are null
 * gives an empty list.
 */
object PricingUtils {
    /** The template's fields that print the weight read from the scale, so each copy differs. */
    fun getWeightAttributes(template: com.bridabex.goops.entity.customlabel.LabelTemplateModel): List<com.bridabex.goops.entity.customlabel.LabelItemModel> =
        template.elements?.filter { it.type == "NomeItem.scaleWeight" } ?: emptyList()
}
