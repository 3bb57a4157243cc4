/*
 * Builds LabelItemModel fields with formatting on, prefix "#" and suffix " kg", then checks
 * buildFullText for padding to the length in formatter, cutting by partial-text mode and offset,
 * and a value longer than the length.
 */
package com.bridabex.zylabeling.portal.model

import com.bridabex.goops.entity.customlabel.LabelItemModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The text a label field prints: its value formatted to the field length, between its prefix and suffix. */
class LabelTextUtilsTest {

    private fun field(value: String?) = LabelItemModel().apply {
        this.value = value
        isFormatEnabled = true
        preText = "#"
        postText = " kg"
    }

    @Test
    fun paddedValueIsPrintedBetweenPrefixAndSuffix() {
        // A length of 6 with pad "0" turns "42" into "000042", padded on the left.
        val item = field("42").apply { formatter = 6; padChar = "0" }
        assertEquals("#000042 kg", item.buildFullText())
    }

    @Test
    fun partialTextKeepsThePartTheModeNames() {
        fun partial(mode: String, offset: Int?) =
            field("ABCDEFG").apply { formatter = 2; formatType = "partialText"; partialTextMode = mode; partialTextOffset = offset }
        // Of "ABCDEFG" with length 2, middle at offset 3 starts at C, the third character; left
        // keeps the first two and right the last two.
        assertEquals("#CD kg", partial("middle", 3).buildFullText())
        assertEquals("#AB kg", partial("left", null).buildFullText())
        assertEquals("#FG kg", partial("right", null).buildFullText())
    }

    @Test
    fun valueLongerThanTheFieldIsNotCut() {
        // Seven digits in a six-long field come out whole, with neither padding nor cutting.
        assertEquals("#1234567 kg", field("1234567").apply { formatter = 6; padChar = "0" }.buildFullText())
    }
}
