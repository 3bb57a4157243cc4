/*
 * Checks how LabelTextBuilder.buildLabelText builds the text of a composite LabelItemModel from
 * its child fields. Each child is formatted by its own settings (prefix, padding, suffix, line
 * break), and the results are joined in list order.
 */
package app.label.format

import android.app.Application
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.customlabel.LabelItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A composite label field's text, built from its child fields as an add-on's label prints it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelTextBuilderTest {

    /**
     * Makes a lot child with the LOT prefix, zero padding and a line break after it. The asserts
     * below show the value 42 coming out as 00042.
     */
    private fun lot(value: String) = LabelItemModel(value = value, useValue = true, preText = "LOT ", formatter = 5, breakLineAfter = true)
        .apply { padChar = "0"; isFormatEnabled = true }

    @Test
    fun childFieldsArePaddedPrefixedAndJoinedAndAnEmptyChildDropsTheTextUnlessTheItemIsAMenuItem() {
        val item = NomeItem("small", "sub", printName = "Small sub", itemCode = "12345")
        val lot = lot("42")
        val name = LabelItemModel(value = "Sub", useValue = true, postText = "!")

        // The lot child gives "LOT 00042" and its line break, and the name child gives its value
        // followed by its post text.
        assertEquals("LOT 00042\nSub!", LabelTextBuilder.buildLabelText(item, LabelItemModel(compositeFields = arrayListOf(lot, name))))
        // The child's own text stays 42, so the padding and prefix appear only in the built
        // result.
        assertEquals("42", lot.text)

        val empty = LabelItemModel(value = "", useValue = true)
        // With an item, a child whose value is empty adds nothing, and the lot child's text and
        // line break remain.
        assertEquals("LOT 00042\n", LabelTextBuilder.buildLabelText(item, LabelItemModel(compositeFields = arrayListOf(lot("42"), empty))))
        // With a null item, the same two children give an empty string.
        assertEquals("", LabelTextBuilder.buildLabelText(null, LabelItemModel(compositeFields = arrayListOf(lot("42"), empty))))
    }
}
