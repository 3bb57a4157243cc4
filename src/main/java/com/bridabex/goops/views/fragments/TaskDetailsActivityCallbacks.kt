/*
 * Callbacks the host activity implements to open a video or PDF by URL and name.
 */
package com.bridabex.goops.views.fragments

interface TaskDetailsActivityCallbacks {
    fun openVideoPlayer(url: String, name: String)
    fun openPdfViewer(url: String?, name: String?)
}
