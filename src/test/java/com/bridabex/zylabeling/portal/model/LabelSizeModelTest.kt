/*
 * Round-trips an inch label size with two decimals through toSizeString and parse, expecting an
 * equal model.
 */
package com.bridabex.zylabeling.portal.model

import org.junit.Assert.assertEquals
import org.junit.Test

class LabelSizeModelTest {

    @Test
    fun aSavedSizeWithTwoDecimalsReadsBackAsTheSameSize() {
        val size = LabelSizeModel("2.25", "1.25", LabelSizeModel.LABEL_SIZE_INCH)
        assertEquals(size, LabelSizeModel.parse(size.toSizeString()))
    }
}
