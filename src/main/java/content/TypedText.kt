package content

/**
 * A text value with the type that tells how it is shown (type 1: an id, shown as a UUID).
 */
data class TypedText(val type: Int, val value: String)
