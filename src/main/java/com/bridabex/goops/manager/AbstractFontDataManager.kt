/*
 * Downloads each font family's four style files (regular, italic, bold, bold italic) from the
 * portal service into a temporary fonts directory. Subclasses supply the family lists, the
 * progress bounds and the persistence. getFonts is the entry point: it builds the service, deletes
 * earlier temporary files for the stored families, queues a FontDownload for every style not yet
 * marked downloaded, and awaits downloadFile for each one in turn. downloadFile hands a successful
 * body to saveFontBody, which writes the file and sets that style's downloaded flag; every failure
 * instead raises the style's attempt counter through incrementAttempts. Each flag or counter
 * change is saved through updateFontFamilyInfo, and progress messages are posted on MainBus.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import app.account.DeviceIdentity
import app.bus.MainBus
import app.label4.FontFamilyInfo
import app.network.ApiErrorWithRange
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.FileManager
import com.bridabex.goops.utilities.getSuffixFromDot
import com.bridabex.goops.utilities.removeSpaces
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.FontDownload
import com.bridabex.zylabeling.portal.model.FontStyle
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

/**
 * The context is used for storage paths, string resources, shared preferences and service
 * creation. useAltFonts decides whether getFonts reads getAltFontList or getFontList.
 */
abstract class AbstractFontDataManager(
    private val context: Context,
    private val useAltFonts: Boolean,
) {
    /**
     * Font families to download when [useAltFonts] is set.
     */
    abstract fun getAltFontList(): List<FontFamilyInfo>?

    /**
     * Font families to download when [useAltFonts] is not set.
     */
    abstract fun getFontList(): List<FontFamilyInfo>?

    /**
     * Font families whose temporary font files are deleted before a download.
     */
    abstract fun getStoredFontList(): List<FontFamilyInfo>?

    /**
     * Retrieves the progress bounds for this data manager.
     */
    abstract fun getProgressBounds(): Pair<Int, Int>

    /**
     * Persists the download state of the given font family.
     */
    abstract fun updateFontFamilyInfo(fontFamily: FontFamilyInfo)

    /**
     * Builds the service from the device serial number, the stored token and the tenant key. When
     * this returns null, the safe call in downloadFile skips the request for every queued style.
     */
    private fun createPortalService(): PortalService? {
        // The log tag is always KioskDataManager's simple name, whichever subclass is running.
        AppLogger.logScreenEvent(
            "Getting kiosk service...",
            KioskDataManager::class.java.simpleName,
            ""
        )
        // With no resolvable serial number, no service is built and null is returned.
        val serialNumber = DeviceIdentity.resolveSerialNumber(context) ?: return null
        val token = TokenStore.loadToken(context).tokenValue
        // The tenant may be null, in which case a null key is passed to PortalService.create.
        val tenant = TenantProvider.loadTenant(context)
        return PortalService.create(context, token, serialNumber, tenant?.key)
    }

    /**
     * Deletes the four temporary style files of every family in getStoredFontList. It builds the
     * same path form that saveFontBody writes to, so the files it removes are the ones an earlier
     * download left behind.
     */
    private fun createFontFiles() {
        val fontFamilyList = getStoredFontList() ?: return
        for (fontFamily in fontFamilyList) {
            // A null URL gives a null extension, and the string template then writes the text
            // "null" into the path. saveFontBody derives its extension the same way, so the two
            // paths still match.
            val regularExtension = fontFamily._getRegularFontURL()?.getSuffixFromDot()
            val italicExtension = fontFamily._getItalicFontURL()?.getSuffixFromDot()
            val boldExtension = fontFamily._getBoldFontURL()?.getSuffixFromDot()
            val boldItalicExtension = fontFamily._getBoldItalicFontURL()?.getSuffixFromDot()

            // A mediaFilesLocation of 1 selects the alternate temp directory. This test must stay
            // the same as the one in saveFontBody, or deletes and writes would target different
            // folders.
            val useAlt = AppSettings.mediaFilesLocation == 1
            val tempPath = AppStorage.getTempFontsDirectory(context, useAlt)

            // The path is temp directory + separator + family id + style name + extension, with
            // all spaces removed from the whole string. For example, id 7 and style name "My Font"
            // become .../7MyFont followed by the extension.
            val regularPath = """${tempPath}${File.separator}${fontFamily._getId()}${fontFamily._getRegularFontName()}${regularExtension}""".removeSpaces()
            val italicPath = """${tempPath}${File.separator}${fontFamily._getId()}${fontFamily._getItalicFontName()}${italicExtension}""".removeSpaces()
            val boldPath = """${tempPath}${File.separator}${fontFamily._getId()}${fontFamily._getBoldFontName()}${boldExtension}""".removeSpaces()
            val boldItalicPath = """${tempPath}${File.separator}${fontFamily._getId()}${fontFamily._getBoldItalicFontName()}${boldItalicExtension}""".removeSpaces()

            // A new FileManager is created for each file; only its deleteFile is used.
            val regularFile = FileManager(context)
            regularFile.deleteFile(regularPath)
            val italicFile = FileManager(context)
            italicFile.deleteFile(italicPath)
            val boldFile = FileManager(context)
            boldFile.deleteFile(boldPath)
            val boldItalicFile = FileManager(context)
            boldItalicFile.deleteFile(boldItalicPath)
        }
    }

    /**
     * Records one more failed try for the style named by fontToDownload's type. A null counter is
     * treated as 0, so the first failure stores 1.
     */
    private fun incrementAttempts(fontToDownload: FontDownload, fontFamily: FontFamilyInfo) {
        when (fontToDownload.getFontType()) {
            FontStyle.REGULAR -> {
                fontFamily._setRegularNumberOfAttempts((fontFamily._getRegularNumberOfAttempts() ?: 0) + 1)
                Log.e("font download att", fontFamily._getRegularNumberOfAttempts().toString())
            }

            FontStyle.ITALIC -> {
                fontFamily._setItalicNumberOfAttempts((fontFamily._getItalicNumberOfAttempts() ?: 0) + 1)
                Log.e("font download att", fontFamily._getItalicNumberOfAttempts().toString())
            }

            FontStyle.BOLD -> {
                fontFamily._setBoldNumberOfAttempts((fontFamily._getBoldNumberOfAttempts() ?: 0) + 1)
                Log.e("font download att", fontFamily._getBoldNumberOfAttempts().toString())
            }

            FontStyle.BOLDITALIC -> {
                fontFamily._setBoldItalicNumberOfAttempts((fontFamily._getBoldItalicNumberOfAttempts() ?: 0) + 1)
                Log.e("font download att", fontFamily._getBoldItalicNumberOfAttempts().toString())
            }

            else -> {

            }
        }
        // The family is persisted even when the type matched no branch and nothing changed.
        updateFontFamilyInfo(fontFamily)
    }

    /**
     * Writes a downloaded body to the temporary fonts directory. On success it marks that style
     * downloaded; a null body or any exception counts a failed attempt instead.
     */
    private fun saveFontBody(file: ResponseBody?, fontFamily: FontFamilyInfo, fontToDownload: FontDownload) {
        val extension = fontToDownload.getFontUrl()?.getSuffixFromDot()
        Log.e("extension", extension.toString())

        val useAlt = AppSettings.mediaFilesLocation == 1
        val tempPath = AppStorage.getTempFontsDirectory(context, useAlt)
        // This is built the same way as the paths in createFontFiles. getFonts builds each
        // FontDownload from the family's own style name and URL, so both methods arrive at the
        // same file name.
        val path = """${tempPath}${File.separator}${fontFamily._getId()}${fontToDownload.getFontName()}${extension}""".removeSpaces()
        Log.e("path", path)
        AppLogger.logMessage("Font download path: " + path)

        // A null body means nothing can be saved, so the else branch counts it as a failed
        // attempt.
        if (file != null) {
            var initialStream: InputStream? = null
            try {
                val input = file.byteStream()
                initialStream = input
                // Copies the body in 4 KiB chunks until read returns -1. The use block closes the
                // output stream even if a read or write throws.
                FileOutputStream(path).use { output ->
                    val buffer = ByteArray(4 * 1024) // buffer size
                    while (true) {
                        val byteCount = input.read(buffer)
                        if (byteCount == -1) break
                        output.write(buffer, 0, byteCount)
                    }
                    output.flush()
                }
                // The downloaded flag is set only after the whole copy has finished. An exception
                // jumps past this, so the style stays unmarked and getFonts queues it again on its
                // next run.
                when(fontToDownload.getFontType()) {
                    FontStyle.REGULAR -> {
                        fontFamily._setIsRegularDownloaded(true)
                    }
                    FontStyle.ITALIC -> {
                        fontFamily._setIsItalicDownloaded(true)
                    }
                    FontStyle.BOLD -> {
                        fontFamily._setIsBoldDownloaded(true)
                    }
                    FontStyle.BOLDITALIC -> {
                        fontFamily._setIsBoldItalicDownloaded(true)
                    }
                    else -> {

                    }
                }

                updateFontFamilyInfo(fontFamily)
                // Posts the downloading message with progress 0 once the file has been saved.
                updateProgress(
                    context.getString(StringResources2.font_progress_message_downloading),
                    0
                )
                AppLogger.logMessage("Font downloaded to be stored in file")
                Log.e("Font downloaded", "to be stored in file")
            } catch (e: Exception) {
                // Any failure while opening, reading or writing counts as an attempt for this
                // style.
                incrementAttempts(fontToDownload, fontFamily)
                val printed = e.message
                Log.e("Error downloading font", printed.toString())
                e.printStackTrace()
                AppLogger.logMessage("Error downloading stream for font " + printed)
            } finally {
                // initialStream stays null if byteStream threw, so the close is skipped in that
                // case.
                initialStream?.close()
            }
        } else {
            incrementAttempts(fontToDownload, fontFamily)
            Log.e("Error downloading font", "Failed")
            AppLogger.logMessage("Font download body: Body is null failed to download from stream")
        }
    }

    /**
     * Stores the current time as the fonts-download-updated date on every call. It then posts an
     * ApiErrorWithRange carrying the subclass's bounds and the given progress. Progress 0 goes
     * with the downloading message and 2 with the not-downloading message. If MainBus.instance is
     * null, nothing is posted, but the date is still saved.
     */
    private fun updateProgress(message: String, progress: Int) {
        val progressSettings = AppSharedPreferences.getInstance(context)
        progressSettings.setDateFontsDownloadUpdated(Calendar.getInstance().timeInMillis)

        val bounds = getProgressBounds()
        MainBus.instance?.post(
            ApiErrorWithRange(
                message,
                bounds.first,
                bounds.second,
                progress
            )
        )
    }

    /**
     * index is the position of fontToDownload in fontFamily._getListUrls(), used to detect the last
     * entry.
     */
    private suspend fun downloadFile(
        fontsServiceUser: PortalService?,
        fontToDownload: FontDownload,
        fontFamily: FontFamilyInfo,
        index: Int
    ) {
        // Signals downloading before each request, even when a later step fails.
        updateProgress(
            context.getString(StringResources2.font_progress_message_downloading),
            0
        )

        // The request and its execute run on Dispatchers.IO inside safeApiCall, which reports the
        // outcome as an ApiResult.
        val body = ApiUtils.safeApiCall(Dispatchers.IO) {
            fontsServiceUser?.downloadFiles(fontToDownload.getFontUrl()!!)?.execute()
        }
        Log.e("fonts download", body.toString())

        // Each of the three error kinds counts an attempt and posts the not-downloading message
        // with progress 2. Any other result type is ignored.
        when(body) {
            is ApiUtils.ApiResult.NetworkError -> {
                AppLogger.logMessage("Font download response: Network error")
                incrementAttempts(fontToDownload, fontFamily)
                updateProgress(
                    context.getString(StringResources2.font_progress_message_not_downloading),
                    2
                )
            }

            is ApiUtils.ApiResult.CancellationError -> {
                AppLogger.logMessage("Font download response: Cancellation error")
                incrementAttempts(fontToDownload, fontFamily)
                updateProgress(
                    context.getString(StringResources2.font_progress_message_not_downloading),
                    2
                )
            }

            is ApiUtils.ApiResult.GenericError -> {
                AppLogger.logMessage("Font download response: Generic error")
                incrementAttempts(fontToDownload, fontFamily)
                updateProgress(
                    context.getString(StringResources2.font_progress_message_not_downloading),
                    2
                )
            }

            is ApiUtils.ApiResult.Success -> {
                AppLogger.logMessage("Font download response: Success")
                Log.e("Font download response:", "Success")
                // A Success whose response or body is null still reaches saveFontBody, which then
                // counts it as a failed attempt.
                saveFontBody(body.value?.body(), fontFamily, fontToDownload)

                // Only the last queued entry ends the run. For example, with three styles at
                // indexes 0 to 2, lastIndex is 2, so only the third success posts progress 2. A
                // failing entry already posts 2 in its error branch.
                if (fontFamily._getListUrls()?.lastIndex == index) {
                    updateProgress(
                        context.getString(StringResources2.font_progress_message_not_downloading),
                        2
                    )
                }
            }

            else -> {

            }
        }
    }

    /**
     * Downloads run one after another, because each suspending downloadFile is awaited inside
     * forEachIndexed before the next entry starts.
     */
    suspend fun getFonts() {
        AppLogger.logMessage("getFonts: in function getFonts in FontsDataManager")
        val fontsServiceUser = createPortalService()
        // A null list makes the forEach below do nothing, although the temporary files are still
        // deleted first.
        val fontList = if (useAltFonts) getAltFontList() else getFontList()

        // Delete temporary font files left from earlier downloads
        createFontFiles()

        AppLogger.logMessage("Fonts to download: " + fontList?.size.toString())

        // The URL list is cleared first, so entries from an earlier run are never repeated.
        fontList?.forEach { fontFamily ->
            fontFamily._clearListUrls()

            // The check is != true, so a null flag counts as not downloaded. For example, with
            // regular true and the rest null, the queue holds italic, bold and bold italic at
            // indexes 0 to 2.
            if (fontFamily._getIsRegularDownloaded() != true) {
                fontFamily._addListUrl(
                    FontDownload(
                        fontFamily._getRegularFontName(),
                        fontFamily._getRegularFontURL(),
                        fontFamily._getIsRegularDownloaded(),
                        FontStyle.REGULAR
                    )
                )
            }
            if (fontFamily._getIsItalicDownloaded() != true) {
                fontFamily._addListUrl(
                    FontDownload(
                        fontFamily._getItalicFontName(),
                        fontFamily._getItalicFontURL(),
                        fontFamily._getIsItalicDownloaded(),
                        FontStyle.ITALIC
                    )
                )
            }
            if (fontFamily._getIsBoldDownloaded() != true) {
                fontFamily._addListUrl(
                    FontDownload(
                        fontFamily._getBoldFontName(),
                        fontFamily._getBoldFontURL(),
                        fontFamily._getIsBoldDownloaded(),
                        FontStyle.BOLD
                    )
                )
            }
            if (fontFamily._getIsBoldItalicDownloaded() != true) {
                fontFamily._addListUrl(
                    FontDownload(
                        fontFamily._getBoldItalicFontName(),
                        fontFamily._getBoldItalicFontURL(),
                        fontFamily._getIsBoldItalicDownloaded(),
                        FontStyle.BOLDITALIC
                    )
                )
            }
            // The index is passed on so that downloadFile can recognise the last entry.
            fontFamily._getListUrls()?.forEachIndexed { index, fontToDownload ->
                AppLogger.logMessage("Font to download id is:" + fontFamily._getId())

                // The URL is read here only for logging; downloadFile reads it again from
                // fontToDownload.
                val url: String = fontToDownload.getFontUrl() ?: ""
                Log.e("font url", url)

                downloadFile(fontsServiceUser, fontToDownload, fontFamily, index)
            }
        }
    }

}
