/*
 * Snapshots a WebView into a one-page PDF and reports the file path or a failure through
 * RenderCallback.
 */
package pdf

import android.app.Activity
import android.graphics.pdf.PdfDocument
import android.webkit.WebView
import java.io.File
import java.io.FileOutputStream

/**
 * Writes what a WebView shows, its whole content height, as a one-page PDF file in a folder.
 */
object PdfRenderer {
    interface RenderCallback {
        fun onSuccess(path: String)
        fun onFailure()
    }

    @JvmStatic
    fun render(activity: Activity, webView: WebView, directory: File, fileName: String, callback: RenderCallback) {
        // The WebView is measured and drawn on the UI thread, so the callback is also called
        // there.
        activity.runOnUiThread {
            try {
                directory.mkdirs()
                // Uses the taller of the view height and the scaled content height. For example, a
                // contentHeight of 1000 at density 2 gives 2000, which beats a view height of 600.
                val height = maxOf(webView.height, (webView.contentHeight * webView.resources.displayMetrics.density).toInt())
                val document = PdfDocument()
                val file = File(directory, fileName)
                try {
                    val page = document.startPage(PdfDocument.PageInfo.Builder(webView.width, height, 1).create())
                    webView.draw(page.canvas)
                    document.finishPage(page)
                    FileOutputStream(file).use { document.writeTo(it) }
                } finally {
                    // The document is closed even when drawing or writing throws.
                    document.close()
                }
                callback.onSuccess(file.path)
            } catch (e: Exception) {
                // Any exception, including failure to create the folder or file, ends in
                // onFailure, and onSuccess is then not called.
                callback.onFailure()
            }
        }
    }
}
