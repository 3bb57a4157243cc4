/*
 * Extension helpers that refresh a LabelItemModel's text through LabelTextBuilder and join it with
 * its preText and postText, plus a helper that cuts a string by alignment.
 */
package com.bridabex.zylabeling.portal.model

import com.bridabex.goops.entity.customlabel.LabelItemModel
import app.label.lookup.LabelTextBuilder

/**
 * Reassigns text in place and returns the same instance, so calls can be chained.
 */
fun LabelItemModel.refreshText(): LabelItemModel = apply { text = LabelTextBuilder.formatText(this, text) }

fun padTo(width: Int, padChar: String, value: String): String {
    return if (value.length >= width) {
        value
    } else {
        padChar.repeat(width - value.length)
    }
}

 /**
  * "left" keeps the first paddingLength chars and "right" keeps the last ones; "middle" treats
  * length as a 1-based start, so "ABCDEFG" with length 3 and paddingLength 2 gives "CD". Any other
  * align, a null align or an empty value is returned unchanged.
  */
 fun alignText(value: String, align: String?, length: Int?, paddingLength: Int): String {
    var result = value
    if (align != null && value.isNotEmpty()) {
        when (align) {
            "left" -> result = result.take(paddingLength)
            "right" -> result = result.takeLast(paddingLength)
            "middle" -> {
                // A null length starts at index 0; a start past the end, or a paddingLength that
                // already covers the string, returns the string whole.
                val zeroBasedCursorPosition = (length ?: 1) - 1
                if (zeroBasedCursorPosition < 0 ||
                    (zeroBasedCursorPosition >= result.length || paddingLength >= result.length)
                ) return result
                result = result.substring(
                    zeroBasedCursorPosition,
                    minOf(paddingLength + zeroBasedCursorPosition, result.length)
                )
            }
        }
    }
    return result
}

fun LabelItemModel.buildPrefixedText(text: String? = null): String {
    val prefixText = text ?: this.text
    return if ((prefixText?.length ?: 0) > 0) {
        return "${prefixText}${postText.orEmpty()}"
    } else {
        ""
    }
}

/**
 * Refreshes text first by default, and when the text argument is null the refreshed this.text is
 * used; an empty result gives "".
 */
fun LabelItemModel.buildFullText(text: String? = null, refresh: Boolean = true): String {
    if (refresh) refreshText()
    val prefixText = text ?: this.text
    return if ((prefixText?.length ?: 0) > 0) {
        return "${preText.orEmpty()}${prefixText}${postText.orEmpty()}"
    } else {
        ""
    }
}

fun LabelItemModel.buildLeadingText(text: String? = null): String {
    val prefixText = text ?: this.text
    return if ((prefixText?.length ?: 0) > 0) {
        return "${preText.orEmpty()}${prefixText}"
    } else {
        ""
    }
}
