package customlabel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.bridabex.goops.R
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import java.math.BigDecimal

/**
 * A dialog alert used to create a custom label size (width and height).
 * This class uses a companion object to provide a factory method for creation.
 */
class LabelSizeDialog(mContext: Context) : AlertDialog(mContext) {

    /**
     * Notified once per Save, with a new model whose third argument is null.
     */
    interface SizeCreatedListener {
        fun onSizeCreated(labelSize: LabelSizeModel)
    }

    companion object {

        /**
         * Factory method to create and configure a `LabelSizeDialog`.
         *
         * @param context The context.
         * @param onSizeCreatedListener A listener to be notified when the user saves the new size.
         * @return A new instance of `LabelSizeDialog`.
         */
        fun create(
            context: Context,
            onSizeCreatedListener: SizeCreatedListener
        ): LabelSizeDialog {

            // Create the dialog instance
            val labelSize = LabelSizeDialog(context)

            // Inflate the custom layout for the dialog
            val layout = labelSize.layoutInflater.inflate(R.layout.alert_label_template_size, null)

            // Get references to the UI elements in the layout
            val textViewWidth: EditText = layout.findViewById(R.id.editText_templateWidth)
            val textViewHeight: EditText = layout.findViewById(R.id.editText_templateHeight)
            // Only this button is read on save. Any other choice is stored as "mm".
            val radio_inch: RadioButton = layout.findViewById(R.id.radio_unitInch)

            // Set the default unit of measurement to inches
            radio_inch.isChecked = true

            // Set listener for the Cancel button to dismiss the dialog
            layout.findViewById<Button>(R.id.cancelButton).setOnClickListener { v -> onCancelClicked(labelSize, v) }

            // Set listener for the Save button
            val saveButton: Button = layout.findViewById(R.id.saveButton)
            // The listener is called before dismiss, so it gets the size while the dialog is still
            // showing.
            saveButton.setOnClickListener { v ->
                onSaveClicked(
                    textViewWidth,
                    textViewHeight,
                    radio_inch,
                    onSizeCreatedListener,
                    labelSize,
                    v
                )
            }

            // Create a text watcher to enable/disable the Save button based on input
            val tw = SizeFieldWatcher(saveButton,
                textViewWidth,
                textViewHeight
            )

            // Add the text watcher to both EditText fields
            textViewWidth.addTextChangedListener(tw)
            // One watcher serves both fields, so an edit in either one re-checks both.
            textViewHeight.addTextChangedListener(tw)

            // Set the inflated view as the dialog's content
            labelSize.setView(layout)
            labelSize.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The dialog is returned unshown, and the caller must call show().
            return labelSize
        }

        /**
         * Handles the click event for the Cancel button.
         * @param dialog The `LabelSizeDialog` instance.
         * @param v The clicked view.
         */
        private fun onCancelClicked(dialog: LabelSizeDialog, v: View) {
            dialog.dismiss()
        }

        /**
         * Handles the click event for the Save button.
         * It creates a new `LabelSizeModel` and passes it to the listener.
         *
         * @param textViewWidth The `EditText` for the width input.
         * @param textViewHeight The `EditText` for the height input.
         * @param radio_inch The radio button for inch units.
         * @param onSizeCreatedListener The listener to be notified.
         * @param dialog The `LabelSizeDialog` instance.
         * @param v The clicked view.
         */
        private fun onSaveClicked(
            textViewWidth: EditText,
            textViewHeight: EditText,
            radio_inch: RadioButton,
            onSizeCreatedListener: SizeCreatedListener,
            dialog: LabelSizeDialog,
            v: View?
        ) {
            // Parse the text from the EditText fields into BigDecimal
            val bigDecimalWidth: BigDecimal = textViewWidth.text.toString().toBigDecimalOrNull() ?: return
            // Text that is not a decimal number, such as ".", does not parse, and the tap is
            // ignored. The watcher only checks that each field is non-empty. For example, "2.25"
            // parses with scale 2.
            val bigDecimalHeight: BigDecimal = textViewHeight.text.toString().toBigDecimalOrNull() ?: return

            // Determine the unit based on the selected radio button
            val unit: String = if (radio_inch.isChecked) "in" else "mm"

            // Create the new LabelSizeModel
            val labelSize: LabelSizeModel = LabelSizeModel(bigDecimalWidth, bigDecimalHeight, null, unit)

            // Pass the new label size to the listener
            onSizeCreatedListener.onSizeCreated(labelSize)

            // Dismiss the dialog
            dialog.dismiss()
        }
    }

    /**
     * A TextWatcher to enable or disable the Save button based on the content of the input fields.
     * The button is enabled only if both width and height fields contain text.
     */
    private class SizeFieldWatcher(
        private val buttonSave: Button,
        private val textViewWidth: EditText,
        private val textViewHeight: EditText
    ) : TextWatcher {

        /**
         * Only the state after a change matters, so the other two callbacks are empty.
         */
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) { }
        /**
         * Runs only after an edit, so the Save button keeps its layout state until then. For
         * example, width "2" with an empty height disables it.
         */
        override fun afterTextChanged(editable: Editable?) {
            // Enable the save button only if both text fields are not empty
            buttonSave.isEnabled = !(textViewWidth.text.toString().length == 0 || textViewHeight.text.toString().length == 0)
        }
    }
}
