package com.bridabex.goops.service

import android.content.Context
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2core.DownloadBlock
import com.bridabex.goops.subventory.SubWayApplication
import java.io.File

/**
 * Callers get "error" on an enqueue failure or when onError runs, and null when onCompleted
 * runs. A null url means no request is made and onComplete is never called.
 */
class SingleFileDownloader(context: Context, url:String?, fileName:String?,
                           directory:String?, onComplete: ((String?) -> Unit)?) {

    private val context: Context = context
    private val fileName: String? = fileName
    private val url: String? = url
    private val directory: String? = directory
    private val onComplete: ((String?) -> Unit)? = onComplete
    private var requestId: Int = -1

    fun startDownload(): Unit {
        // directory must be non-null, because java.io.File throws NullPointerException on a null
        // path. mkdir creates only the last segment, so the parent must already exist.
        val x = File(directory)
        if (!x.exists()) {
            x.mkdir()
        }

        // Target file keeps the extension taken from the url
        val filePath = directory + fileName + this.url?.substring(this.url.lastIndexOf("."))
        val myDownload = this.url?.let { Request(it, filePath) }

        myDownload?.priority = Priority.HIGH
        myDownload?.networkType = NetworkType.ALL
        myDownload?.enqueueAction = EnqueueAction.REPLACE_EXISTING

        if (myDownload != null) {
            requestId = myDownload.id
            // The first lambda gets the queued request and the second gets an Error. An Error here
            // reports the same "error" string as onError.
            SubWayApplication.fetchInstanceSingleFileDownload.enqueue(myDownload, {
                ignoreRequest(it)
            }, {
                reportError(it)
            })

            // The listener is shared by the whole fetch instance, so it may also see events for
            // other downloads.
            SubWayApplication.fetchInstanceSingleFileDownload.addListener(listener)
        }
    }

    private fun ignoreRequest(request: Request): Unit {
        // Nothing to do once the request is queued
    }

    private fun reportError(error: Error): Unit {
        SubWayApplication.fetchInstanceSingleFileDownload.removeListener(listener)
        if(onComplete!=null) {
            onComplete.invoke("error")
        }
    }



    private val listener: FetchListener = object : FetchListener {
        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {

        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            if (download.id != requestId) return
            SubWayApplication.fetchInstanceSingleFileDownload.removeListener(listener)
            if(onComplete!=null) {
                onComplete.invoke("error")
            }

            throwable?.printStackTrace()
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
            if (download.id != requestId) return
            if(onComplete!=null) {
                onComplete.invoke(null)
            }
            // This passes the same listener instance that was passed to addListener in startDownload.
            SubWayApplication.fetchInstanceSingleFileDownload.removeListener(listener)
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
}
