package com.bridabex.goops.service

import com.bridabex.goops.manager.AppSettings
import android.content.Context
import android.net.Uri
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.nome.parameters.NomeParameters
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.getSuffixFromDot
import java.io.File

// Downloads one media file using the Fetch library.
class DownloadSingleMediaFile(
    private val context: Context?,
    private val url: String?,
    private val itemId: String?
) {
    private var fetch: Fetch? = null

    /**
     * Skips the download when the stored media total is at least the usable space in filesDir. A
     * failure in that check is only printed, and the download goes ahead.
     */
    fun downloadFile() {
        try {
            context?.let { ctx ->
                val totalLengthLong: Long? =
                    AppDatabase.getAppDatabase(ctx).nomeMediaDao().getTotalMediaLength(AppSettings.storeNumber)
                // A null total means no space check is made.
                if (totalLengthLong != null) {
                    // Skip when the media library does not fit in the free space
                    if (totalLengthLong.toLong() >= File(ctx.filesDir.absoluteFile.toString()).usableSpace) {
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val fetchConfiguration = context?.let {
            FetchConfiguration.Builder(it)
                .setDownloadConcurrentLimit(1) // only one at a time
                .enableFileExistChecks(false)
                .build()
        }
        // With a null context, fetch stays null and no request is ever enqueued.
        fetch = if (fetchConfiguration != null) Fetch.Impl.getInstance(fetchConfiguration) else null

        val folder = File(context.let { NomeParameters.getNomeMediaDirectory(it) })
        if (!folder.exists()) {
            folder.mkdir()
        }

        // Path is media directory + "/" + itemId + the url path's last segment text from its last ".",
        // dot included, or nothing when it has no ".".
        // For example, itemId "42" and url ".../clip.mp4" give "<dir>/42.mp4".
        val key = "${context.let { NomeParameters.getNomeMediaDirectory(it) }}/${itemId}${url?.let { Uri.parse(it).lastPathSegment }?.getSuffixFromDot() ?: ""}"
        val request = url?.let {
            Request(it, key)
        }
        request?.priority = Priority.HIGH
        request?.networkType = NetworkType.ALL
        // Enqueuing the same file path again replaces the earlier request.
        request?.enqueueAction = EnqueueAction.REPLACE_EXISTING

        fetch?.addListener(fetchListener)

        request?.let {
            // The enqueue success callback is empty; a failed enqueue closes the instance.
            fetch?.enqueue(it, Func {

            }, Func {
                fetch?.removeListener(fetchListener)
                fetch?.close()
            })
        }
    }

    /**
     * Returns Fetch's closed flag, which is true once the download has completed, failed or been
     * cancelled, and null before downloadFile has run.
     */
    fun isDownloading(): Boolean? {
        return fetch?.isClosed
    }

    private val fetchListener: FetchListener = object : FetchListener {
        override fun onWaitingNetwork(download: Download) {}

        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {
        }

        override fun onResumed(download: Download) {}

        override fun onRemoved(download: Download) {}

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}

        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
        }

        override fun onPaused(download: Download) {}

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            // Network errors retry the same download id; other errors close the instance.
            if (error == Error.NO_NETWORK_CONNECTION || error == Error.CONNECTION_TIMED_OUT) {
                fetch?.retry(download.id)
            } else {
                fetch?.removeListener(this)
                fetch?.close()
            }
            throwable?.printStackTrace()
        }

        override fun onCompleted(download: Download) {
            context?.let {
                AppSharedPreferences.getInstance(it).setDateMediaUpdated(
                    Utilities.getCurrentTimeMillis())
            }
            // Detaches this listener and closes the instance only after the update timestamp is
            // saved.
            fetch?.removeListener(this)
            fetch?.close()
        }

        override fun onCancelled(download: Download) {
            fetch?.removeListener(this)
            fetch?.close()
        }

        override fun onAdded(download: Download) {}

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
        }

        override fun onDeleted(download: Download) {}
    }
}
