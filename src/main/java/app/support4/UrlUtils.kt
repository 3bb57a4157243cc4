/*
 * Cuts a string at its first dot; with none, the substring exception returns it whole.
 */
package app.support4

import java.lang.StringIndexOutOfBoundsException

fun String.substringBeforeDot(): String = try {
    substring(0, indexOf(".", 0, false))
} catch (e: StringIndexOutOfBoundsException) {
    this
}
