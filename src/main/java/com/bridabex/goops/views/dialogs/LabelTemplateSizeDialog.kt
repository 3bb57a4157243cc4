/*
 * Builds an AlertDialog that asks for a label template's width, height and unit, and reports them
 * as a LabelSizeModel. newInstance is the entry point: it inflates the layout, defaults the unit
 * to inches, wires the cancel and save buttons, and attaches one text watcher to both fields. The
 * watcher enables save only while both fields hold text. Save parses the two values as BigDecimal,
 * passes the model to the listener, then dismisses the dialog.
 */
package com.bridabex.goops.views.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton

import androidx.appcompat.app.AlertDialog

import com.bridabex.goops.R
import com.bridabex.goops.entity.customlabel.LabelSizeModel

import java.math.BigDecimal

class LabelTemplateSizeDialog(context: Context) : AlertDialog(context) {

    companion object {
        @SuppressLint("InflateParams")
        fun newInstance(
            context: Context,
            onSizeCreatedListener: LabelTemplateSizeCreatedListener
        ): LabelTemplateSizeDialog {
            val dialog = LabelTemplateSizeDialog(context)
            // The null parent works because the view is passed to setView below; the lint
            // suppression above covers this call.
            val dialogView = dialog.layoutInflater.inflate(R.layout.alert_label_template_size, null)
            val templateWidth = dialogView.findViewById<EditText>(R.id.editText_templateWidth)
            val templateHeight = dialogView.findViewById<EditText>(R.id.editText_templateHeight)
            val radioInch = dialogView.findViewById<RadioButton>(R.id.radio_unitInch)

            // A user who never touches the radio buttons saves with unit "in".
            radioInch.isChecked = true
            dialogView.apply {
                findViewById<Button>(com.bridabex.accuops.R.id.cancelButton).setOnClickListener { dialog.dismiss() }
                val saveButton = findViewById<Button>(R.id.saveButton).apply {
                    setOnClickListener {
                        // Non-numeric text such as "." does not parse, and the tap is ignored;
                        // the watcher only rules out empty fields.
                        val width = templateWidth.text.toString().toBigDecimalOrNull() ?: return@setOnClickListener
                        val height = templateHeight.text.toString().toBigDecimalOrNull() ?: return@setOnClickListener
                        // Example: width "2.5", height "1" with inch checked gives
                        // LabelSizeModel(2.5, 1, unit = "in"); otherwise the unit is "mm". Values
                        // pass through as typed, with no conversion between units.
                        val unit = if (radioInch.isChecked) "in" else "mm"
                        onSizeCreatedListener.onSave(
                            LabelSizeModel(width, height, unit = unit)
                        )
                        // Runs only after the listener returns and only when both parses
                        // succeeded, so a failed parse leaves the dialog open.
                        dialog.dismiss()
                    }
                }

                val validateEditTextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Runs for edits in either field. Before the first edit, the button keeps
                    // whatever enabled state the layout gives it.
                    override fun afterTextChanged(s: Editable?) {
                        saveButton.isEnabled =
                            templateWidth.text.toString().isNotEmpty() &&
                            templateHeight.text.toString().isNotEmpty()
                    }
                }

                templateWidth.addTextChangedListener(validateEditTextWatcher)
                templateHeight.addTextChangedListener(validateEditTextWatcher)
            }

            dialog.setView(dialogView)
            // The transparent window background lets the layout's own background show through.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            return dialog
        }
    }


    /**
     * Implemented by the caller of newInstance. onSave receives the parsed size once for each
     * successful save.
     */
    interface LabelTemplateSizeCreatedListener {
        fun onSave(labelSize: LabelSizeModel)
    }
}
