// Stand-in for com.tonyodev.fetch2 (not on Maven Central): downloads handed on to OkHttp; see README
package com.tonyodev.fetch2

/** A file to fetch from url and write to file; the id is the same for the same url and file. */
open class Request(val url: String, val file: String) {
    val id: Int = (url + file).hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
    var enqueueAction: EnqueueAction = EnqueueAction.REPLACE_EXISTING
}

/** A request as queued in a Fetch instance, with its state. */
class Download internal constructor(request: Request) {
    val id: Int = request.id
    val url: String = request.url
    val file: String = request.file
    @Volatile var status: Status = Status.ADDED
        internal set
    @Volatile var error: Error = Error.NONE
        internal set
    /** Bytes written so far, and the length the server gave (-1 when it gave none). */
    @Volatile var downloaded: Long = 0
        internal set
    @Volatile var total: Long = -1
        internal set
}

enum class Status { ADDED, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED }

enum class Error { NONE, REQUEST_NOT_SUCCESSFUL, UNKNOWN_IO_ERROR, NO_NETWORK_CONNECTION, CONNECTION_TIMED_OUT }

enum class Priority { NORMAL, HIGH }

/** Every network may be used; the stand-in does not wait for a particular one. */
enum class NetworkType { ALL }

/** What enqueue does with a request whose id is already queued; value is what the requests table stores. */
enum class EnqueueAction(val value: Int) { REPLACE_EXISTING(0) }
