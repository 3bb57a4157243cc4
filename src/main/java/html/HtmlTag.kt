package html

/** The inline styles that label texts carry as HTML tags. */
class HtmlTag {
    enum class Style { BOLD, ITALIC, UNDERLINE }
}

/** The text without its tags, entities decoded; line breaks stay. */
fun String.plainText(): String =
    org.jsoup.parser.Parser.unescapeEntities(replace(Regex("<[^>]*>"), ""), false)
