/*
 * parse goes from text to runs. parseHtml lets Jsoup build a body from the fragment, and
 * toTagValues walks it depth-first, adding one HtmlTagValue per non-empty text node and one
 * newline per br. Each run carries the styles of all its enclosing tags. containsHtml only checks,
 * without parsing, for something shaped like a tag.
 */
package html

import com.bridabex.zylabeling.portal.model.HtmlTagValue
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/** Splits label HTML (b/strong, i/em, u, br) into text runs with their styles. */
object HtmlParser {

    private val tagPattern = Regex("<\\s*/?\\s*[a-zA-Z][^>]*>")

    fun containsHtml(text: String): Boolean = tagPattern.containsMatchIn(text)

    fun parseHtml(html: String): Element = Jsoup.parseBodyFragment(html).body()

    fun toTagValues(root: Element): List<HtmlTagValue> {
        val values = ArrayList<HtmlTagValue>()
        collect(root, emptyList(), values)
        return values
    }

    fun parse(text: String): List<HtmlTagValue> = toTagValues(parseHtml(text))

    private fun collect(node: Node, styles: List<HtmlTag.Style>, values: MutableList<HtmlTagValue>) {
        for (child in node.childNodes()) {
            when {
                child is TextNode -> if (child.text().isNotEmpty()) values.add(HtmlTagValue(child.text(), styles))
                child is Element && child.normalName() == "br" -> values.add(HtmlTagValue("\n", styles))
                child is Element -> {
                    val style = when (child.normalName()) {
                        "b", "strong" -> HtmlTag.Style.BOLD
                        "i", "em" -> HtmlTag.Style.ITALIC
                        "u" -> HtmlTag.Style.UNDERLINE
                        else -> null
                    }
                    // Unknown tags and repeated styles pass the parent's list on unchanged, so
                    // <b><b>x</b></b> gives x with BOLD once, and text inside other tags is still
                    // collected.
                    collect(child, if (style == null || style in styles) styles else styles + style, values)
                }
            }
        }
    }
}
