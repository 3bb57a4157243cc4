/*
 * Checks that JsoupFragments.parseFragment parses an HTML snippet whose text() drops the tags but
 * keeps the words and punctuation.
 */
package app.markup

import org.junit.Assert.assertEquals
import org.junit.Test

class JsoupFragmentsTest {

    @Test
    fun aHtmlFragmentGivesItsPlainText() {
        assertEquals("Scan the label, then press Print.",
            JsoupFragments.parseFragment("<p>Scan the <b>label</b>, then press <i>Print</i>.</p>").text())
    }
}
