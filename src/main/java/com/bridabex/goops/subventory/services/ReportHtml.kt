package com.bridabex.goops.subventory.services

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import com.bridabex.goops.subventory.Brand
import com.bridabex.goops.subventory.SubventoryConfig
import com.bridabex.goops.subventory.utilities.FileUtils
import com.bridabex.goops.subventory.utilities.StringAccumulator
import com.bridabex.goops.subventory.utilities.Utilities

/**
 * ReportHtml
 *
 * Purpose / role:
 * Provides a set of helpers for building HTML content for reports.
 * Handles HTML escaping, table construction, cell formatting and styling.
 *
 * Behavior notes:
 * - HTML built via StringAccumulator.
 * - Null-safe escaping.
 *
 * Integration notes:
 * - Start with getStyleSheet / buildHtmlHeader and getTableHeader.
 * - Build cells with buildCell, buildStyledCell, buildSpannedCell, buildCellAttributes and buildHeaderCell.
 * - Close with getTableFooter / getHtmlFooter.
 * - Utilities: escapeHtml, getLockIcon
 */
object ReportHtml
{

    /**
     * Gets StyleSheet.
     *
     * @return StyleSheet.
     */
    fun getStyleSheet(context:Context?): String
    {
        // Same output as buildHtmlHeader with the default style.css.
        return buildHtmlHeader(context)
    }


    fun buildHtmlHeader(context: Context?, styleFile:String?="style.css"): String
    {
        // Build Style Sheet, ColorStyle Applied to it directly
        val css:String = FileUtils.readAssetAsString(context, styleFile)!!
        // Colors are put into the CSS before it goes into the template, so the returned header
        // carries no {{...}} placeholders for the keys replaced below.
        val concreteCss = applyColorStyles(css)

        val margin: Float = 3f // Margin - using the same value (in dp) for all margins:
        // The same converted pixel value pads all four @page margins.
        val dPadding = Utilities.getInstance().dpToPx(margin, context)
        var padding: String = dPadding.toString()

        val html = """
    <!DOCTYPE html><html><head><style>@page{
    margin-left: ${padding}px;
    margin-right: ${padding}px;
    margin-top: ${padding}px;
    margin-bottom: ${padding}px;
    padding:0px;
    }%s</style></head><body>
    """.trimIndent()

        // The CSS goes in as a format argument, not by concatenation, so any % sign inside it is
        // never read as a format specifier.
        return String.format(html, concreteCss)
    }

    fun applyColorStyles(styleCode: String): String {
        // Retrieve Values
        val placeholders = HashMap<String, String?>()
        placeholders.put("reportBorder", SubventoryConfig.toHexColor(Brand.shared().color.reportBorder))
        placeholders.put("reportHeaderBackground", SubventoryConfig.toHexColor(Brand.shared().color.reportHeaderBackground))
        placeholders.put("reportAltRowBackground", SubventoryConfig.toHexColor(Brand.shared().color.reportAltRowBackground))

        var result = styleCode


        // Replace each {{placeholder}} with its color value
        val keys = placeholders.keys
        for (placeholder in keys) {
            // The braces are regex-escaped, so "{{reportBorder}}" in the CSS becomes the color
            // string. A null color becomes the text "null" through toString.
            result = result.replace(("\\{\\{" + placeholder + "\\}\\}").toRegex(), placeholders.get(placeholder).toString())
        }

        return result
    }

    /**
     * Builds a table data cell, optionally spanning multiple columns/rows with optional inline style.
     *
     * @param content     The text content for the cell.
     * @param colspan     Number of columns to span (nullable; null means 1).
     * @param rowspan     Number of rows to span (nullable; null means 1).
     * @param style       Optional inline CSS style for the cell.
     * @param escapeHtml  Whether to escape HTML content (default true).
     * @return HTML string representing the table data cell.
     */
    fun buildSpannedCell(
        content: String?,
        colspan: Int?,
        rowspan: Int?,
        style: String?,
        escapeHtml:Boolean = true
    ): String
    {
        val cell = StringAccumulator()

        cell.append("<td")

        // Apply rowspan if >1 (default is 1)
        if (rowspan != null && rowspan > 1)
        {
            cell.appendFormatted(""" rowspan="%d"""", rowspan)
        }

        // Apply colspan if >1 (default is 1)
        if (colspan != null && colspan > 1)
        {
            cell.appendFormatted(""" colspan="%d"""", colspan)
        }

        // The style goes between double quotes without escaping, so it must not contain a double
        // quote.
        if (style != null) cell.appendFormatted(""" style="%s"""", style)

        // Escaping also turns newlines into <br/>, so multi-line content keeps its breaks; with
        // escaping off, content is inserted as is and null becomes empty.
        cell.appendFormatted(">%s</td>", if (escapeHtml) escapeHtml(content) else orEmpty(content))

        return cell.toString()
    }

    fun buildCellAttributes(content: String?, attributes: String?): String
    {
        val html = StringAccumulator()

        html.append("<td")
        // Attributes follow "<td" directly with no separator, so the string must start with a
        // space, e.g. " class=\"total\"".
        if (attributes != null && !TextUtils.isEmpty(attributes))
        {
            html.appendFormatted("%s", attributes)
        }
        // Content is never escaped here, and null content prints as "null" through %s.
        html.appendFormatted(">%s</td>", content)

        return html.toString()
    }


    /**
     * Gets TableDataCell.
     *
     * @param content - Content to display within the cell.
     * @return TableDataCell.
     */
    fun buildCell(content: String?, escapeHtml:kotlin.Boolean = true): String
    {
        // Null content gives an empty cell in both modes.
        return String.format("<td>%s</td>", if (escapeHtml) escapeHtml(content) else orEmpty(content))
    }



    /**
     * Gets StyledTableDataCell with escaped content.
     *
     * @param content - Content to display within the cell.
     * @param style   - Style of the td.
     * @return StyledTableDataCell.
     */
    fun buildStyledCellPlain(content: String?, style: String?): String
    {
        // Always escapes, relying on buildStyledCell's default.
        return buildStyledCell(content, style)
    }

    /**
     * Gets StyledTableDataCell.
     *
     * @param content - Content to display within the cell.
     * @param style   - Style of the td.
     * @return StyledTableDataCell.
     */
    fun buildStyledCell(content: String?, style: String?, escapeHtml:Boolean=true): String
    {
        return if(escapeHtml) {
            // The style is not escaped, and a null style prints as style="null".
            String.format("<td style=\"%s\">%s</td>", style, escapeHtml(content))
        }
        else {
            String.format("<td style=\"%s\">%s</td>", style, orEmpty(content))
        }
    }

    /**
     * Gets TableFooter.
     *
     * @return TableFooter.
     */
    fun getTableFooter(): String
    {
        // Return Result
        return "</table>"
    }






    fun getHtmlFooter(): String
    {
        return "</body></html>"
    }




    /**
     * Builds a header cell.
     *
     * @param content - Content to display within the cell.
     * @return HeaderCell.
     */
    fun buildHeaderCell(content: String?): String
    {
        // An escaped header cell with no span and no style.
        return buildHeaderCellEscaped(content, true)
    }

    /**
     * Builds a header cell with spanning support.
     *
     * @param content     - Content to display within the cell.
     * @param rowspan     - Number of rows to span (<=1 means default of 1).
     * @param colspan     - Number of columns to span (<=1 means default of 1).
     * @param cssStyle    - Optional inline CSS style for the cell.
     * @param escapeHtml  - Whether to escape HTML (default true).
     * @return HeaderCell HTML string.
     */
    fun buildHeaderCellSpan(
        content: String?,
        rowspan: Int,
        colspan: Int,
        cssStyle: String?,
        escapeHtml:Boolean = true
    ): String
    {
        val html = StringAccumulator()

        html.append("<th")

        // Apply rowspan if >1
        if (rowspan > 1)
        {
            html.appendFormatted(""" rowspan="%d"""", rowspan)
        }

        // Apply colspan if >1
        if (colspan > 1)
        {
            html.appendFormatted(""" colspan="%d"""", colspan)
        }

        // Apply style if provided
        if (cssStyle != null)
        {
            html.appendFormatted(""" style="%s"""", cssStyle)
        }

        html.appendFormatted(">%s</th>", if (escapeHtml) escapeHtml(content) else orEmpty(content))

        return html.toString()
    }

    /**
     * Gets HeaderCell.
     *
     * @param content - Content to display within the cell.
     * @return HeaderCell.
     */
    fun buildHeaderCellEscaped(content: String?, escapeHtml:Boolean): String
    {
        // Spans of 1 add no rowspan or colspan attribute, since HTML already treats a missing span
        // as 1.
        return buildHeaderCellSpan(content, 1, 1, null, escapeHtml)
    }



    fun getTableHeader(): String
    {
        return "<table id=\"report\" style=\"position: absolute; top: 0; bottom: 0; left: 0; right: 0;\">"
    }

    // Function to retrieve the character for the HTML entity &#128272;
    fun getLockIcon(): String
    {
        // Html.fromHtml decodes the entity, so the result is the lock character itself and can be
        // used in plain text.
        val unicodeLock:String = "&#128272;"
        val spannedHtml: Spanned = Html.fromHtml(unicodeLock)
        val htmlString: String = spannedHtml.toString()

        return htmlString
    }
    // Converts null strings to empty strings
    private fun orEmpty(s: String?): String = s ?: ""

    // "&" must be replaced first, or the "&" in "&lt;" would become "&amp;lt;". Newlines are
    // replaced last so the "<" of "<br/>" stays markup. Example: a<b & "c" becomes a&lt;b &amp;
    // &quot;c&quot;.
    fun escapeHtml(input: String?): String
    {
        if (input == null) return "" // Avoid NullPointerException
        return input
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#039;")
            .replace("\n", "<br/>")
    }
}
