// Stand-in for com.tonyodev.fetch2core (not on Maven Central): the byte range of a download, reported by the fetch2 stand-in; see README
package com.tonyodev.fetch2core

import android.os.Parcelable

/** One byte range of a download and how much of it is written (app.download4.DownloadBlock implements it). */
interface DownloadBlock : Parcelable {
    val downloadId: Int
    val blockPosition: Int
    val startByte: Long
    val endByte: Long
    val downloadedBytes: Long
}
