package com.bridabex.goops.subventory.services;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.utilities.FileUtils;
import com.bridabex.checklist.utilities.StringBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Static builders for report HTML strings. A report is htmlReportStart, then tables built from
 * these pieces, then htmlReportEnd.
 */
public class HtmlUtils {

    /**
     * Return the starting HTML for SubVentory reports.
     *
     * @return starting HTML
     */
    public static String htmlReportStart(Activity context) {
        String style = FileUtils.readAssetAsString(context, "style.css");

        String customLoginCss = "ContainerAndBottlesStyle";

        // The link tag comes before <html>, and its href resolves to
        // "ContainerAndBottlesStyle.css". The bundled style.css is inlined after its color
        // placeholders are filled in.
        return String.format("<link rel=\"stylesheet\" type=\"text/css\" href=\"%s.css\" /> <html><head><style>%s</style></head><body>",
                customLoginCss ,updateStyleColors(style));
    }

    /**
     * Return HTML for a table header, with default escaping on.
     *
     * @param text text for the header
     * @return HTML for the header
     */
    public static String htmlTableHeader(String text) {
        return htmlTableHeader(text, true);
    }

    /**
     * Return HTML for a table header, with specified escaping.
     *
     * @param text   text for the header
     * @param escape <code>true</code> if escaping should be enabled
     * @return HTML for the header
     */
    public static String htmlTableHeader(String text, boolean escape) {
        return htmlTableHeader(text, 1, 1, null, escape);
    }

    /**
     * Return HTML for a table header having row and column spans, with default escaping on.
     *
     * @param text    text for the header
     * @param rowSpan row span value
     * @param colSpan column span value
     * @return HTML for the header
     */
    public static String htmlTableHeader(String text, int rowSpan, int colSpan, String style) {
        return htmlTableHeader(text, rowSpan, colSpan, style, true);
    }

    /**
     * Return HTML for a table header having row and column spans.
     *
     * @param text    text for the header
     * @param rowSpan row span value
     * @param colSpan column span value
     * @param escape  <code>true</code> if escaping should be enabled
     * @return HTML for the header
     */
    public static String htmlTableHeader(String text, int rowSpan, int colSpan, String style, boolean escape) {
        StringBuilder b = new StringBuilder();

        b.appendString("<th");

        // A span attribute is written only for values above 1; 1, 0 and negative values leave it
        // out.
        if (rowSpan > 1) {
            b.appendFormat(" rowspan=\"%d\"", rowSpan);
        }

        if (colSpan > 1) {
            b.appendFormat(" colspan=\"%d\"", colSpan);
        }

        // style is inserted as given, without escaping, so it must not contain a double quote.
        if (style != null) {
            b.appendFormat(" style=\"%s\"", style);
        }

        b.appendFormat(">%s</th>", escape ? htmlEscape(text) : noEscape(text));
        return b.toString();
    }

    /**
     * Escape specified text for HTML. <tt>&amp;</tt>, <tt>&lt;</tt>, <tt>&gt;</tt>,
     * <tt>&quot;</tt>, <tt>&#039;</tt>, and newline characters are escaped.
     *
     * @param s text to escape
     * @return escaped text
     */
    public static String htmlEscape(String s) {
        if (s == null) {
            return "";
        }

        // "&" must be replaced first. Otherwise the ampersands added by the later entities would
        // be escaped again; for example "<" would become "&amp;lt;" instead of "&lt;". The
        // trailing numbers are each character's decimal and hex code.
        s = s.replace("&", "&amp;");      // 38 26
        s = s.replace("<", "&lt;");       // 60 3C
        s = s.replace(">", "&gt;");       // 62 3E
        s = s.replace("\"", "&quot;");     // 34 22
        s = s.replace("'", "&#039;");    // 39 27

        // Newlines are converted after escaping so the inserted <br/> tags survive. Null input
        // returns "".
        s = s.replace("\n", "<br/>");

        return s;
    }

    /**
     * Return HTML for a table data, with default escaping on.
     *
     * @param text text for the data
     * @return HTML for the data
     */
    public static String htmlTableData(String text) {
        return htmlTableData(text, true);
    }

    /**
     * Return HTML for a table data, with specified escaping.
     *
     * @param text   text for the data
     * @param escape <code>true</code> if escaping should be enabled
     * @return HTML for the data
     */
    public static String htmlTableData(String text, boolean escape) {
        return String.format("<td>%s</td>", escape ? htmlEscape(text) : noEscape(text));
    }

    /**
     * Return HTML for a table data with attributes (formatted external)
     *
     * @param text  text for the data
     * @param attrs preformatted attributes to add to the cell
     * @return HTML for the data
     */
    public static String htmlTableData(String text, String attrs) {
        StringBuilder b = new StringBuilder();

        b.appendString("<td");

        if (!TextUtils.isEmpty(attrs)) {
            b.appendString(attrs);
        }

        // text is never escaped here. attrs is appended directly after "<td" with no separator, so
        // it must start with a space, as in ` class="x"`, to give <td class="x">.
        b.appendFormat(">%s</td>", text);
        return b.toString();
    }

    /**
     * Return HTML for a table data, with default escaping on.
     *
     * @param text text for the data
     * @param colSpan   column span value
     * @return HTML for the data
     */
    public static String htmlTableData(String text, Integer colSpan, Integer rowSpan, String style) {
        // Argument order is colSpan, then rowSpan, the reverse of htmlTableHeader.
        return htmlTableData(text, colSpan, rowSpan, style, true);
    }

    /**
     * Return HTML for a table data.
     *
     * @param text    text for the data
     * @param rowSpan row span value
     * @param colSpan column span value
     * @param escape  <code>true</code> if escaping should be enabled
     * @return HTML for the data
     */
    public static String htmlTableData(String text, Integer colSpan, Integer rowSpan, String style, boolean escape) {
        StringBuilder b = new StringBuilder();

        b.appendString("<td");

        // A null or non-positive span, or a span of 1, leaves the attribute out.
        if (rowSpan != null && rowSpan > 1) {
            b.appendFormat(" rowspan=\"%d\"", rowSpan);
        }

        if (colSpan != null && colSpan > 1) {
            b.appendFormat(" colspan=\"%d\"", colSpan);
        }

        if (style != null) {
            b.appendFormat(" style=\"%s\"", style);
        }

        b.appendFormat(">%s</td>", escape ? htmlEscape(text) : noEscape(text));
        return b.toString();
    }

    /**
     * Return HTML for a table data with style information.
     *
     * @param text  text for the data
     * @param style style for the data (must be valid CSS)
     * @return HTML for the data
     */
    public static String htmlTableDataWithStyle(String text, String style) {
        return htmlTableDataWithStyle(text, style, true);
    }

    /**
     * Return HTML for a table data with style information, with specified escaping.
     *
     * @param text   text for the data
     * @param style  style for the data (must be valid CSS)
     * @param escape <code>true</code> if escaping should be enabled
     * @return HTML for the data
     */
    public static String htmlTableDataWithStyle(String text, String style, boolean escape) {
        // Only text is escaped; style is inserted verbatim.
        if (escape) {
            return String.format("<td style=\"%s\">%s</td>", style, htmlEscape(text));
        }

        return String.format("<td style=\"%s\">%s</td>", style, noEscape(text));
    }

    /**
     * Return HTML for a table data with an associated class, with default escaping on.
     *
     * @param text  text for the data
     * @param cssClass CSS class for the style (must be valid CSS)
     * @return HTML for the data
     */
    public static String htmlTableDataWithClass(String text, String cssClass) {
        // Text is always escaped, and cssClass is inserted verbatim.
        return String.format("<td class=\"%s\">%s</td>", cssClass, htmlEscape(text));
    }

    /**
     * Return a tag containing the specified text, using the specified tag, optional style and escaping.
     *
     * @param tag     tag to use, such as "strong"
     * @param text    text to insert into tag
     * @param cssClass class to add, or <code>null</code>
     * @param style   style to add, or <code>null</code>
     * @param escape  <code>true</code> if escaping should be enabled
     * @return resulting HTML string
     */
    public static String tag(String tag, String text, String cssClass, String style, boolean escape) {
        // The tag name is used verbatim for both the opening and the closing tag.
        StringBuilder b = new StringBuilder();
        b.appendFormat("<%s", tag);

        if (cssClass != null) {
            b.appendFormat(" class=\"%s\"", cssClass);
        }

        if (style != null) {
            b.appendFormat(" style=\"%s\"", style);
        }

        b.appendString(">" + (escape ? htmlEscape(text) : noEscape(text)));
        b.appendFormat("</%s>", tag);

        return b.toString();
    }

    /**
     * Return a string representing a &quot;locked&quot; lock icon (large), for PDF reports.
     *
     * @return &quot;locked&quot; lock icon
     */
    public static String lockedIcon() {
        // Html.fromHtml turns the numeric entity into its character, and toString drops the span
        // markup.
        Spanned icon = Html.fromHtml("&#128272;");

        return icon.toString();
    }

    /**
     * Return a string representing an &quot;unlocked&quot; lock icon (large), for PDF reports.
     *
     * @return &quot;unlocked&quot; lock icon
     */
    public static String unlockedIcon() {
        Spanned icon = Html.fromHtml("&#128275;");

        return icon.toString();
    }

    /**
     * Return the updated style (CSS) information substituting color values where appropriate.
     *
     * @param style original style information
     * @return updated style
     */
    public static String updateStyleColors(String style) {
        // Replaces each "{{name}}" placeholder with the brand color string. For example,
        // "{{reportBorder}}" becomes the reportBorder color. Placeholders are distinct, so order
        // does not matter. The color is a regex replacement string, so "$" or "\" in it would be
        // interpreted.
        Map<String, String> colorsMap = new HashMap<>();
        colorsMap.put("reportBorder", Brand.colorString(Brand.shared().color.reportBorder));
        colorsMap.put("reportHeaderBackground", Brand.colorString(Brand.shared().color.reportHeaderBackground));
        colorsMap.put("reportAltRowBackground", Brand.colorString(Brand.shared().color.reportAltRowBackground));

        Set<String> keys = colorsMap.keySet();

        for (String key : keys) {

            String color = colorsMap.get(key);
            style = style.replaceAll("\\{\\{" + key + "\\}\\}", color);
        }

        return style;
    }

    /**
     * Return the ending HTML for SubVentory reports.
     *
     * @return ending HTML
     */
    public static String htmlReportEnd() {
       return "</body></html>";
    }

    /**
     * Return HTML for the end of a table.
     *
     * @return table end HTML
     */
    public static String htmlTableEnd() {
        return "</table>";
    }

    /**
     * Return HTML for the beginning of a table.
     *
     * @return starting HTML
     */
    public static String htmlTableStart() {
        return "<table id=\"report\">";
    }

    /**
     * Maps null to "" so that unescaped cells never print "null".
     */
    private static String noEscape(String s) {
        return s == null ? "" : s;
    }


}
