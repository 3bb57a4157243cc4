package util.text

import app.support.UuidFormatter
import content.TypedText

/**
 * Returns the value as it is, except that a value of type 1 with exactly
 * 32 characters is reformatted as a UUID.
 */
fun TypedText.resolveText(): String {
    // Other lengths, e.g. a 36-character hyphenated value, are returned unchanged.
    if (type == 1 && value.length == 32) {
        return UuidFormatter.format(value)
    }
    return value
}
