// Stand-in for com.tonyodev.fetch2 (not on Maven Central): downloads handed on to OkHttp; see README
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.Func
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import app.download4.DownloadBlock as ByteBlock
import okhttp3.Request as HttpRequest

/**
 * A download queue: each request is fetched with OkHttp on a pool of downloadConcurrentLimit
 * threads and written to its file; listeners and callbacks run on the main thread.
 */
class Fetch private constructor(configuration: FetchConfiguration) {

    companion object Impl {
        private val client: OkHttpClient by lazy { OkHttpClient() }

        /** A new instance for each call, as each caller keeps its own. */
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = Fetch(fetchConfiguration)
    }

    private class Entry(val download: Download) {
        @Volatile var call: Call? = null
        var future: Future<*>? = null
    }

    private val executor: ExecutorService = Executors.newFixedThreadPool(configuration.downloadConcurrentLimit)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val entries = ConcurrentHashMap<Int, Entry>()

    @Volatile
    var isClosed = false
        private set

    fun addListener(listener: FetchListener): Fetch = apply { listeners.add(listener) }

    fun removeListener(listener: FetchListener): Fetch = apply { listeners.remove(listener) }

    /** Queues one request; func gets it once queued, func2 gets the error if it cannot be. */
    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch = apply {
        queue(request)
        if (func != null) mainHandler.post { func.call(request) }
    }

    /** Queues the requests; func gets each one paired with its error, NONE when it was queued. */
    fun enqueue(requests: List<Request>, func: Func<List<Pair<Request, Error>>>?): Fetch = apply {
        val result = requests.map { queue(it); Pair(it, Error.NONE) }
        if (func != null) mainHandler.post { func.call(result) }
    }

    /** Starts a failed or cancelled download with this id again. */
    fun retry(id: Int): Fetch = apply {
        val entry = entries[id] ?: return this
        if (entry.download.status == Status.FAILED || entry.download.status == Status.CANCELLED) start(entry)
    }

    /** Stops every queued or running download; files keep what was written. */
    fun cancelAll(): Fetch = apply {
        for (entry in entries.values) {
            val status = entry.download.status
            if (status == Status.QUEUED || status == Status.DOWNLOADING) {
                entry.download.status = Status.CANCELLED
                entry.call?.cancel()
                entry.future?.cancel(false)
                dispatch { it.onCancelled(entry.download) }
            }
        }
    }

    /** Cancels and forgets every download and deletes its file. */
    fun deleteAll(): Fetch = apply { cancelAll(); entries.values.forEach { delete(it) } }

    /** Forgets the downloads in this status and deletes their files. */
    fun deleteAllWithStatus(status: Status): Fetch = apply {
        entries.values.filter { it.download.status == status }.forEach { delete(it) }
    }

    /** Stops every download and the threads; the instance takes no more requests. */
    fun close() {
        if (isClosed) return
        cancelAll()
        isClosed = true
        listeners.clear()
        executor.shutdownNow()
    }

    private fun queue(request: Request) {
        if (isClosed) throw IllegalStateException("Fetch is closed")
        // REPLACE_EXISTING: a download with the same id gives way to the new one
        entries.remove(request.id)?.let { it.download.status = Status.REMOVED; it.call?.cancel(); it.future?.cancel(false) }
        val entry = Entry(Download(request))
        entries[request.id] = entry
        dispatch { it.onAdded(entry.download) }
        start(entry)
    }

    private fun start(entry: Entry) {
        val download = entry.download
        download.status = Status.QUEUED
        download.error = Error.NONE
        dispatch { it.onQueued(download, false) }
        entry.future = executor.submit { run(entry) }
    }

    private fun delete(entry: Entry) {
        entries.remove(entry.download.id, entry)
        entry.download.status = Status.DELETED
        entry.call?.cancel()
        File(entry.download.file).delete()
        dispatch { it.onDeleted(entry.download) }
    }

    private fun run(entry: Entry) {
        val download = entry.download
        if (download.status != Status.QUEUED) return
        download.status = Status.DOWNLOADING
        download.downloaded = 0
        val block = ByteBlock().apply { downloadId = download.id; blockPosition = 0; startByte = 0 }
        try {
            val call = client.newCall(HttpRequest.Builder().url(download.url).build())
            entry.call = call
            call.execute().use { response ->
                if (!response.isSuccessful) throw HttpFailure(response.code)
                val body = response.body ?: throw HttpFailure(response.code)
                download.total = body.contentLength()
                block.endByte = download.total
                block.downloadedBytes = 0
                dispatch { it.onStarted(download, listOf(block), 1) }
                val target = File(download.file)
                target.absoluteFile.parentFile?.mkdirs()
                val started = System.currentTimeMillis()
                var reported = started
                body.byteStream().use { input ->
                    FileOutputStream(target).use { output ->
                        val buffer = ByteArray(16 * 1024)
                        while (download.status == Status.DOWNLOADING) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            download.downloaded += read
                            val now = System.currentTimeMillis()
                            if (now - reported >= 500) {
                                reported = now
                                val bytesPerSecond = download.downloaded * 1000 / maxOf(1, now - started)
                                val eta = if (download.total > 0 && bytesPerSecond > 0)
                                    (download.total - download.downloaded) * 1000 / bytesPerSecond else -1
                                block.downloadedBytes = download.downloaded
                                dispatch { it.onDownloadBlockUpdated(download, block, 1) }
                                dispatch { it.onProgress(download, eta, bytesPerSecond) }
                            }
                        }
                    }
                }
            }
            if (download.status != Status.DOWNLOADING) return
            download.status = Status.COMPLETED
            block.downloadedBytes = download.downloaded
            dispatch { it.onCompleted(download) }
        } catch (e: Exception) {
            if (download.status != Status.DOWNLOADING) return
            download.status = Status.FAILED
            download.error = if (e is HttpFailure) Error.REQUEST_NOT_SUCCESSFUL else Error.UNKNOWN_IO_ERROR
            dispatch { it.onError(download, download.error, e) }
        }
    }

    private fun dispatch(event: (FetchListener) -> Unit) {
        mainHandler.post { for (listener in listeners) event(listener) }
    }

    private class HttpFailure(code: Int) : IOException("HTTP $code")
}
