package html

/** Splits a plain comma-separated text into its trimmed parts, without the closing period. */
object HtmlTextSplitter {

    fun split(text: String?): List<String> =
        text.orEmpty().trim().removeSuffix(".").split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
