/*
 * Checks that TypedText.resolveText rewrites only a type-1 value of exactly 32 hex characters into
 * hyphenated 8-4-4-4-12 UUID form. Other types, already-hyphenated text and other lengths come
 * back unchanged.
 */
package util.text

import content.TypedText
import org.junit.Assert.assertEquals
import org.junit.Test

class TextResolverTest {
    private val hex = "0123456789abcdef0123456789abcdef"

    @Test
    fun aTypeOneValueOf32HexCharactersResolvesToTheUuidForm() {
        assertEquals("01234567-89ab-cdef-0123-456789abcdef", TypedText(1, hex).resolveText())
    }

    @Test
    fun otherTypesAndLengthsAreReturnedUnchanged() {
        val hyphenated = "01234567-89ab-cdef-0123-456789abcdef"
        assertEquals(listOf(hex, hyphenated, "abc"),
            listOf(TypedText(0, hex), TypedText(1, hyphenated), TypedText(1, "abc")).map { it.resolveText() })
    }
}
