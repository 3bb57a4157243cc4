/*
 * Downloads label template JSON files and two labeling logo images through a portal service, saves
 * them to storage and reports progress on the main bus. Subclasses supply the list of labels to
 * fetch, store each label's state through updateLabel, and provide the progress counts. getLabels
 * downloads each label in turn, and saveLabelBody writes the body to a temp file.
 * readFileAndDelete then checks it parses as a LabelTemplateModel, stores the raw JSON on the
 * label, marks it downloaded and deletes the temp file. A failure at any of these steps adds one
 * to the label's attempt count and hands the label to updateLabel.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.manager.AppSettings
import android.content.Context
import android.util.Log
import app.bus.MainBus
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.PluralResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.FileManager
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.account.DeviceIdentity
import app.events.RefreshEvent
import app.download4.FileDeleter
import hashing.FileNameHasher
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import app.label4.JsonDownloadInfo
import app.network.ApiErrorWithCount
import okhttp3.ResponseBody

/**
 * isManual fixes, for the life of the instance, which abstract list getLabels downloads; context
 * is used for strings, storage paths, preferences and creating the service.
 */
abstract class AbstractLabelsDataManager(
    val context: Context,
    private val isManual: Boolean
) {

    /**
     * A null list makes getLabels download nothing and post no progress, while an empty list posts
     * a single rotation-state 2 update.
     */
    abstract fun getManualLabels(): List<JsonDownloadInfo>?
    abstract fun getAutomaticLabels(): List<JsonDownloadInfo>?
    abstract fun updateLabel(labelDownloadInfo: JsonDownloadInfo)
    /**
     * first is sent as the total and second as the count in ApiErrorWithCount; returning null
     * suppresses every progress post and the timestamp update in postProgress.
     */
    abstract fun getProgressPair(): Pair<Int, Int>?

    private fun instantiatePortalService(): PortalService? {
        AppLogger.logScreenEvent(
            "Getting kiosk service...",
            KioskDataManager::class.java.simpleName,
            ""
        )
        // Without a resolvable serial number no service is built and the method returns null.
        val deviceId = DeviceIdentity.resolveSerialNumber(context)

        deviceId?.let {
            val tokenString = TokenStore.loadToken(context).getTokenValue()
            val appTenant = TenantProvider.loadTenant(context)
            // The service is built from the stored token, the device id and the tenant key, which
            // is null when no tenant is loaded.
            return PortalService.create(
                context,
                tokenString,
                deviceId,
                appTenant?.key
            )
        }
        return null
    }


    /**
     * Labels are handled one after another: each download is awaited and saved before the next one
     * starts.
     */
    suspend fun getLabels() {
        AppLogger.logMessage("getLabels: in function getLabels in LabelsDataManager")
        // One service instance is created before the loop and shared by every label download.
        val service = instantiatePortalService()
        var labels: List<JsonDownloadInfo>? = null
        if (isManual) {
            Log.e("label", "isManual")
            labels = getManualLabels()
        } else {
            Log.e("label", "isAutomatic")
            labels = getAutomaticLabels()
        }
        if (labels?.isEmpty() == true) {
            postProgress(
                context.getString(StringResources2.labels_progress_message_not_downloading),
                2
            )
        }
        AppLogger.logMessage("labels to download: " + labels?.size)
        labels?.forEachIndexed { index, label ->
            AppLogger.logMessage("labels to download id is: " + label._getId())
            // State 0 with the downloading message is posted before each label, so a state 2
            // posted after an earlier failure is replaced on the next iteration.
            postProgress(
                context.getString(StringResources2.font_progress_message_downloading),
                0
            )


            val labelCall =
                com.bridabex.inventory.service.ApiUtils.safeApiCall(Dispatchers.IO) {
                    // A label with a null JSON URL throws here because of the non-null assertion.
                    service?.downloadFiles(label._getJsonUrl()!!)?.execute()
                }
            Log.e("label download", labelCall.toString())
            when (labelCall) {
                is com.bridabex.inventory.service.ApiUtils.ApiResult.Success -> {
                    AppLogger.logMessage("label download response: Success")
                    Log.e("label download", label._getNumberOfAttempts().toString())
                    // Success only means the call returned; a null body, a write error or invalid
                    // JSON is still handled inside saveLabelBody.
                    saveLabelBody(labelCall.value?.body(), label)
                    // Only the final label's success posts state 2; with three labels that happens
                    // at index 2, which equals lastIndex.
                    if (labels.lastIndex == index) {
                        postProgress(
                            context.getString(StringResources2.labels_progress_message_not_downloading),
                            2
                        )
                    }
                }
                is com.bridabex.inventory.service.ApiUtils.ApiResult.GenericError -> {
                    AppLogger.logMessage("label download response: Generic error")
                    // A null attempt count counts as 0, so the first failure sets it to 1.
                    label._setNumberOfAttempts((label._getNumberOfAttempts() ?: 0) + 1)
                    Log.e("label download", label._getNumberOfAttempts().toString())
                    updateLabel(label)
                    postProgress(
                        context.getString(StringResources2.labels_progress_message_not_downloading),
                        2
                    )
                }
                is com.bridabex.inventory.service.ApiUtils.ApiResult.NetworkError -> {
                    AppLogger.logMessage("label download response: Network error")
                    label._setNumberOfAttempts((label._getNumberOfAttempts() ?: 0) + 1)
                    Log.e("label download", label._getNumberOfAttempts().toString())
                    updateLabel(label)
                    postProgress(
                        context.getString(StringResources2.labels_progress_message_not_downloading),
                        2
                    )
                }
                is com.bridabex.inventory.service.ApiUtils.ApiResult.CancellationError -> {
                    AppLogger.logMessage("label download response: Cancellation error")
                    label._setNumberOfAttempts((label._getNumberOfAttempts() ?: 0) + 1)
                    Log.e("label download", label._getNumberOfAttempts().toString())
                    updateLabel(label)
                    postProgress(
                        context.getString(StringResources2.labels_progress_message_not_downloading),
                        2
                    )
                }
            }


        }


    }

    private fun saveLabelBody(body: ResponseBody?, labelDownloadInfo: JsonDownloadInfo) {
        // The temp file is named by label id inside a directory chosen by whether
        // mediaFilesLocation equals 1, so two downloads of the same id write to the same file.
        val filePath = AppStorage.getTempLabelsDirectory(
            context,
            AppSettings.mediaFilesLocation == 1
        ) + File.separator +
                labelDownloadInfo._getId()
        AppLogger.logMessage("label download path: $filePath")

        // Returning here leaves the label's attempt count unchanged and skips the RefreshEvent
        // posted in finally.
        if (body == null) {
            AppLogger.logMessage("label download body: Body is null failed to download from stream")
            return
        }
        var byteStream: InputStream? = null

        try {
            byteStream = body.byteStream()
            // use closes the output stream even when reading or writing throws, and before the
            // file is read back.
            FileOutputStream(filePath).use { output ->
                // Copy the response stream to the file in 4 KB chunks
                val buffer = ByteArray(4096)
                while (true) {
                    val read = byteStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            Log.e("label download", labelDownloadInfo._getId())
            AppLogger.logMessage("label downloaded to be stored in file")
            // Parsing happens only after the file has been fully written and closed.
            readFileAndDelete(filePath, labelDownloadInfo)
        } catch (e: Exception) {
            labelDownloadInfo._setNumberOfAttempts((labelDownloadInfo._getNumberOfAttempts() ?: 0) + 1)
            updateLabel(labelDownloadInfo)
            Log.e("label download", labelDownloadInfo._getNumberOfAttempts().toString())
            e.printStackTrace()
            AppLogger.logMessage("Error downloading stream for label ${e.message}")
        } finally {
            // A RefreshEvent is posted after both success and failure.
            MainBus.instance?.post(RefreshEvent())
            byteStream?.close()
        }
    }

    /**
     * logo1 is fetched and saved before logo2 is requested.
     */
    suspend fun getLabelingLogos() {
        AppLogger.logMessage("getLabels: in function getLabelingLogos in LabelsDataManager")
        getLabelingLogo("logo1FilePath")
        getLabelingLogo("logo2FilePath")
    }

    private suspend fun getLabelingLogo(settingKey: String) {
        AppLogger.logMessage("getLabels: in function getLabelingLogo in LabelsDataManager")
        // The setting value is the logo URL; null or empty means no logo is configured and nothing
        // is touched.
        val logoUrl = SettingsRepository.getSetting(settingKey)
        if (logoUrl.isNullOrEmpty()) {
            return
        }
        val directoryPath = AppStorage.getMediaFilePath(
            context,
            AppSettings.mediaFilesLocation == 1,
            settingKey
        )
        // The file name is a hash of the URL, so an existing file means this exact URL is already
        // stored, while a new URL produces a new name.
        val filePath = directoryPath+ File.separator+FileNameHasher.hash(logoUrl)
        val file = File(filePath)
        if (file.exists()) {
            return
        }
        val directory = File(directoryPath)
        if (directory.exists()) {
            // Clearing the directory removes the logo saved for a previous URL before the new one
            // is fetched.
            directory.deleteRecursively()  // deletes dir and all its files
        }
        FileManager(context).createDirectory(directoryPath)
        val fontCall = ApiUtils.safeApiCall(Dispatchers.IO) {
            // A new portal service is created for each logo request.
            instantiatePortalService()?.downloadFiles(logoUrl)?.execute()

        }
        // The failure branches only log, which leaves the directory empty so the next call tries
        // the download again.
        when (fontCall) {
            is ApiUtils.ApiResult.Success -> {
                AppLogger.logMessage("labeling logo download response: Success")
                saveLogoBody(fontCall.value?.body(), filePath)
            }
            is ApiUtils.ApiResult.GenericError -> {
                AppLogger.logMessage("labeling logo download response: Generic error")
            }
            is ApiUtils.ApiResult.NetworkError -> {
                AppLogger.logMessage("labeling logo download response: Network error")
            }
            is ApiUtils.ApiResult.CancellationError -> {
                AppLogger.logMessage("labeling logo download response: Cancellation error")
            }
        }


    }


    /**
     * Writes the logo body to filePath using the same 4 KB copy loop as saveLabelBody, but never
     * touches label state.
     */
    private fun saveLogoBody(body: ResponseBody?, filePath: String) {

        AppLogger.logMessage("labeling logo download path: $filePath")

        if (body == null) {
            AppLogger.logMessage("label download body: Body is null failed to download from stream")
            return
        }
        var byteStream: InputStream? = null

        try {
            byteStream = body.byteStream()
            FileOutputStream(filePath).use { output ->
                // Copy the response stream to the file in 4 KB chunks
                val buffer = ByteArray(4096)
                while (true) {
                    val read = byteStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            }

        } catch (e: Exception) {
            // Deleting the partial file keeps the exists check in getLabelingLogo from treating a
            // broken download as cached.
            File(filePath).delete()
            e.printStackTrace()
            AppLogger.logMessage("Error downloading stream for labeling logo ${e.message}")
        } finally {
            byteStream?.close()
        }
    }


    /**
     * A null path leaves json null; Gson's fromJson returns null for null or blank input, so that
     * case is thrown as a JsonSyntaxException and counted as a failed attempt.
     */
    private fun readFileAndDelete(filePath: String?, labelDownloadInfo: JsonDownloadInfo?) {
        AppLogger.logMessage("read file and take json in readFileAndDelete Function")
        var json: String? = null
        var file: File? = null
        if (filePath != null) {
            json = FileManager(context).readFile(filePath)
            file = FileManager(context).getFile(filePath)
        }

        val gson = Gson()
        try {
            val type =
                object : TypeToken<LabelTemplateModel>() {}.type
            // Parsed only to validate the downloaded json
            gson.fromJson<LabelTemplateModel>(json, type)
                ?: throw JsonSyntaxException("Label json is empty")
            // The raw JSON string is stored on the label, not the parsed model.
            labelDownloadInfo?._setJson(json)
            labelDownloadInfo?._setIsLabelDownloaded(true)
            labelDownloadInfo?.let { updateLabel(it) }
            // The temp file is deleted only after updateLabel has received the JSON and the
            // downloaded flag.
            file?.let { FileDeleter.deleteFile(it) }


            AppLogger.logMessage("Download Complete for Label: " + labelDownloadInfo?._getId())
            val progressMessage =
                context.getString(StringResources2.font_progress_message_downloading)
            // State 0 is posted after each saved label; the loop in getLabels posts state 2 after
            // the last one.
            postProgress(progressMessage, 0)
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is handled here; other exceptions propagate to
            // saveLabelBody's catch, which also increments the attempt count.
            file?.let { FileDeleter.deleteFile(it) }
            labelDownloadInfo?.let {
                it._setNumberOfAttempts((it._getNumberOfAttempts() ?: 0) + 1)
                updateLabel(it)
            }
            e.printStackTrace()
            e.printStackTrace()
            AppLogger.logMessage("The json is invalid " + e.message)
        }


    }

    /**
     * rotationState is 0 while downloads continue and 2 once a label fails or the list is finished
     * or empty; every post also stores the current time as the labels download date.
     */
    private fun postProgress(progressMessage: String, rotationState: Int) {

        val progressPair =
            getProgressPair()
        progressPair?.let {
            val totalFonts = it.first
            val fontsCount = it.second
            AppSharedPreferences.getInstance(context)
                .setDateLabelsDownloadUpdated(Calendar.getInstance().timeInMillis)
            MainBus.instance
                ?.post(ApiErrorWithCount(progressMessage, totalFonts, fontsCount, rotationState))


        }

    }
}
