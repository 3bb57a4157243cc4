/*
 * Downloads one media file into the app's media directory through the shared single-download Fetch
 * instance, then renames it with the extension taken from its stored media record. The constructor
 * prepares the storage directories and loads the NomeMedia row for the file name. startDownload
 * checks free space, builds a high-priority request, enqueues it and registers the listener. The
 * download field is the shared state: it is set when the request is built and cleared by an
 * enqueue error, onError, onCompleted or cancel. On completion the listener records the update
 * time, renames the file, detaches itself and posts a FileDeletedEvent.
 */
package com.bridabex.goops.service

import android.content.Context
import app.bus.MainBus
import app.events.FileDeletedEvent
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.getExtensionFromUrl
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.io.File

/**
 * Every argument may be null: a null context skips directory creation and the whole of
 * startDownload, a null url builds no request, and a null fileName leaves media null, so no
 * extension is appended on completion.
 */
class MediaCacheDownloader(context: Context?, url:String?, fileName:String?) {
    private val context: Context? = context
    private val fileName: String? = fileName
    private val url: String? = url
    private var download: Request? = null

    private var media: NomeMedia? = null

    init {
        if(this.context!=null) {
            AppStorage.createDirectories(this.context, AppSettings.mediaFilesLocation == 1)
        }

        if(this.fileName!=null) {
            // The lookup uses the application context rather than the passed one, so the media row
            // still loads when context is null.
            var db = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMediaDao()
            this.media = db.getMediaItem(this.fileName)
        }
    }

    fun getMedia(): NomeMedia? {
        return media
    }

    /**
     * This is true from the point the request is built until onError, onCompleted or cancel
     * clears it. Nothing else resets it.
     */
    fun isDownloading(): Boolean {
        if (download != null) {
            return true
        } else {
            return false
        }
    }

    fun startDownload():Unit {
        // A mediaFilesLocation of 1 selects secondary storage, which also picks the SD-card
        // threshold instead of the internal one.
        val isSecondaryStorage = if (AppSettings.mediaFilesLocation == 1) true else false
        var freeSpacePercentage = 0f
        if (isSecondaryStorage) {
            freeSpacePercentage =
                    AppSettings.getSdCardThreshold()
        } else {
            freeSpacePercentage = AppSettings.getInternalStorageThreshold()
        }

        try {
            context?.let { ctx ->
                val x = File(AppStorage.getMediaFilesDirectory(ctx, isSecondaryStorage))
                // Without a media row the length counts as 0, so only the free-space call can skip
                // the download.
                val fileLength = media?.length ?: 0
                x.mkdirs()

                // Skip the download depending on the storage space check
                if(AppStorage.hasEnoughFreeSpace(ctx,isSecondaryStorage,freeSpacePercentage) ||
                        fileLength>=AppStorage.getSpaceSurplus(ctx,isSecondaryStorage,freeSpacePercentage)){
                    return
                }
            }
        } catch (ex: Exception) {
            // A failure while checking storage also ends startDownload without enqueuing anything.
            ex.printStackTrace()
            return
        }

        if (this.context != null) {
            val x = File(
                    AppStorage.getMediaFilesDirectory(
                            this.context,
                            isSecondaryStorage
                    )
            )
            if (!x.exists()) {
                x.mkdir()
            }

            // For example, directory "/m" and fileName "abc" give "/m/abc". The extension is added
            // only after onCompleted runs.
            val filePath = AppStorage.getMediaFilesDirectory(
                    this.context,
                    isSecondaryStorage
            ) + "/" + fileName
            // With a null url the request stays null, so nothing is enqueued and isDownloading
            // keeps returning false.
            this.download = this.url?.let { Request(url = it, file = filePath) }

            this.download?.priority = Priority.HIGH

            this.download?.networkType = NetworkType.ALL


            this.download?.enqueueAction = EnqueueAction.REPLACE_EXISTING

            val request = this.download
            if(request!=null) {
                SubWayApplication.fetchInstanceSingleDownload?.enqueue(request, {
                    ignoreRequest(it)
                }, {
                    ignoreError(it)
                })

                // The listener does not compare download ids, so events for any download on this
                // shared instance reach it.
                SubWayApplication.fetchInstanceSingleDownload?.addListener(listener)
            }
        }

    }

    private fun ignoreRequest(request: Request): Unit {
        // Nothing to do once the request is queued
    }

    /**
     * Clearing download here makes isDownloading report false after a failed enqueue.
     */
    private fun ignoreError(error: Error): Unit {
        // Enqueue failures end this download attempt
        SubWayApplication.fetchInstanceSingleDownload?.removeListener(listener)
        this.download = null
    }

    private val listener =  object : FetchListener {
        // This is set to the target file in onStarted and replaced by the renamed file in
        // onCompleted.
        var downloadedFile: File? = null

        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            downloadedFile = File(download.file)
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            throwable?.printStackTrace()
            SubWayApplication.fetchInstanceSingleDownload?.removeListener(this)
            // The outer class's field is named explicitly because the download parameter shadows
            // it.
            this@MediaCacheDownloader.download = null
        }

        override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {

        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {

        }

        override fun onAdded(download: Download) {

        }

        override fun onCancelled(download: Download) {

        }

        override fun onCompleted(download: Download) {
            var currentContext = context
            if(currentContext != null) {
                // This stores the completion time as the moment the media was last updated.
                AppSharedPreferences.getInstance(currentContext).setDateMediaUpdated(
                        Utilities.getCurrentTimeMillis())
            }

            val x = File(download.file)

            // Append the media's file extension to the downloaded file
            var newFile: File?
            getMedia()?.takeIf { it.filePath != null }?.let {
                // For example, if getExtensionFromUrl returns "mp4" for filePath, then "/m/abc"
                // becomes "/m/abc.mp4".
                newFile = File(
                        download.file + "." + it.filePath?.let { path ->
                            path.getExtensionFromUrl()
                        }
                )
                x.renameTo(newFile)

                downloadedFile = newFile;
            }

            // Here this is the listener object itself, the same instance passed to addListener in
            // startDownload.
            SubWayApplication.fetchInstanceSingleDownload?.removeListener(this)
            this@MediaCacheDownloader.download = null
            
            // The event is posted only after the listener is removed and download is cleared, so
            // handlers already see isDownloading as false.
            MainBus.instance?.post(FileDeletedEvent())
        }

        override fun onDeleted(download: Download) {

        }

        override fun onPaused(download: Download) {

        }

        override fun onRemoved(download: Download) {

        }

        override fun onResumed(download: Download) {

        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {

        }

    }

    /**
     * This cancels every download on the shared instance, not only the one this object started.
     */
    fun cancel() {
        // If the instance is missing or closed, nothing is cancelled, but download is still
        // cleared below.
        if (SubWayApplication.fetchInstanceSingleDownload != null && !SubWayApplication.fetchInstanceSingleDownload!!.isClosed) {
            SubWayApplication.fetchInstanceSingleDownload?.cancelAll()

            // An exception from any of these calls stops the remaining ones, including
            // removeListener(listener).
            try {
                SubWayApplication.fetchInstanceSingleDownload?.deleteAllWithStatus(Status.CANCELLED)
                SubWayApplication.fetchInstanceSingleDownload?.deleteAllWithStatus(Status.PAUSED)
                SubWayApplication.fetchInstanceSingleDownload?.deleteAllWithStatus(Status.FAILED)
                SubWayApplication.fetchInstanceSingleDownload?.deleteAllWithStatus(Status.REMOVED)
                SubWayApplication.fetchInstanceSingleDownload?.deleteAllWithStatus(Status.DELETED)
                SubWayApplication.fetchInstanceSingleDownload?.removeListener(listener)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        this.download = null
    }
}
