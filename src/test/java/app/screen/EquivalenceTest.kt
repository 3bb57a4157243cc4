/*
 * Checks isEquivalent and NamedValue. NamedValues match by label whatever their values, while
 * other objects match by class. A label appends "-Named(name)" to the wrapped value's label or
 * class name, and a blank name throws IllegalArgumentException.
 */
package app.screen

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class EquivalenceTest {

    @Test
    fun namedValuesAreEquivalentByLabelAndOtherObjectsByClass() {
        assertTrue(isEquivalent(NamedValue(1, "qty"), NamedValue(2, "qty")))
        assertFalse(isEquivalent(NamedValue(1, "qty"), NamedValue(1, "price")))
        assertFalse(isEquivalent(NamedValue(1, "qty"), 1))
        // Two different strings are equivalent because both are java.lang.String.
        assertTrue(isEquivalent("a", "b"))
        assertFalse(isEquivalent("a", 1))
    }

    @Test
    fun aLabelNestsTheWrappedLabelOrClassNameAndABlankNameIsRefused() {
        val inner = NamedValue("x", "a")

        assertEquals("java.lang.String-Named(a)", inner.label)
        // Wrapping a NamedValue chains labels: the inner label gains "-Named(b)".
        assertEquals("java.lang.String-Named(a)-Named(b)", NamedValue(inner, "b").label)
        assertThrows(IllegalArgumentException::class.java) { NamedValue("x", " ") }
    }
}
