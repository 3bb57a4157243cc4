// Stand-in for com.tonyodev.fetch2 (not on Maven Central): downloads handed on to OkHttp; see README
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.DownloadBlock

/** Events of a Fetch instance's downloads, called on the main thread. Each event does nothing unless overridden. */
interface FetchListener {
    fun onAdded(download: Download) {}
    fun onQueued(download: Download, waitingOnNetwork: Boolean) {}
    fun onWaitingNetwork(download: Download) {}
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    fun onCompleted(download: Download) {}
    fun onError(download: Download, error: Error, throwable: Throwable?) {}
    fun onPaused(download: Download) {}
    fun onResumed(download: Download) {}
    fun onCancelled(download: Download) {}
    fun onRemoved(download: Download) {}
    fun onDeleted(download: Download) {}
}
