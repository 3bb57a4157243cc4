// Stand-in for the HTML-to-PDF converter library that elroza.HtmlConverter calls; the library is not
// served and its names survive only obfuscated (b.a, its h and its callback). A renderer is not rebuilt
// here: the HTML's text is laid out as plain text on A4 pages and written with Android's PdfDocument.
package htmltopdf

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.text.Html
import android.text.StaticLayout
import android.text.TextPaint
import java.io.File
import java.io.FileOutputStream

object PdfConverter {
    /** Told once, after the file is written or when writing it failed. */
    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842
    private const val MARGIN = 36

    fun convert(context: Context, html: String, file: File, callback: Callback) {
        try {
            val text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = 10f * context.resources.configuration.fontScale }
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, PAGE_WIDTH - 2 * MARGIN).build()
            val bodyHeight = PAGE_HEIGHT - 2 * MARGIN
            val document = PdfDocument()
            var top = 0
            do {
                val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, top / bodyHeight + 1).create())
                page.canvas.translate(MARGIN.toFloat(), (MARGIN - top).toFloat())
                page.canvas.clipRect(0, top, PAGE_WIDTH - 2 * MARGIN, top + bodyHeight)
                layout.draw(page.canvas)
                document.finishPage(page)
                top += bodyHeight
            } while (top < layout.height)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { document.writeTo(it) }
            document.close()
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onFailure()
        }
    }
}
