/*
 * Checks how HtmlParser splits HTML text into HtmlTagValue runs, each holding plain text plus the
 * ordered styles around it, and how a run renders back through toHtml. It also pins down
 * HtmlTagValue equality, which ignores the letter case of the text but compares style lists by
 * order and count. Finally it covers isWord, which judges the text after its tags are removed.
 */
package com.bridabex.zylabeling.portal.model

import html.HtmlParser
import html.HtmlTag.Style
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HtmlTagValueTest {

    @Test
    fun anIngredientTextSplitsIntoStyledRunsThatRenderBackToHtml() {
        // A <br> becomes its own unstyled run holding a newline, between the runs before and after
        // it.
        val values = HtmlParser.parse("<b>Flour</b>, salt<br>water")

        val plain = emptyList<Style>()
        assertEquals(
            listOf("Flour" to listOf(Style.BOLD), ", salt" to plain, "\n" to plain, "water" to plain),
            values.map { it.getValue() to it.getTags() }
        )
        assertEquals("<b>Flour</b>", values[0].toHtml())
        assertEquals(", salt", values[1].toHtml())
    }

    @Test
    fun theSpaceBetweenTwoStyledWordsIsKeptSoTheyDoNotPrintGlued() {
        assertEquals(listOf("Flour", " ", "salt"), HtmlParser.parse("<b>Flour</b> <i>salt</i>").map { it.getValue() })
    }

    @Test
    fun nestedStylesAreWrappedInTheOrderTheyWereMetSoTheLastIsOutermost() {
        val salt = HtmlParser.parse("<u><i><b>Salt</b></i></u>").single()

        assertEquals(listOf(Style.UNDERLINE, Style.ITALIC, Style.BOLD), salt.getTags())
        // getTags keeps the order the tags were opened, u then i then b, and toHtml wraps in that
        // order, so the last opened, b, is outermost and the markup comes out reversed.
        assertEquals("<b><i><u>Salt</u></i></b>", salt.toHtml())
    }

    @Test
    fun valuesMatchIgnoringCaseButTheirStylesMustMatchInOrder() {
        assertEquals(HtmlTagValue("Flour", listOf(Style.BOLD, Style.ITALIC)), HtmlTagValue("FLOUR", listOf(Style.BOLD, Style.ITALIC)))
        assertNotEquals(HtmlTagValue("Flour", listOf(Style.BOLD, Style.ITALIC)), HtmlTagValue("Flour", listOf(Style.ITALIC, Style.BOLD)))
        // A repeated style counts: one BOLD is not equal to two.
        assertNotEquals(HtmlTagValue("Flour", listOf(Style.BOLD)), HtmlTagValue("Flour", listOf(Style.BOLD, Style.BOLD)))
        assertNotEquals(HtmlTagValue("Flour", emptyList()), HtmlTagValue("Flours", emptyList()))
    }

    @Test
    fun aWordIsOneRunOfLetterOrDigitsOnceItsTagsAreRemoved() {
        // The tags are stripped before the check, so "<b>Flour</b>" is a word; ", salt" fails on
        // its punctuation and space, and "sea salt" on its space.
        assertTrue(HtmlTagValue("<b>Flour</b>", emptyList()).isWord())
        assertFalse(HtmlTagValue(", salt", emptyList()).isWord())
        assertFalse(HtmlTagValue("sea salt", emptyList()).isWord())
    }
}
