/*
 * Keeps the latest download snapshot of a group and splits it into one public list per status.
 * dispatchUpdate refreshes them through updateDownloads, then, except for block updates, posts a
 * main-thread task that notifies each listener while holding the listener set's lock.
 */
package app.download.state

import app.download4.DownloadReason
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.h_2
import threading.MainThread

/**
 * Tracks a group of downloads and provides status-filtered lists.
 */
class DownloadStateTracker(
    private val groupId: Int,
    private val namespace: String,
) : h_2 {
    private val listeners = mutableSetOf<DownloadStateListener>()

    @Volatile
    private var downloads: List<Download> = emptyList()

    var queued: List<Download> = emptyList()
    var added: List<Download> = emptyList()
    var paused: List<Download> = emptyList()
    var downloading: List<Download> = emptyList()
    var completed: List<Download> = emptyList()
    var cancelled: List<Download> = emptyList()
    var failed: List<Download> = emptyList()
    var deleted: List<Download> = emptyList()
    var removed: List<Download> = emptyList()

    /**
     * Every list is rebuilt by filtering the new snapshot, so a download sits only in the list for
     * its current status, and an empty input empties them all.
     */
    fun updateDownloads(downloads: List<Download>) {
        this.downloads = downloads
        queued = downloads.filter { it.status == Status.QUEUED }
        added = downloads.filter { it.status == Status.ADDED }
        paused = downloads.filter { it.status == Status.PAUSED }
        downloading = downloads.filter { it.status == Status.DOWNLOADING }
        completed = downloads.filter { it.status == Status.COMPLETED }
        cancelled = downloads.filter { it.status == Status.CANCELLED }
        failed = downloads.filter { it.status == Status.FAILED }
        deleted = downloads.filter { it.status == Status.DELETED }
        removed = downloads.filter { it.status == Status.REMOVED }
    }

    fun dispatchUpdate(
        downloads: List<Download>,
        download: Download?,
        reason: DownloadReason,
    ) {
        updateDownloads(downloads)
        // Block updates refresh the lists but notify no listener.
        if (reason == DownloadReason.DOWNLOAD_BLOCK_UPDATED) return
        MainThread.handler.post {
            synchronized(listeners) {
                for (listener in listeners) {
                    // Listeners get the list passed to this call, which the posted task captures,
                    // not the value the field holds when the task runs.
                    listener.onChanged(downloads, download, reason)
                }
            }
        }
    }

}
