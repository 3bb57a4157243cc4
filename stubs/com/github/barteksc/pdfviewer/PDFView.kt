// Stand-in for com.github.barteksc.pdfviewer (AndroidPdfViewer, not on Maven Central): pages drawn by Android's PdfRenderer; see README
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File
import java.io.InputStream

/** Shows the pages of a PDF one under another, each drawn by PdfRenderer to the view's width, and scrolls them. */
class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(pages)
    }

    fun fromFile(file: File): Configurator = Configurator { file }

    /** The stream is copied to a file in the cache directory, as PdfRenderer reads files. */
    fun fromStream(stream: InputStream): Configurator = Configurator {
        File.createTempFile("pdfview", ".pdf", context.cacheDir).apply {
            deleteOnExit()
            outputStream().use { stream.use { input -> input.copyTo(it) } }
        }
    }

    inner class Configurator internal constructor(private val source: () -> File) {
        private var defaultPage = 0
        private var onError: OnErrorListener? = null
        private var onLoad: OnLoadCompleteListener? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun pageFitPolicy(policy: FitPolicy) = this
        fun enableSwipe(enable: Boolean) = this
        fun enableAnnotationRendering(enable: Boolean) = this
        fun onError(listener: OnErrorListener?) = apply { onError = listener }
        fun onLoad(listener: OnLoadCompleteListener?) = apply { onLoad = listener }

        /** Draws every page now; a document that cannot be read or drawn goes to the error listener. */
        fun load() {
            pages.removeAllViews()
            val pageCount = try {
                render(source())
            } catch (e: Exception) {
                onError?.onError(e)
                return
            } catch (e: LinkageError) {
                // a host without Android's native PDF renderer
                onError?.onError(e)
                return
            }
            onLoad?.loadComplete(pageCount)
            if (defaultPage in 1 until pageCount) post { scrollTo(0, pages.getChildAt(defaultPage).top) }
        }
    }

    private fun render(file: File): Int {
        val pageWidth = width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(pageWidth, maxOf(1, pageWidth * page.height / page.width), Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(context).apply { adjustViewBounds = true; setImageBitmap(bitmap) })
                    }
                }
                return renderer.pageCount
            }
        }
    }
}
