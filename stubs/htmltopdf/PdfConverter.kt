// Stand-in for the HTML-to-PDF converter library that elroza.HtmlConverter calls; the library is not
// served and its names survive only obfuscated (b.a, its h and its callback). A renderer is not rebuilt
// here: the HTML's text is laid out as plain lines on A4 pages in the standard Helvetica font, and
// pdfbox-android writes the file. The pages' text operators are written here, since pdfbox-android's
// own text drawing reads font metrics from assets of its AAR that this build does not package.
package htmltopdf

import android.content.Context
import android.text.Html
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDResources
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.common.PDStream
import java.io.File

object PdfConverter {
    /** Told once, after the file is written or when writing it failed. */
    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    private const val FONT_SIZE = 10
    private const val LEADING = 12
    private const val MARGIN = 36
    private val PAGE = PDRectangle.A4
    private val LINES_PER_PAGE = ((PAGE.height - 2 * MARGIN) / LEADING).toInt()
    /** Helvetica's letters are about half the font size wide on average. */
    private val LINE_CHARACTERS = ((PAGE.width - 2 * MARGIN) * 2 / FONT_SIZE).toInt()

    fun convert(context: Context, html: String, file: File, callback: Callback) {
        try {
            val lines = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().lines().flatMap { wrap(it) }
            val font = COSDictionary().apply {
                setItem(COSName.TYPE, COSName.FONT)
                setItem(COSName.SUBTYPE, COSName.TYPE1)
                setName(COSName.BASE_FONT, "Helvetica")
                setItem(COSName.ENCODING, COSName.WIN_ANSI_ENCODING)
            }
            file.parentFile?.mkdirs()
            PDDocument().use { document ->
                for (pageLines in lines.chunked(LINES_PER_PAGE)) {
                    val page = PDPage(PAGE)
                    page.resources = PDResources(COSDictionary().apply { setItem(COSName.FONT, COSDictionary().apply { setItem("F1", font) }) })
                    val text = StringBuilder("BT /F1 $FONT_SIZE Tf $LEADING TL $MARGIN ${PAGE.height.toInt() - MARGIN - FONT_SIZE} Td\n")
                    pageLines.forEach { text.append('(').append(it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n") }
                    // WinAnsi encoding is Latin-1 for letters; a character beyond it is written as '?'
                    page.setContents(PDStream(document, text.append("ET").toString().byteInputStream(Charsets.ISO_8859_1)))
                    document.addPage(page)
                }
                document.save(file)
            }
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onFailure()
        }
    }

    /** The line cut at spaces into lines that fit the page, a word longer than a line cut where the line ends. */
    private fun wrap(line: String): List<String> {
        val lines = ArrayList<String>()
        var rest = line.trim()
        while (rest.length > LINE_CHARACTERS) {
            val cut = rest.lastIndexOf(' ', LINE_CHARACTERS).takeIf { it > 0 } ?: LINE_CHARACTERS
            lines += rest.substring(0, cut)
            rest = rest.substring(cut).trimStart()
        }
        lines += rest
        return lines
    }
}
