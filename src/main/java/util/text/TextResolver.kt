package util.text

import app.support.formatAsUuid
import content.TypedText

/**
 * Returns the value as it is, except that a value of type 1 with exactly
 * 32 characters is reformatted as a UUID.
 */
fun TypedText.resolveText(): String {
    // Other lengths, e.g. a 36-character hyphenated value, are returned unchanged.
    if (type == 1 && value.length == 32) {
        return value.formatAsUuid()
    }
    return value
}
