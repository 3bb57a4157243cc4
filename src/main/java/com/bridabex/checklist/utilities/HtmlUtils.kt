package com.bridabex.checklist.utilities

import android.content.Context
import android.text.Html

/**
 * Builds the pieces of the checklist reports' HTML: the page start with the report's style sheet,
 * table cells and the page end.
 */
object HtmlUtils {

    /** The page start, with the asset style sheet inlined and its colour placeholders filled in. */
    fun htmlReportStart(context: Context, styleFile: String, primaryColor: String, secondaryColor: String): String {
        val style = context.assets.open(styleFile).bufferedReader().use { it.readText() }
            .replace("{{primaryColor}}", primaryColor)
            .replace("{{secondaryColor}}", secondaryColor)
        return "<html><head><meta charset=\"utf-8\"/><style>$style</style></head><body>"
    }

    fun htmlReportEnd(): String = "</body></html>"

    /** A header cell; the text is escaped. */
    fun htmlTableHeader(text: String?, rowSpan: Int, colSpan: Int, style: String?): String =
        cell("th", Html.escapeHtml(text ?: ""), rowSpan, colSpan, style)

    /** A data cell holding text that the caller has made ready for HTML. */
    fun htmlTableData(text: String?, colSpan: Int, rowSpan: Int, style: String?): String =
        cell("td", text ?: "", rowSpan, colSpan, style)

    /** A data cell holding a list of lines joined with line breaks. */
    fun htmlTableListData(html: String, colSpan: Int, rowSpan: Int, style: String?): String =
        cell("td", html, rowSpan, colSpan, style)

    private fun cell(tag: String, content: String, rowSpan: Int, colSpan: Int, style: String?): String {
        val b = StringBuilder()
        b.appendString("<$tag")
        // A span is written only above 1.
        if (rowSpan > 1) b.appendFormat(" rowspan=\"%d\"", rowSpan)
        if (colSpan > 1) b.appendFormat(" colspan=\"%d\"", colSpan)
        if (style != null) b.appendFormat(" style=\"%s\"", style)
        b.appendString(">$content</$tag>")
        return b.toString()
    }
}
