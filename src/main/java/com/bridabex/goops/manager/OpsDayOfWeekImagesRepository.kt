/*
 * Keeps per-weekday label images on device storage and serves them as bitmaps. getLabelsDow first
 * deletes the directories of removed label sizes. It then takes each row that is not yet
 * downloaded, fetches that row's seven weekday URLs through the portal service, and records the
 * result in isDownloaded. Each image is stored under the label size's DOW directory, in a
 * subfolder taken from the day's dirName, and is named by FileNameHasher.hash of its URL. get
 * rebuilds that same path from the database row to decode the image, so download and lookup must
 * agree on the directory flag, the day folder and the hash input.
 */
package com.bridabex.goops.manager

import hashing.FileNameHasher
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.account.DeviceIdentity
import app.fontspan.DayOfWeekFont as DayOfWeek
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.database.kiosk.NomeLabelSizeDows
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizeDowsDao
import com.bridabex.goops.database.kiosk.dao.NomeLabelSizesAssocDao
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.FileManager
import com.bridabex.goops.utilities.booleanToInt
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import app.repository.DayOfWeekImagesRepository

class OpsDayOfWeekImagesRepository(
    private val appContext: Context,
    private val nomeLabelSizesAssocDao: NomeLabelSizesAssocDao,
    private val nomeLabelSizeDowsDao: NomeLabelSizeDowsDao,
) : DayOfWeekImagesRepository {

    private val exceptionHandler = CoroutineErrorLogger()

    //Function to check if DOW image exist and if not download and save it async to path if succeed
    private suspend fun checkDowImgAndDownload(
        imgUrl: String?,
        pathToDir: String,
        dayOfWeek: DayOfWeek,
    ): Boolean {
        Log.d(
            "OpsDOWImagesRepository",
            "checkDowImgAndDownload() imgUrl: $imgUrl pathToDir: $pathToDir"
        )
        // Builds pathToDir/<dirName>/<hash of URL>. A null URL is hashed as an empty string, so
        // the existence check below still runs on a fixed name before the null check.
        val pathToDayDir = pathToDir + File.separator + dayOfWeek.dirName()
        val pathToSaveFile = pathToDayDir + File.separator + FileNameHasher.hash(imgUrl ?: "")

        //Check if image already saved
        val fileManager = FileManager(appContext)
        // An existing file counts as success without any network call, which is why
        // saveResponseBody deletes partly written files on failure.
        if (fileManager.fileExists(pathToSaveFile)) {
            AppLogger.logMessage("dow image already saved. Need return in checkDowImgAndDownload Function")
            return true
        }
        // The day folder is created even when the URL then turns out to be empty, so that
        // FileOutputStream can open the target path later.
        fileManager.createDirectory(pathToDayDir)

        // A null or empty URL means there is no image for that day, and the method reports false.
        if (imgUrl == null || imgUrl.isEmpty())
            return false

        val kioskService = createKioskService()

        // The download call runs on the IO dispatcher
        val response = ApiUtils.safeApiCall(Dispatchers.IO) {
            // When createKioskService returns null, the lambda yields null instead of calling the
            // server. If that comes back as Success, its value is null and saveResponseBody gets a
            // null body and returns false.
            kioskService?.downloadFiles(imgUrl)?.execute()
        }
        Log.d("OpsDOWImagesRepository", "DOW image download: $response")
        // Every result other than Success is only logged and falls through to return false, so the
        // caller counts that day as not downloaded.
        when (response) {
            is ApiUtils.ApiResult.NetworkError -> AppLogger.logMessage("DOW image download response: Network error")
            is ApiUtils.ApiResult.CancellationError -> AppLogger.logMessage("DOW image download response: Cancellation error")
            is ApiUtils.ApiResult.GenericError -> AppLogger.logMessage("DOW image download response: Generic error")
            is ApiUtils.ApiResult.Success -> {
                AppLogger.logMessage("DOW image download response: Success")
                return saveResponseBody(response.value?.body(), pathToSaveFile)
            }
            else -> {}
        }

        return false
    }

    //get DOW image path
    private fun getDowImagePath(dows: NomeLabelSizeDows?, dayOfWeek: DayOfWeek): String {
        // An empty string means "no image". get turns it into a null bitmap.
        if (dows == null) return ""

        // Picks the URL column for the requested day. Here the URL is only hashed to rebuild the
        // file name and is not downloaded.
        var imagePath: String? = null
        when (dayOfWeek) {
            DayOfWeek.Monday -> imagePath = dows.mon
            DayOfWeek.Tuesday -> imagePath = dows.tue
            DayOfWeek.Wednesday -> imagePath = dows.wed
            DayOfWeek.Thursday -> imagePath = dows.thu
            DayOfWeek.Friday -> imagePath = dows.fri
            DayOfWeek.Saturday -> imagePath = dows.sat
            DayOfWeek.Sunday -> imagePath = dows.sun
        }

        if (imagePath == null) return ""

        // Uses the same directory call and the same mediaFilesLocation test as getLabelsDow, so
        // the path matches the one used when saving. If the setting changed after download, the
        // lookup points to another directory and returns an empty string.
        val dowDir = AppStorage.getDowDirectory(
            appContext,
            AppSettings.mediaFilesLocation == 1,
            dows.labelSizeId
        )
        val path: String =
            dowDir + File.separator + dayOfWeek.dirName() + File.separator +
                    FileNameHasher.hash(imagePath)


        val fileManager = FileManager(appContext)
        // A row that has a URL but no file on disk also yields an empty string, so get returns
        // null instead of decoding a missing file.
        if (fileManager.fileExists(path)) {
            Log.d("OpsDOWImagesRepository", "getDowImgByLabelSizeDowAndDay() path to DOW is: $path")
            return path
        } else {
            AppLogger.logMessage("dow image is not exist in getDowImgByLabelSizeDowAndDay Function")
            Log.e("OpsDOWImagesRepository", "dow image is not exist: $path")
            return ""
        }
    }

    private fun createKioskService(): PortalService? {
        val className = KioskDataManager::class.java.simpleName
        AppLogger.logScreenEvent("Getting kiosk service...", className, "")
        // Without a serial number no service is built and null is returned, so callers must handle
        // a null PortalService.
        val serialNumber = DeviceIdentity.resolveSerialNumber(appContext)

        return serialNumber?.let {
            val token = TokenStore.loadToken(appContext).getTokenValue()
            val deviceKey = TenantProvider.loadTenant(appContext)?.key
            PortalService.create(appContext, token, it, deviceKey)
        }
    }

    /**
     * Remove from device Labels DOW images by Labels that were removed, also delete image folders on device storage and update entity
     */
    private fun removeOldLabelDowImgs2() {
        // Runs before the downloads in getLabelsDow, so directories of removed label sizes are
        // gone first. A null list skips the cleanup.
        val labelsDOWsToRemove: List<NomeLabelSizeDows>? =
            nomeLabelSizeDowsDao.getAllRemovedAndDownloadedDows()
        if (labelsDOWsToRemove != null) {
            for (dows in labelsDOWsToRemove) {
                Log.d(
                    "OpsDOWImagesRepository",
                    "removeOldLabelDowImgs() labels DOW to remove id is: " + dows.labelSizeId
                )
                val dowDir = AppStorage.getDowDirectory(
                    appContext,
                    AppSettings.mediaFilesLocation == 1,
                    dows.labelSizeId
                )
                val fileManager = FileManager(appContext)
                // Deletes the whole label-size directory, including all seven day folders.
                fileManager.deleteDirectory(dowDir)

                // Resetting isDownloaded and writing the row back keeps the database from marking
                // as downloaded images whose files were just deleted.
                dows.isDownloaded = 0
                nomeLabelSizeDowsDao.insert(dows)
            }
        }
    }

    //Function to save response body to storage if success then file will be stored
    private fun saveResponseBody(body: ResponseBody?, pathToFile: String): Boolean {
        if (body == null) {
            AppLogger.logMessage("dow image download body: Body is null failed to download from stream")
            return false
        }

        var inputStream: InputStream? = null
        try {
            // Copies the stream in 4096-byte chunks until read returns -1.
            val fileReader = ByteArray(4096)
            inputStream = body.byteStream()
            FileOutputStream(pathToFile).use { outputStream ->
                while (true) {
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                }
                outputStream.flush()
            }
            AppLogger.logMessage("dow image downloaded to be stored in file")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the partly written file so that a later checkDowImgAndDownload does not take
            // it for a complete image.
            File(pathToFile).delete()
            AppLogger.logMessage("Error downloading stream for dow image ${Unit}")
            return false
        } finally {
            // The input stream is closed here on success and on failure alike; the output stream
            // is closed by use.
            if (inputStream != null) {
                inputStream.close()
            }
        }
    }

    override fun get(
        template: LabelTemplateModel,
        dayOfWeekFont: DayOfWeek
    ): Bitmap? {
        // A null template key is looked up as an empty string.
        val labelSizes = nomeLabelSizesAssocDao.getLabelSizes(template.key ?: "")
        // Only the first label size of the label is used. With none, there is no image.
        val labelSizeDows = nomeLabelSizeDowsDao.getLabelSizeDowsById(labelSizes.firstOrNull()?.id ?: return null)
        val path: String = getDowImagePath(labelSizeDows, dayOfWeekFont)
        if (path.isEmpty())
            return null

        // decodeFile returns null when the file cannot be decoded, so callers get null both for a
        // missing image and for an unreadable one.
        return BitmapFactory.decodeFile(path)
    }

    /**
     * Download DOW images for labels
     */
    suspend fun getLabelsDow() {
        AppLogger.logMessage("getLabelsDow in function getLabels in OpsDOWImagesRepository")
        removeOldLabelDowImgs2()

        val labelsDows: List<NomeLabelSizeDows>? =
            nomeLabelSizeDowsDao.getAllLabelSizesDowsNotDownloaded()
        AppLogger.logMessage("labels to download" + labelsDows?.size)
        // A null list from the DAO ends the run, while an empty list simply skips the loop.
        if (labelsDows == null)
            return
        
        for (dows in labelsDows) {

            AppLogger.logMessage("labels DOW to download id is:" + dows.labelSizeId)

            val pathToDirWhereToSaveFile = AppStorage.getDowDirectory(
                appContext,
                AppSettings.mediaFilesLocation == 1,
                dows.labelSizeId
            )
            val fileManager = FileManager(appContext)
            // The label-size directory is created before the per-day calls, and each of those adds
            // its own day subfolder.
            fileManager.createDirectory(pathToDirWhereToSaveFile)

            Log.d(
                "OpsDOWImagesRepository",
                "getLabelsDow() pathToDirWhereToSaveFile: $pathToDirWhereToSaveFile"
            )

            // Sums the booleanToInt result of all seven days. A day already on disk adds the same
            // as a freshly downloaded one.
            var dowCounter = 0

            // The days are processed one after another, each suspending on its own download, so
            // the row is written only after all seven finish.
            dowCounter += checkDowImgAndDownload(
                dows.mon,
                pathToDirWhereToSaveFile,
                DayOfWeek.Monday
            ).booleanToInt()
            dowCounter += checkDowImgAndDownload(
                dows.tue,
                pathToDirWhereToSaveFile,
                DayOfWeek.Tuesday
            ).booleanToInt()
            dowCounter += checkDowImgAndDownload(
                dows.wed,
                pathToDirWhereToSaveFile,
                DayOfWeek.Wednesday
            ).booleanToInt()
            dowCounter += checkDowImgAndDownload(
                dows.thu,
                pathToDirWhereToSaveFile,
                DayOfWeek.Thursday
            ).booleanToInt()
            dowCounter += checkDowImgAndDownload(
                dows.fri,
                pathToDirWhereToSaveFile,
                DayOfWeek.Friday
            ).booleanToInt()
            dowCounter += checkDowImgAndDownload(
                dows.sat,
                pathToDirWhereToSaveFile,
                DayOfWeek.Saturday
            ).booleanToInt()
            dowCounter += checkDowImgAndDownload(
                dows.sun,
                pathToDirWhereToSaveFile,
                DayOfWeek.Sunday
            ).booleanToInt()

            // isDownloaded stores this sum rather than a plain flag, and the row is written back
            // with insert even when no day succeeded.
            dows.isDownloaded = dowCounter
            nomeLabelSizeDowsDao.insert(dows)
            AppLogger.logMessage("Download Complete for Label: ${dows.labelSizeId}")
        }
    }
}
