/*
 * Opens a text field's settings dialog in a Robolectric FragmentActivity and drives its value box
 * and fill-later checkbox, checking the LabelItemModel and the TextEntryView it was given. The
 * dialog writes back as the text changes, so each setText is checked at once, with no confirm
 * step.
 */
package customlabel

import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.customlabel.LabelItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widgets.TextEntryView

/** Custom label designer, a text field's settings dialog: the value typed goes into the label item and its field on the canvas. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextLabelDialogTest {

    @Test
    fun aTypedValueGoesToTheItemAndItsFieldAndAnEmptyOneShowsThePlaceholder() {
        // setup takes the activity through create, start and resume, so the dialog has a live
        // window to show in.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val item = LabelItemModel(value = "Tuna", placeHolder = "Product")
        val field = TextEntryView(activity)
        // As the designer opens it for the selected text field.
        val dialog = TextLabelDialog(activity, item, field).apply { show() }
        val valueText = dialog.findViewById<EditText>(ResourceIds.labelValueTextView)
        assertEquals("Tuna", valueText.text.toString())

        valueText.setText("Ham")
        assertEquals("Ham", item.value)
        assertEquals("Ham", field.text.toString())

        valueText.setText("")
        // An empty value is still stored on the item as an empty string. Only the field on the
        // canvas falls back to the placeholder.
        assertEquals("", item.value)
        assertEquals("Product", field.text.toString())
    }

    @Test
    fun tickingFillLaterShowsThePlaceholderAndKeepsTheValue() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val item = LabelItemModel(value = "Tuna", placeHolder = "Product")
        val dialog = TextLabelDialog(activity, item, TextEntryView(activity)).apply { show() }
        val valueText = dialog.findViewById<EditText>(ResourceIds.labelValueTextView)
        val fillLater = dialog.findViewById<CheckBox>(ResourceIds.fillCheckBox)

        // Ticking shows the placeholder in the value box but leaves the stored value, "Tuna",
        // unchanged.
        fillLater.performClick()
        assertEquals("Product", valueText.text.toString())
        assertEquals("Tuna", item.value)

        fillLater.performClick()
        // Unticking puts the kept value back into the box.
        assertEquals("Tuna", valueText.text.toString())
    }
}
