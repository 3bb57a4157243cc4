package com.bridabex.goops.service

import android.content.Context
import app.bus.MainBus
import app.download4.BlockInfoContract
import app.events.FileDeletedEvent
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Status
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.getUrlFileExtension
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.io.File

/**
 * fileName is both the key for the media lookup and the name of the target file.
 */
class MediaCacheDownloader(context: Context?, url:String?, fileName:String?) {
    private val context: Context? = context
    private val fileName: String? = fileName
    private val url: String? = url
    private var download: Request? = null

    private var media: NomeMedia? = null

    /**
     * The database lookup runs on the calling thread during construction. media stays null when
     * fileName is null.
     */
    init {
        if(this.context!=null) {
            AppStorage.createDirectories(this.context, AppSettings2.getMediaFilesLocation() == 1)
        }

        if(this.fileName!=null) {
            var db = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMediaDao()
            this.media = db.getMediaItem(this.fileName)
        }
    }

    fun getMedia(): NomeMedia? {
        return media
    }

    /**
     * This is true from the point the request is built until listener b, listener g or cancel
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
        // A location setting of 1 selects secondary storage and its SD card threshold. Any other
        // value uses internal storage.
        val isSecondaryStorage = if (AppSettings2.getMediaFilesLocation() == 1) true else false
        var freeSpacePercentage = 0f
        if (isSecondaryStorage) {
            freeSpacePercentage =
                    AppSettings2.getSdCardThreshold()
        } else {
            freeSpacePercentage = AppSettings2.getInternalStorageThreshold()
        }

        try {
            // With a null context the space check is skipped, and so is the download below.
            context?.let { ctx ->
                val x = File(AppStorage.getMediaFilesDirectory(ctx, isSecondaryStorage))
                // A missing media row or length counts as 0 bytes.
                val fileLength = media?.length ?: 0
                x.mkdirs()

                // Skip the download depending on the storage space check
                if(AppStorage.hasEnoughFreeSpace(ctx,isSecondaryStorage,freeSpacePercentage) ||
                        fileLength>=AppStorage.getSpaceSurplus(ctx,isSecondaryStorage,freeSpacePercentage)){
                    return
                }
            }
        } catch (ex: Exception) {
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
            // only after listener g runs.
            val filePath = AppStorage.getMediaFilesDirectory(
                    this.context,
                    isSecondaryStorage
            ) + "/" + fileName
            // With a null url, download stays null and isDownloading() returns false.
            this.download = this.url?.let { Request(url = it, file = filePath) }

            this.download?.m(Priority.HIGH)

            this.download?.l(NetworkType.ALL)


            this.download?.f(EnqueueAction.REPLACE_EXISTING)

            val request = this.download
            if(request!=null) {
                SubWayApplication.fetchInstanceSingleDownload?.a(request, {
                    ignoreRequest(it)
                }, {
                    ignoreError(it)
                })

                SubWayApplication.fetchInstanceSingleDownload?.c(listener)
            }
        }

    }

    private fun ignoreRequest(request: Request): Unit {
        // Nothing to do once the request is queued
    }

    private fun ignoreError(error: Error): Unit {
        // Enqueue failures are ignored
    }

    private val listener =  object : FetchListener {
        var downloadedFile: File? = null

        override fun a(download: Download, downloadBlocks: List<BlockInfoContract>, totalBlocks: Int) {
            downloadedFile = File(download.file)
        }

        override fun b(download: Download, error: Error, throwable: Throwable?) {
            throwable?.printStackTrace()
            this@MediaCacheDownloader.download = null
        }

        override fun c(download: Download, downloadBlock: BlockInfoContract, totalBlocks: Int) {

        }

        override fun d(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {

        }

        override fun e(download: Download) {

        }

        override fun f(download: Download) {

        }

        override fun g(download: Download) {
            var currentContext = context
            if(currentContext != null) {
                // The timestamp is written even when no media row exists and the file is not
                // renamed.
                AppSharedPreferences.getInstance(currentContext).dateMediaUpdated =
                        Utilities.getCurrentTimeMillis()
            }

            val x = File(download.file)

            // Append the media's file extension to the downloaded file
            var newFile: File?
            getMedia()?.let {
                // For example, if getUrlFileExtension returns "mp4" for filePath, then "/m/abc"
                // becomes "/m/abc.mp4".
                newFile = File(
                        download.file + "." + it.filePath?.let { path ->
                            getUrlFileExtension(path)
                        }
                )
                x.renameTo(newFile)

                downloadedFile = newFile;
            }

            // Here this is the listener object itself, the same instance passed to c in
            // startDownload.
            SubWayApplication.fetchInstanceSingleDownload?.f(this)
            this@MediaCacheDownloader.download = null
            
            // The event is posted each time g runs, whether or not a rename happened.
            MainBus.getMainBus()?.post(FileDeletedEvent())
        }

        override fun h(download: Download) {

        }

        override fun i(download: Download) {

        }

        override fun j(download: Download) {

        }

        override fun k(download: Download) {

        }

        override fun l(download: Download, waitingOnNetwork: Boolean) {

        }

    }

    fun cancel() {
        // When the shared instance is null or closed, every call is skipped, but download is still
        // cleared below.
        if (SubWayApplication.fetchInstanceSingleDownload != null && !SubWayApplication.fetchInstanceSingleDownload!!.isClosed) {
            SubWayApplication.fetchInstanceSingleDownload?.b()

            // An exception from any of these calls stops the remaining ones, including
            // f(listener).
            try {
                SubWayApplication.fetchInstanceSingleDownload?.h(Status.CANCELLED)
                SubWayApplication.fetchInstanceSingleDownload?.h(Status.PAUSED)
                SubWayApplication.fetchInstanceSingleDownload?.h(Status.FAILED)
                SubWayApplication.fetchInstanceSingleDownload?.h(Status.REMOVED)
                SubWayApplication.fetchInstanceSingleDownload?.h(Status.DELETED)
                SubWayApplication.fetchInstanceSingleDownload?.f(listener)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        this.download = null
    }
}
