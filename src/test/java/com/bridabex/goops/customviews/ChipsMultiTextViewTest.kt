/*
 * Builds ChipsMultiTextView in a Robolectric activity and checks which text ranges become
 * ImageSpan chips and what records lists. A comma is what turns an entry into a chip, whether
 * typed or already in the text.
 */
package com.bridabex.goops.customviews

import android.app.Activity
import android.app.Application
import android.text.style.ImageSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChipsMultiTextViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun typingACommaTurnsEachEntryIntoAChipAndListsTheRecords() {
        val view = ChipsMultiTextView(activity, Robolectric.buildAttributeSet().build())
        view.setText("ab,c")
        // Appending the comma is what triggers chip conversion of both "ab" and "c".
        view.append(",")

        val spans = view.text.getSpans(0, view.text.length, ImageSpan::class.java)
        // Sorted by start: "ab" spans 0..2 and "c" spans 3..4, leaving the comma at index 2
        // outside any chip.
        assertEquals(listOf(0 to 2, 3 to 4), spans.map { view.text.getSpanStart(it) to view.text.getSpanEnd(it) }.sortedBy { it.first })
        assertEquals(listOf("ab", "c"), view.records)
    }

    @Test
    fun textWithoutACommaMakesNoChip() {
        val view = ChipsMultiTextView(activity, Robolectric.buildAttributeSet().build())
        view.setText("ab")

        // An explicit convertToChips still makes nothing when the text holds no comma.
        view.convertToChips()

        assertEquals(0, view.text.getSpans(0, view.text.length, ImageSpan::class.java).size)
    }
}
