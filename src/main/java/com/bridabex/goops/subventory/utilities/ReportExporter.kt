/*
 * Renders a WebView's content to report.pdf in an SVTemp folder under the external cache directory
 * through PdfRenderer. It relays the output path on success, or the failure, to the caller's
 * callback.
 */
package com.bridabex.goops.subventory.utilities

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import pdf.PdfRenderer
import java.io.File

object ReportExporter {
    @JvmStatic
    fun exportReport(
        ctx: Context,
        webView: WebView,
        activity: Activity,
        callback: PdfRenderer.RenderCallback
    ) {
        val cacheDir = ctx.externalCacheDir
        // externalCacheDir is null when external storage is unavailable, and the !! then throws
        // NullPointerException.
        val baseDirPath = cacheDir!!.path
        val baseDirectory = File(baseDirPath)

        if (!baseDirectory.exists()) {
            baseDirectory.mkdirs()
        }
        // Only the base directory is created here; SVTemp itself is passed to PdfRenderer as
        // given.
        val targetDirectory = File(baseDirectory, "SVTemp")
        PdfRenderer.render(activity, webView, targetDirectory, "report.pdf",
            object : PdfRenderer.RenderCallback {
                override fun onSuccess(path: String) {
                    callback.onSuccess(path)
                }

                override fun onFailure() {
                    callback.onFailure()
                }
            }
        )
    }
}
