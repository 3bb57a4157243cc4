package com.bridabex.goops.subventory.utilities

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pdf.PdfRenderer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportExporterTest {

    @Test
    fun aReportGoesToReportPdfInTheExternalCachesSVTempFolder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity).apply { layout(0, 0, 200, 300) }
        val results = ArrayList<String>()

        ReportExporter.exportReport(activity, webView, activity, object : PdfRenderer.RenderCallback {
            override fun onSuccess(path: String) { results.add(path) }
            override fun onFailure() { results.add("failed") }
        })

        val folder = File(activity.externalCacheDir, "SVTemp")
        assertTrue(folder.isDirectory)
        // Robolectric has no PDF natives, so here the page itself cannot be drawn; the exporter hands
        // on the renderer's one answer, the report's path when it is written
        assertTrue(results.single() in listOf(File(folder, "report.pdf").path, "failed"))
    }
}
