/*
 * Downloads the images that custom field records point to, saves them under the custom fields
 * storage directory and writes each saved path back into the database. downloadImages loads the
 * valid image custom fields and keeps those with no stored path. It fetches each one's URL through
 * a portal service built from the device serial number, token and tenant, then passes the response
 * body to writeImageToFile. That method builds a target path, rejects paths that resolve outside
 * storage, streams the bytes to disk, then sets imgPath and re-inserts the record. clearImagePaths
 * deletes the stored files and nulls imgPath, so the records pass downloadImages' empty-path
 * filter again.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.database.kiosk.NomeCustomFields
import com.bridabex.goops.database.kiosk.dao.NomeCustomFieldsDao
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.server.ApiUtils.ApiResult
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.FileManager
import com.bridabex.goops.utilities.getSuffixFromDot
import com.bridabex.goops.utilities.removeSpaces
import app.account.DeviceIdentity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Responsible for getting the services to get the custom fields data from the API
 * and save them in the database.
 */
class ImageCustomFieldsDataManager(private val context: Context, private val customFieldsDao: NomeCustomFieldsDao){

    /**
     * Gets a kiosk service.
     */
    private fun createPortalService():PortalService? {
        AppLogger.logScreenEvent("Getting kiosk service...", KioskDataManager::class.java.simpleName, "")
        // When no serial number resolves, this returns null, no service is built and the download
        // block in downloadImages yields null.
        return DeviceIdentity.resolveSerialNumber(context)?.let {
            val token = TokenStore.loadToken(context).tokenValue
            val tenant = TenantProvider.loadTenant(context)
            PortalService.create(context, token, it, tenant?.key)
        }
    }

    /**
     * Constructs the image path for a custom field based on its configuration
     */
    private fun buildImagePath(
        customFieldConfig: NomeCustomFields,
        context: Context,
    ): String {
        val imgSuffix: String? = customFieldConfig.value?.getSuffixFromDot()

        // Spaces are removed from the whole path, directory included; isInsideStorage builds its
        // base the same way so the two strings stay comparable.
        return AppStorage.getCustomFieldsDirectory(context, AppSettings.mediaFilesLocation == 1).let { storage ->
            "$storage${File.separator}${customFieldConfig.id}-${customFieldConfig.name}${imgSuffix}"
        }.removeSpaces()

    }

    /**
     * Checks that the given image path resolves to a location inside the storage folder
     */
    private fun isInsideStorage(imagePath: String, context: Context): Boolean {
        return try {
            val storage = AppStorage.getCustomFieldsDirectory(context, AppSettings.mediaFilesLocation == 1).let { storage ->
                "$storage${File.separator}"
            }.removeSpaces()
            // canonicalPath resolves ".." segments. The trailing separator stops a sibling folder
            // such as "fieldsX" from passing a prefix check against "fields".
            val basePath = File(storage).canonicalPath.let {
                if (it.endsWith(File.separator)) it else it + File.separator
            }
            File(imagePath).canonicalPath.startsWith(basePath)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Writes a downloaded image to file
     */
    private fun writeImageToFile(
        body: ResponseBody?,
        imageCustomFieldConfig: NomeCustomFields
    ) {
        val imagePath = buildImagePath(imageCustomFieldConfig, context)

        Log.e("Custom Field Image path", "$imagePath")
        AppLogger.logMessage("Font download path: $imagePath")

        if(body == null) {
            AppLogger.logMessage(
                "Custom Field download body: Body is null failed to download from stream"
            )
            return
        }

        // A field name containing "../" could resolve outside the directory. Such targets are
        // refused, and the unread body is closed here.
        if (!isInsideStorage(imagePath, context)) {
            AppLogger.logMessage("Custom Field image path is outside the storage folder: $imagePath")
            body.close()
            return
        }

        var inputStream: InputStream? = null
        try {
            inputStream = body.byteStream()
            val input = inputStream
            // Copies in 4096-byte chunks until read returns -1; use closes the file output even if
            // a write throws.
            FileOutputStream(imagePath).use { output ->
                val buffer = ByteArray(4096)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            AppLogger.logMessage("Custom Field image downloaded to be stored in file")
            // imgPath is set and the record stored only after a complete write. On an exception
            // neither happens, so the field still has an empty path.
            imageCustomFieldConfig.imgPath = imagePath
            customFieldsDao.insert(imageCustomFieldConfig)

        } catch (e: Exception) {
            AppLogger.logMessage("Error downloading stream for Image Custom Field${e.printStackTrace()}")
        } finally {
            inputStream?.close()
        }
    }

    /**
     * For each field, deletes any stored file, clears the path and re-inserts the record. This
     * runs even when imgPath was already null.
     */
    suspend fun clearImagePaths(customFields: List<NomeCustomFields>) {
        for(customField in customFields) {
            customField.imgPath?.let {
                FileManager(context).deleteFile(it)
            }

            customField.imgPath = null

            customFieldsDao.insert(customField)
        }
    }

    /**
     * Downloads and stores images in the custom fields and updates config in the database.
     */
    suspend fun downloadImages() {

        AppLogger.logMessage("ImageCustomFieldsDataManager.getImageCustomFields()")
        val configs = customFieldsDao.findAllValidImageCustomFields()
        // Fields that already have a stored path are skipped, so repeated calls download only
        // missing images.
        val imagesToDownload = configs?.filter { it.imgPath.isNullOrEmpty() }

        AppLogger.logMessage("Images to download: ${imagesToDownload?.size}")
        // A null list from the DAO ends the run with nothing downloaded.
        if (imagesToDownload == null) return
        for(imageConfig in imagesToDownload) {
            val url: String? = imageConfig.value
            AppLogger.logMessage("Downloading image for Custom Field:" + imageConfig.name)

            // Null or empty URLs are skipped without any log entry beyond the name.
            if(!url.isNullOrEmpty()) {
                // A new portal service is created inside the IO call for every image.
                val response: ApiResult<Response<ResponseBody>?> = ApiUtils.safeApiCall(Dispatchers.IO) {
                    val service = createPortalService()
                    service?.downloadFiles(url)?.execute()
                }

                // Only Success leads to a write. The error outcomes are just logged and the loop
                // continues, leaving that field's path empty.
                when(response) {
                    is ApiResult.Success -> {
                        AppLogger.logMessage("getCustomFieldImage download response: Success")

                        // With no service, response.value is null, so the body is null and
                        // writeImageToFile only logs and returns.
                        writeImageToFile(response.value?.body(), imageConfig)
                    }
                    is ApiResult.GenericError -> {
                        AppLogger.logMessage("getCustomFieldImage download response: Generic error")
                    }
                    is ApiResult.NetworkError -> {
                        AppLogger.logMessage("getCustomFieldImage download response: Network error")
                    }
                    is ApiResult.CancellationError -> {
                        AppLogger.logMessage(
                            "getCustomFieldImage download response: Cancellation error"
                        )
                    }
                }
            }
        }
    }

}
