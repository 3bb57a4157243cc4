package com.bridabex.goops.service

import android.content.Context
import app.download4.BlockInfoContract
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.bridabex.goops.subventory.SubWayApplication
import callback.ResultCallback
import java.io.File

/**
 * Callers get "error" on an enqueue failure or when listener b runs, and null when listener g
 * runs. A null url means no request is made and onComplete is never called.
 */
class SingleFileDownloader(context: Context, url:String?, fileName:String?,
                           directory:String?, onComplete: ResultCallback?) {

    private val context: Context = context
    private val fileName: String? = fileName
    private val url: String? = url
    private val directory: String? = directory
    private val onComplete: ResultCallback? = onComplete

    fun startDownload(): Unit {
        // directory must be non-null, because java.io.File throws NullPointerException on a null
        // path. mkdir creates only the last segment, so the parent must already exist.
        val x = File(directory)
        if (!x.exists()) {
            x.mkdir()
        }

        // Target file keeps the extension taken from the url
        val filePath = directory + fileName + this.url?.substring(this.url.indexOf("."))
        val myDownload = this.url?.let { Request(it, filePath) }

        myDownload?.m(Priority.HIGH)
        myDownload?.l(NetworkType.ALL)
        myDownload?.f(EnqueueAction.REPLACE_EXISTING)

        if (myDownload != null) {
            // The first lambda gets the queued request and the second gets an Error. An Error here
            // reports the same "error" string as listener b.
            SubWayApplication.fetchInstanceSingleFileDownload.a(myDownload, {
                ignoreRequest(it)
            }, {
                reportError(it)
            })

            // The listener is shared by the whole fetch instance, so it may also see events for
            // other downloads.
            SubWayApplication.fetchInstanceSingleFileDownload.c(listener)
        }
    }

    private fun ignoreRequest(request: Request): Unit {
        // Nothing to do once the request is queued
    }

    private fun reportError(error: Error): Unit {
        if(onComplete!=null) {
            onComplete.invoke("error")
        }
    }



    private val listener =  object : FetchListener {
        override fun a(download: Download, downloadBlocks: List<BlockInfoContract>, totalBlocks: Int) {

        }

        override fun b(download: Download, error: Error, throwable: Throwable?) {
            if(onComplete!=null) {
                onComplete.invoke("error")
            }

            throwable?.printStackTrace()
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
            if(onComplete!=null) {
                onComplete.invoke(null)
            }
            // This passes the same listener instance that was passed to c in startDownload.
            SubWayApplication.fetchInstanceSingleFileDownload.f(listener)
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
}
