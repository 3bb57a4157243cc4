/*
 * Downloads a store's media files, as listed in the database, through the shared Fetch instance,
 * keeps the media folder in step with the database, and reports progress by posting
 * ErrorMessageFormatter events on MainBus. startDownload prunes stale files, loads the media rows
 * and queues a request for each row whose file is missing or has the wrong size, then registers
 * downloadListener. The listener counts completions and errors against totalToDownload. When the
 * two counts meet, onDownloadFinished cancels and clears Fetch, posts a final status, and restarts
 * if markResumeRequested was called and paused is false. Downloads are saved without an extension
 * and renamed on completion, so countFiles only counts finished files.
 */
package com.bridabex.goops.service

import android.content.Context
import app.bus.MainBus
import app.events.FileDeletedEvent
import app.network.ErrorMessageFormatter
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.getFileExtension
import com.bridabex.goops.utilities.getFileNameWithoutExtension
import com.bridabex.goops.utilities.getExtensionFromUrl
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.io.File

/**
 * The context may be null; the steps that need it then do nothing, while countFiles and
 * countDbMedia use the application context instead.
 */
class MediaDownloadService (context: Context?, verifyCounts: Boolean) {
    var context: Context? = null
    /**
     * Number of finished media files on disk, as last counted by countFiles; onProgress shows
     * currentCount + 1 as the file now being fetched.
     */
    private var currentCount: Int = 0
    private var mediaList: List<NomeMedia?>? = ArrayList()
    /**
     * Requests built by the last startDownload; hasPending and status read this list, so it is
     * cleared whenever a run ends or is abandoned.
     */
    private val pendingRequests = ArrayList<Request>()
    private var queuedCount: Int = 0
    /**
     * Number of media rows for the store, refreshed by loadMediaFromDb and after a successful
     * sync; updateStatus compares the file count against it.
     */
    var expectedTotal: Int? = 0
    /**
     * Requests still expected to finish: set to the queue size, then lowered by one per failed
     * download so finishedCount can still reach it. Example: 5 queued, 1 error and 4 completions
     * give 4 == 4, which ends the run.
     */
    var totalToDownload: Int = 0
    private var resumeRequested: Boolean = false
    var finishedCount: Int = 0
    /**
     * When true, updateStatus skips the comparison with expectedTotal and reports success.
     */
    var verifyCounts: Boolean = false

    init {
        this.context = context
        // Directories go on SD storage when mediaFilesLocation is 1 and in internal storage
        // otherwise, the same choice startDownload makes.
        context?.let { AppStorage.createDirectories(it, AppSettings.mediaFilesLocation == 1) }
        this.verifyCounts = verifyCounts
    }

    private val downloadListener: FetchListener = object : FetchListener {
        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            // Recounted on start so that progress notices include the files already finished.
            currentCount = countFiles()
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            postNotification(context?.getString(StringResources2.media_downloading), currentCount + 1, expectedTotal , 0)

            MainBus.instance?.post(FileDeletedEvent())
        }

        override fun onWaitingNetwork(download: Download) {}

        override fun onPaused(download: Download) {}

        override fun onResumed(download: Download) {}

        override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}

        override fun onCancelled(download: Download) {}

        override fun onRemoved(download: Download) {}

        override fun onDeleted(download: Download) {}

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            totalToDownload--

            throwable?.printStackTrace()

            // The check runs after every error and completion, and onDownloadFinished runs on the
            // callback that makes the two counts meet.
            if (finishedCount == totalToDownload) {
                onDownloadFinished()
            }
        }

        override fun onCompleted(download: Download) {
            finishedCount++

            MainBus.instance?.post(FileDeletedEvent())

            savePreferences()

            // Files are saved under the bare media id. Here the extension taken from the row's URL
            // is appended; a file whose id has no matching row keeps its bare name.
            val downloadedFile = File(download.file)
            val media = mediaList?.find { it?.id == downloadedFile.name }
            val fileExtension = if (media != null) ".${media.filePath?.getExtensionFromUrl()}" else ""
            val newFile = File(download.file + fileExtension)
            downloadedFile.renameTo(newFile)

            if (finishedCount == totalToDownload) {
                onDownloadFinished()
            }
        }
    }

    // The main screen hands in its context and starts the download of the store's media.
    fun start(context: Context) {
        this.context = context
        startDownload()
    }

    /**
     * Clears the resume flag and prunes the folder; onDownloadFinished calls this before
     * restarting, so each markResumeRequested gives only one restart.
     */
    fun cancelResume() {
        resumeRequested = false
        syncMediaFiles()
    }


    fun onDownloadFinished(){
        // updateStatus must run before pendingRequests is cleared, because its stopped notice is
        // only posted while requests are still listed.
        cancelAllDownloads()
        updateStatus()
        pendingRequests.clear()
        if (resumeRequested && !paused) {
            cancelResume()
            startDownload()
        }

    }

    private fun syncMediaFiles() {
        context?.let { appContext ->
            Utilities.runInBackground(
                function = {
                    val dao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeMediaDao()
                    AppLogger.logScreenEvent(
                        "Deleting media files that aren't in the DB",
                        MediaDownloadService::class.java.getSimpleName(),
                        ""
                    )
                    val mediaFileListMap = AppStorage.listMediaFiles(appContext)
                        .associateBy { it.name.getFileNameWithoutExtension() }

                    // Checks the files against the DB in batches of 100 ids and deletes the ones without a matching, complete media entry
                    mediaFileListMap.keys.toList().chunked(100) { mediaIds ->
                        val mediaInDb = dao.getAllMediaIn(AppSettings.storeNumber, mediaIds.filterNotNull())
                            ?.associateBy { it.id } ?: emptyMap()

                        for (mediaId in mediaIds) {
                            val mediaFile = mediaFileListMap[mediaId]
                            // The lookup key is the file name without its extension, the same key
                            // used to build the map. When two files share a base name, only the
                            // last one listed is in the map, so the other is neither checked nor
                            // deleted.
                            val media = mediaFile?.name?.getFileNameWithoutExtension()?.let { mediaInDb[it] }
                            if (media != null && mediaFile != null &&
                                mediaFile.name.getFileExtension() != "" &&
                                (!mediaFile.exists() || mediaFile.length() != 0L) &&
                                media.length == mediaFile.length()
                            ) {
                                continue
                            }
                            // A file is deleted when it has no row for this store, has no
                            // extension, or has a size different from the row's length; this also
                            // removes partial downloads, which have no extension yet.
                            mediaFile?.delete()
                        }
                    }
                },
                onComplete = { result ->
                    if (result) {
                        // The expected total is refreshed only when the background work reports
                        // success.
                        expectedTotal = countDbMedia()
                    }
                }
            )
        }
    }

    fun startDownload() {
        savePreferences()
        syncMediaFiles()
        loadMediaFromDb()
        // The counters and the queue are reset so that results from an earlier run cannot end this
        // one early.
        finishedCount = 0

        paused = false
        pendingRequests.clear()
        val useSd = AppSettings.mediaFilesLocation == 1
        val threshold = if (useSd)
            AppSettings.getSdCardThreshold()
            else AppSettings.getInternalStorageThreshold()

        try {
            context?.let { appContext ->
                File(AppStorage.getMediaFilesDirectory(appContext, useSd)).mkdirs()

                if (AppStorage.hasEnoughFreeSpace(appContext, useSd, threshold)) {
                    postNotification(
                        appContext.getString(StringResources2.not_enough_storage),
                        currentCount = null,
                        total = null,
                        type = 2
                    )
                    return
                }
            }
        }  catch (e: Exception) {
            e.printStackTrace()
            return
        }
        var expectedBytes = 0L
        context?.let { appContext ->
            currentCount = 0
            val dao = AppDatabase.getAppDatabase(appContext).nomeMediaDao()

            mediaList?.forEach { media ->
                val length = dao.getMediaItemLength(media?.id ?: "")
                val existingFile = AppStorage.findMediaFile(appContext, media?.id, length)

                // A row needs downloading when no file is found for its id and length, or when the
                // found file's size differs from the row's length.
                if (existingFile?.exists() != true || existingFile.length() != media?.length) {
                    val filePath = "${AppStorage.getMediaFilesDirectory(appContext, useSd)}/${media?.id}"
                    media?.filePath?.let { Request(it, filePath) }?.apply {
                        priority = Priority.HIGH
                        networkType = NetworkType.ALL
                        // REPLACE_EXISTING makes Fetch replace an earlier request for the same
                        // target file.
                        enqueueAction = EnqueueAction.REPLACE_EXISTING
                        pendingRequests += this
                    }

                    // The row's length is added even when the row has no URL and so no request is
                    // made.
                    expectedBytes += length?.toLong() ?: 0L
                }
            }
            // The whole batch is dropped if its total size reaches the surplus AppStorage reports.
            // Example: three 400 MB files against a 1 GB surplus add up to 1.2 GB, so nothing is
            // queued.
            if (expectedBytes >= AppStorage.getSpaceSurplus(appContext, useSd, threshold)) {
                postNotification(
                    appContext.getString(StringResources2.not_enough_storage),
                    null,
                    null,
                    2
                )
                pendingRequests.clear()
                return
            }
        }

        totalToDownload = pendingRequests.size


        currentCount = countFiles()
        val downloadedFilesCount = currentCount

        // Completion is reported here only when nothing is queued and the finished file count
        // equals the DB count.
        if (totalToDownload == 0 && downloadedFilesCount == countDbMedia()) {
            postNotification(
                context?.getString(StringResources2.all_media_downloaded),
                downloadedFilesCount,
                downloadedFilesCount,
                1
            )
            return
        }

        // The message appends the queue size and uses the singular resource only when exactly one
        // file is queued.
        postNotification(
            firstLine = context?.getString(StringResources2.media_downloading) + totalToDownload.toString() + " " + if (totalToDownload == 1) context?.getString(StringResources2.file) else context?.getString(
                    StringResources2.files),
            currentCount = null, null, 0)

        // handleFetchResult sees only enqueue errors; results for each download arrive through
        // downloadListener.
        SubWayApplication.fetchInstance?.enqueue(pendingRequests.toList()) { result -> handleFetchResult(result) }

        SubWayApplication.fetchInstance?.addListener(downloadListener)
    }

    private fun cancelAllDownloads() {
        savePreferences()
        SubWayApplication.downloadSingleMediaFilesService?.cancel()

        val fetch = SubWayApplication.fetchInstance
            fetch?.let {
                // A closed Fetch instance returns at once, which also skips the final
                // syncMediaFiles.
                if (it.isClosed) return

                try {
                    it.cancelAll()
                    // The listener is detached so that later callbacks from this batch cannot
                    // change the counts.
                    it.removeListener(downloadListener)
                    it.deleteAllWithStatus(Status.CANCELLED)
                    it.deleteAllWithStatus(Status.PAUSED)
                    it.deleteAllWithStatus(Status.FAILED)
                    it.deleteAllWithStatus(Status.REMOVED)
                    it.deleteAllWithStatus(Status.DELETED)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                syncMediaFiles()
            }
    }

    private fun updateStatus(){
        currentCount = countFiles()
        val downloadedFilesCount = currentCount
        if (paused) {
            if (paused && pendingRequests.isNotEmpty()){
                postNotification(
                    firstLine = context?.getString(StringResources2.download_stopped),
                    currentCount = downloadedFilesCount,
                    total = countDbMedia(),
                    type = 2
                )
            }
        } else {
            // Unless verifyCounts is set, the run counts as failed when expectedTotal is null or
            // differs from the file count. Example: 48 files against an expected 50 posts the
            // error line.
            if (!verifyCounts && (expectedTotal == null || downloadedFilesCount != expectedTotal)) {
                postNotification(
                    context?.getString(StringResources2.error_downloading_media_oneLine),
                    currentCount = null,
                    total = null,
                    type = 2
                )
            } else {
                postNotification(
                    firstLine = context?.getString(StringResources2.files_downloaded),
                    currentCount = downloadedFilesCount,
                    total = countDbMedia(),
                    type = 1
                )
            }
        }
    }

    private fun handleFetchResult(result: List<Pair<Request, Error>>) {
        // If Fetch refuses to enqueue any request, the whole batch is cancelled.
        val hasError = result.any { it.second != Error.NONE }
        if (hasError) {
            cancelAllDownloads()
            postNotification(
                context?.getString(StringResources2.error_downloading_media_oneLine),
                currentCount = null,
                total = null,
                type = 2
            )
        }
    }

    var paused: Boolean = false

    /**
     * Returns 0 while requests are listed, 1 when the last file count equals the DB count, and 2
     * otherwise.
     */
    val status: Int?
        get() = if (hasPending() == true) 0
        else if (currentCount == countDbMedia()) {
            1
        } else{
            2
        }

    /**
     * As used by the callers, type 0 accompanies progress, 1 completion, and 2 error, storage and
     * stop notices.
     */
    private fun postNotification(firstLine: String?, currentCount: Int?, total: Int?, type: Int?) {
        MainBus.instance?.post(ErrorMessageFormatter(firstLine, currentCount, total, type))
    }

    /**
     * Only distinct names with an extension are counted, so files still downloading or not yet
     * renamed by onCompleted are left out.
     */
    private fun countFiles(): Int {
        return AppStorage.listMediaFiles(SubWayApplication.getAppContext())
            .distinctBy { it.name }
            .filter { it.name.getFileExtension() != "" }
            .size
    }

    /**
     * Never returns null, despite its type.
     */
    fun hasPending(): Boolean? {
        return !pendingRequests.isEmpty()
    }

    private fun countDbMedia(): Int {
        // Uses the application context, so the count works even when this service has no context.
        val context = SubWayApplication.getAppContext()
        return  AppDatabase.getAppDatabase(context).nomeMediaDao().getTotalNumberOfMedia(AppSettings.storeNumber)

    }

    fun deleteAllMedia() {
        // Fetch is cancelled first so that no running download writes into the folder after it is
        // cleared.
        cancelAllDownloads()
        currentCount = 0
        paused = false
        SubWayApplication.fetchInstance?.deleteAll()
        pendingRequests.clear()

        AppStorage.clearMediaFiles(SubWayApplication.getAppContext())

        postNotification(
            context?.getString(StringResources2.media_files_deleted),
            null,
            null,
            2
        )
    }

    /**
     * Read only by onDownloadFinished, which restarts the download once and then clears the flag.
     */
    fun markResumeRequested() {
        resumeRequested = true
    }

    private fun savePreferences() {
        context?.let {
            // Records the current time as the media update date; this does nothing when the
            // context is null.
            AppSharedPreferences.getInstance(it).setDateMediaUpdated(Utilities.getCurrentTimeMillis())
        }
    }

    private fun loadMediaFromDb() {
        // mediaList becomes null when there is no context, so startDownload then builds no
        // requests.
        mediaList = context?.let {
            AppDatabase.getAppDatabase(it)
                .nomeMediaDao()
                .getAllMedia(AppSettings.storeNumber)
        }
        expectedTotal = countDbMedia()
    }

}
