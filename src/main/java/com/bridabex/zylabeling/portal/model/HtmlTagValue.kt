/*
 * Pairs a text value with a list of Style tags, renders it as nested b, i and u HTML tags, and
 * tests whether its plain text is a single word. Equality ignores the letter case of the value but
 * needs the same tags in the same order.
 */
package com.bridabex.zylabeling.portal.model

import html.HtmlTag.Style
import html.plainText

data class HtmlTagValue(
    private var value: String,
    private var tags: List<Style>
) {

    // Matches a single word
    private val wordPattern = "^\\w+\$".toRegex()

    fun getValue(): String {
        return value
    }

    fun getTags(): List<Style> {
        return tags
    }

    /**
     * True only when the whole plainText result is one run of word characters, so "foo_1" passes
     * while "foo bar" or an empty string fails.
     */
    fun isWord(): Boolean {
        return value.plainText().matches(wordPattern)
    }

    /**
     * Each tag wraps everything built so far, so later tags end up outermost: "Hi" with [BOLD,
     * ITALIC] gives "<i><b>Hi</b></i>", and any other style adds nothing.
     */
    fun toHtml(): String {
        val html = StringBuilder(value.plainText())
        for (tag in tags) {
            when (tag) {
                Style.BOLD -> {
                    html.insert(0, "<b>")
                    html.insert(html.length, "</b>")
                }
                Style.ITALIC -> {
                    html.insert(0, "<i>")
                    html.insert(html.length, "</i>")
                }
                Style.UNDERLINE -> {
                    html.insert(0, "<u>")
                    html.insert(html.length, "</u>")
                }
                else -> {}
            }
        }
        return html.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other is HtmlTagValue) {
            // Compare the value
            if (!this.value.equals(other.value, ignoreCase = true)) {
                return false
            }

            // Compare the tags
            if (this.tags.size != other.tags.size) {
                return false
            }
            return sameTags(this.tags, other.tags)
        }
        return false
    }

    override fun hashCode(): Int {
        // Each char goes through upper and then lower case, so values that differ only in case
        // hash alike, in line with the case-insensitive equals.
        return value.map { it.uppercaseChar().lowercaseChar() }.hashCode() * 31 + tags.hashCode()
    }

    private fun sameTags(t1: List<Style>, t2: List<Style>): Boolean {
        for ((t1Tag, t2Tag) in t1.zip(t2)) {
            if (t1Tag != t2Tag) {
                return false
            }
        }
        return true
    }
}
