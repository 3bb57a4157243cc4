/*
 * Downloads every item of a media list into the app's media directory, one file at a time, and
 * reports progress as sticky EventBus events, with optional toasts. downloadFiles checks free
 * space, queues a request for each file not yet on disk and registers fetchListener. The listener
 * counts completions, retries the whole queue after errors and calls stopDownload once this run's
 * requests are done or the third error arrives. stop() cancels Fetch, keeps only finished files
 * whose size matches their media entry and recounts them. The status getter and the closing events
 * compare that on-disk count with the media total kept in shared preferences.
 */
package com.bridabex.goops.service

import com.bridabex.goops.manager.AppSettings
import android.content.Context
import android.os.Environment
import android.widget.Toast
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.nome.parameters.NomeParameters
import com.bridabex.goops.nome.services.MediaProgressEvent
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.getFileNameWithoutExtension
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * With fromSync true, only toasts are suppressed; the EventBus events are still posted.
 */
class DownloadMediaFilesService(
    private val context: Context?,
    private val mediaList: List<NomeMedia?>?,
    var fromSync: Boolean = false // If the file downloading is triggered from Sync
) {

    /**
     * A new instance is built on every downloadFiles call after the previous one is closed, so
     * there is never more than one client per service object.
     */
    private var fetch: Fetch? = null

    /**
     * Counts finished files toward totalNumberOfMedias, whereas nbFilesDownloaded counts only this
     * run's requests; stop() and the status getter reset it and rebuild it from disk.
     */
    private var countFiles = 0

    private val eventBus = EventBus.getDefault()

    private val requestArray = ArrayList<Request>()

    /**
     * Read from shared preferences at construction and again at each downloadFiles call, not taken
     * from mediaList.size.
     */
    var totalNumberOfMedias = 0

    /**
     * This variable is to know how many of media files have been downloaded
     */
    var nbFilesDownloaded = 0

    /**
     * To know how many medias are we going to downloads
     */
    var totalNbFiles = 0

    /**
     * For knowing when to send the STOP notification or the COMPLETED notification to the user
     */
    var fromStopButton = false

    /**
     * Consecutive errors since the last completed file.
     */
    private var retries = 0

    init {
        updateTotalNbOfMedia()
    }

    /**
     * Added after the requests are queued and removed again in stop(), so callbacks only arrive
     * while a batch is running.
     */
    private val fetchListener = object : FetchListener {
        override fun onAdded(download: Download) {}

        override fun onCancelled(download: Download) {}

        // Example: with 3 files queued, the third completion makes nbFilesDownloaded equal
        // totalNbFiles and ends the run through stopDownload, which reports success or failure.
        override fun onCompleted(download: Download) {
            nbFilesDownloaded++
            countFiles++
            // Post to the event bus progression
            retries = 0
            postToEvent(
                context?.getString(R.string.media_downloading),
                countFiles,
                totalNumberOfMedias,
                0
            )
            updateDateInSharedPrefs()
            if (nbFilesDownloaded == totalNbFiles) {
                stopDownload()
            }
        }

        override fun onDeleted(download: Download) {}

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {

        }

        // stop() cancels and cleans the queue, then downloadFiles rebuilds it from the files still
        // missing on disk. On the third consecutive error the batch is restarted first and then
        // stopped right away.
        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            stop()
            retries++
            downloadFiles()
            if (retries >= 3) {
                stopDownload()
            }
            throwable?.printStackTrace()
        }

        override fun onPaused(download: Download) {}

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {

        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

        override fun onRemoved(download: Download) {}

        override fun onResumed(download: Download) {}

        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {

        }

        override fun onWaitingNetwork(download: Download) {}
    }

    /**
     * Without a context the previous total is kept.
     */
    fun updateTotalNbOfMedia() {
        context?.let {
            totalNumberOfMedias = AppSharedPreferences.getInstance(it).getTotalNumberOfMedia()
        }
    }

    /**
     * Method for counting how many files have been downloaded
     */
    private fun countTheFiles() {
        // walkTopDown also yields the starting directory, so entries named "NomeMediaFiles" are
        // skipped rather than matched against media ids.
        if (File(NomeParameters.getNomeMediaDirectory(context)).exists()) {
            File(NomeParameters.getNomeMediaDirectory(context)).walkTopDown().forEach { file ->
                if (file.name != "NomeMediaFiles") {
                    // singleOrNull returns null when no id matches or when two entries share an
                    // id, so such files are deleted. With a null context every file is deleted.
                    val media = context?.let {
                        mediaList?.singleOrNull {
                            it?.id == file.name?.getFileNameWithoutExtension()
                        }
                    }
                    if (media == null) {
                        file.delete()
                    }
                    if (media != null) {
                        if (file.name.getFileNameWithoutExtension() == media.id) countFiles++
                    }
                }
            }
        }

    }

    /**
     * Resets the per-run counters first, so a retry after an error starts from zero while retries
     * carries over.
     */
    fun downloadFiles() {
        updateDateInSharedPrefs()
        updateTotalNbOfMedia()
        nbFilesDownloaded = 0
        fromStopButton = false
        requestArray.clear()
        try {
            if (context != null) {
                // Sums the stored media lengths for the current store and compares them with the
                // free space in the app's internal files directory.
                val size = AppDatabase.getAppDatabase(context).nomeMediaDao().getTotalMediaLength(AppSettings.storeNumber)
                if (size != null) {
                    // When the total needed is at least the usable space, the run ends before any
                    // Fetch client exists and requestArray stays empty. Any exception during the
                    // check is printed and the download goes ahead.
                    if (size.toLong() >= File(context.filesDir.absoluteFile.toString()).usableSpace) {
                        postToEvent(
                            context.getString(R.string.not_enough_storage),
                            null,
                            null,
                            2
                        )
                        Toast.makeText(
                            context,
                            context.getString(R.string.not_enough_storage),
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Closing the old client before creating a new one keeps listeners and queues from an
        // earlier run from firing alongside this one.
        fetch?.close()
        fetch = context?.let {
            // A concurrent limit of 1 makes the queue download files one after another.
            Fetch
                .getInstance(
                    FetchConfiguration.Builder(it)
                        .setDownloadConcurrentLimit(1)
                        .enableFileExistChecks(false)
                        .build())
        }
        // Each target is named by media id plus the extension of the source path, e.g. id 42 with
        // a filePath ending in "clip.mp4" becomes "<mediaDir>/42.mp4". Files already present are
        // not queued again, and entries with a null media or filePath are dropped.
        mediaList.orEmpty().forEach { media ->
            val path = "${NomeParameters.getNomeMediaDirectory(context)}/${media?.id}${media?.filePath?.substring(media.filePath?.lastIndexOf(".") ?: 0)}"
            if (!File(path).exists()) {
                val request: Request? = media?.filePath?.let { Request(it, path) }
                request?.priority = Priority.HIGH
                request?.networkType = NetworkType.ALL
                request?.enqueueAction = EnqueueAction.REPLACE_EXISTING
                request?.let {
                    requestArray.add(it)
                }
            }
        }

        // Only missing files count here, so totalNbFiles can be smaller than totalNumberOfMedias.
        totalNbFiles = requestArray.size
        // With nothing to fetch, the done event reports total of total, and no listener is
        // attached.
        if (totalNbFiles == 0) {
            postToEvent(
                context?.getString(R.string.all_media_downloaded),
                totalNumberOfMedias,
                totalNumberOfMedias,
                1
            )
            // Reset the sticky events so the finished message is not delivered again
            eventBus.removeAllStickyEvents()
            // Toasts are shown only for downloads not started by a sync.
            if (!fromSync) {
                Toast.makeText(
                    context,
                    context?.getString(R.string.all_media_downloaded),
                    Toast.LENGTH_LONG
                ).show()
            }
            context?.let { AppSharedPreferences.getInstance(it).setMediaDownloadStarted(false) }
            return
        }
        // This flag is cleared again by stop() and by the nothing-to-download path.
        context?.let { AppSharedPreferences.getInstance(it).setMediaDownloadStarted(true) }
        postToEvent(
            context?.getString(R.string.media_downloading)
                    + totalNbFiles + " " + context?.getString(if (totalNbFiles == 1) R.string.file else R.string.files),
            null,
            null,
            0
        )
        // The enqueue callback ignores the updated requests; progress is tracked only through
        // fetchListener.
        fetch?.enqueue(requestArray.toList()) { updatedRequest ->

        }
        fetch?.addListener(fetchListener)
    }

    /**
     * Delete all the files as well as the cached media files
     */
    fun deleteMediaFiles() {
        // Stopping comes first, so active downloads are cancelled before their directory is
        // removed.
        stop()
        fromStopButton = false
        fetch?.deleteAll()
        requestArray.clear()
        // Removes the whole media directory and then the cached copies on external storage.
        deleteFile(NomeParameters.getNomeMediaDirectory(context)!!)
        deleteCachedMedia()
        postToEvent(
            context?.getString(R.string.media_files_deleted),
            null,
            null,
            2
        )
    }

    /**
     * When we click on the stop button, it means that we need to send the download has been stopped notification and not the download completed one
     */
    fun isFromStopButton(fromStopButton: Boolean) {
        this.fromStopButton = fromStopButton
    }

    /**
     * Function to stop the download of the file (when stop button is clicked from the fileLists page for example)
     */
    fun stopDownload() {
        // Order matters: stop() recounts the files on disk before the messages compare counts, and
        // requestArray must still be filled so the stopped branch can see that a batch was
        // running.
        stop()
        displayToastMessages()
        requestArray.clear()
    }

    /**
     * Function to delete corrupted files
     */
    fun deleteCorruptedFiles() {
        // A file is deleted when it is empty, when no single media id matches it, or when its size
        // differs from the recorded media length.
        File(NomeParameters.getNomeMediaDirectory(context)).walkTopDown().forEach { file ->
            if (file.name != "NomeMediaFiles") {
                val media =
                    mediaList?.singleOrNull { it?.id == file.name.getFileNameWithoutExtension() }
                if ((file.exists() && file.length().toInt() == 0) || (media?.length != file.length())) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Function to stop the video download and save the files that have already been downloaded
     */
    private fun stop() {
        updateDateInSharedPrefs()
        // A closed or never-created client is left alone, so countFiles and the download flag are
        // not recomputed in that case.
        if (fetch != null && !fetch!!.isClosed) {
            fetch?.cancelAll()
            // Clearing these records lets the next run queue the same targets again from scratch.
            fetch?.deleteAllWithStatus(Status.CANCELLED)
            fetch?.deleteAllWithStatus(Status.PAUSED)
            fetch?.deleteAllWithStatus(Status.FAILED)
            fetch?.deleteAllWithStatus(Status.REMOVED)
            fetch?.deleteAllWithStatus(Status.DELETED)
            countFiles = 0
            // Delete all the files that are not complete from the devices, delete from the device also the files that are not in the media list
            File(NomeParameters.getNomeMediaDirectory(context)).walkTopDown().forEach { file ->
                if (file.name != "NomeMediaFiles") {
                    val media =
                        mediaList?.singleOrNull { it?.id == file.name.getFileNameWithoutExtension() }
                    // A file is kept and counted only if exactly one media entry matches it, its
                    // size equals that entry's length and it is not empty. Every other file,
                    // including partial downloads, is deleted.
                    if ((media == null || !file.exists() || file.length().toInt() != 0) && (media?.length == file.length())) {
                        countFiles++
                    } else {
                        file.delete()
                    }
                }
            }
            context?.let { AppSharedPreferences.getInstance(it).setMediaDownloadStarted(false) }
            // Listeners should be only registered when fetching so remove them as soon as you do not need them
            fetch?.removeListener(fetchListener)
        }
    }

    /**
     * Only closes the client; listeners and files are left as they are.
     */
    fun closeEverything() {
        fetch?.close()
    }

    /**
     * Function to determine if the download is actually happening
     */
    fun isDownloading(): Boolean? = requestArray.size != 0

    /**
     * Getter for getting status information so know if all files are downloaded or not !
     */
    val status: Int?
        get() {
            // Recounts from disk each time it is read, deleting stray files along the way, then
            // gives 0 while requests are queued, 1 when every media file is present and 2
            // otherwise.
            countFiles = 0
            countTheFiles()
            return when {
                isDownloading() == true -> 0
                countFiles == totalNumberOfMedias -> 1
                else -> 2
            }
        }

    private fun displayToastMessages() {
        // Both messages go only to runs that were not stopped by the user; a run stopped by the
        // user gets a stopped event instead, and only when requests were pending.
        if (!fromStopButton) {
            // After stop(), countFiles holds the verified on-disk count, so a short count means
            // the batch ended with files still missing.
            if (countFiles != totalNumberOfMedias) {
                postToEvent(
                    context?.getString(R.string.error_downloading_media_oneLine),
                    null,
                    null,
                    2
                )
                if (!fromSync) {
                    Toast.makeText(
                        context,
                        context?.getString(R.string.error_downloading_media_toast),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                postToEvent(
                    context?.getString(R.string.files_downloaded),
                    countFiles,
                    totalNumberOfMedias,
                    1
                )
                // Reset the sticky events so the finished message is not delivered again
                eventBus.removeAllStickyEvents()
                if (!fromSync) {
                    Toast.makeText(
                        context,
                        context?.getString(R.string.all_media_downloaded),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            if (requestArray.size != 0) {
                postToEvent(
                    context?.getString(R.string.download_stopped),
                    countFiles,
                    totalNumberOfMedias,
                    2
                )
            }
        }
    }

    /**
     * Called at the start of each run, on each completed file and whenever stop() runs.
     */
    private fun updateDateInSharedPrefs() {
        context?.let { AppSharedPreferences.getInstance(it).setDateMediaUpdated(Utilities.getCurrentTimeMillis()) }
    }

    /**
     * Method for deleting a file given its path
     * @param path, path of the file to be deleted
     */
    private fun deleteFile(path: String) {
        // Handles both a directory, removed with its contents, and a single file; a missing path
        // is ignored.
        val fileToDelete = File(path)
        if (fileToDelete.exists()) {
            if (fileToDelete.isDirectory) {
                fileToDelete.deleteRecursively()
            } else fileToDelete.delete()
        }
    }

    /**
     * Method for deleting the cached media files
     */
    private fun deleteCachedMedia() {
        // The cache lives on external storage, outside the app's media directory.
        val cachedMedia = File(Environment.getExternalStorageDirectory(), NomeParameters.getCachedMediaDirectory())
        if (cachedMedia.exists()) {
            cachedMedia.deleteRecursively()
        }
    }

    /**
     * Sticky posting keeps the latest progress event so a subscriber that registers later still
     * receives the current state; the status values match those of the status getter.
     */
    private fun postToEvent(statusText: String?, nbOfFiles: Int?, total: Int?, downloadStatus: Int?) {
        eventBus
            .postSticky(
                MediaProgressEvent(statusText, nbOfFiles, total, downloadStatus)
            )
    }
}
