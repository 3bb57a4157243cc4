package helpers

import android.text.Html

/**
 * Ingredient texts of the label views: the portal's markup is dropped and the plain text trimmed.
 */
object TextCleaner {
    fun clean(text: String?): String? = text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString().trim() }
}
