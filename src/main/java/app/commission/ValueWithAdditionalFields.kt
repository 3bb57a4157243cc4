/*
 * Pairs a resolved value with optional date-format and display-name entries.
 */
package app.commission

data class ValueWithAdditionalFields(
    val value: String,
    val additional: Pair<String, String>? = null,
    val displayName: Pair<String, String>? = null
)
