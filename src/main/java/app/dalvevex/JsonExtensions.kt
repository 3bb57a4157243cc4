package app.dalvevex

import org.json.JSONObject

// This returns a double value or null (rather than NaN).
fun JSONObject.optDoubleOrNull(key: String): Double? {
    val value = optDouble(key)
    return if (value.isNaN()) null else value
}

/**
 * A missing key gives null rather than a fallback string.
 */
fun JSONObject.optStringOrNull(key: String): String? {
    return optString(key, null)
}
