/*
 * Shows a dialog with three numeric fields for the label width, label height and print resolution,
 * and keeps them in sync with AppSharedPreferences. When the view is bound, the fields are filled
 * from the stored values. When the dialog closes with a positive result, any valid field is
 * written back.
 */
package com.bridabex.goops.prefdialogs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View

import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

/**
 * PrintSizeDialog extends MultiEdittextDialogPref. It lets the user enter the label width and
 * height in millimetres and the print resolution in pixels per millimetre.
 */
class PrintSizeDialog(context: Context, attrs: AttributeSet) : MultiEdittextDialogPref(context, attrs) {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        firstTextView?.text = context.getString(R.string.width_mm)
        secondTextView?.text = context.getString(R.string.height_mm)
        thirdTextView?.text = context.getString(R.string.px_mm)

        // Values are read each time the view is bound, so the dialog opens showing the current
        // stored settings rather than the last text typed.
        val width = AppSharedPreferences.getInstance(context).getLabelWidth()
        // TYPE_CLASS_NUMBER without sign or decimal flags gives a digits-only keyboard, matching
        // the whole numbers parsed on close.
        firstEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        // Concatenating with an empty string turns the stored value into its text form, so 50
        // becomes "50".
        firstEditText?.setText(""+width)

        val height = AppSharedPreferences.getInstance(context).getLabelHeight()
        secondEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        secondEditText?.setText(""+height)

        val printPxMM= AppSharedPreferences.getInstance(context).getPrintPxPerMM()
        thirdEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        thirdEditText?.setText(""+printPxMM)

        // Both the third label and its field are made visible here, so the resolution row appears
        // in this dialog.
        thirdEditText?.visibility = View.VISIBLE
        thirdTextView?.visibility = View.VISIBLE

    }

    override fun onDialogClosed(positiveResult: Boolean) {
        super.onDialogClosed(positiveResult)

        // Values are saved only on a positive close; cancelling leaves every stored value
        // unchanged.
        if (positiveResult) {
            firstEditText?.let {
                // An empty field is skipped. toIntOrNull returns null for text that is not an Int,
                // such as "99999999999", so that field is skipped too and its old value stays.
                if (it.text.isNotEmpty()) {
                    val width = it.text.toString().toIntOrNull()
                    width?.let {
                        AppSharedPreferences.getInstance(context).saveLabelWidth(it)
                    }
                }
            }

            secondEditText?.let {
                if (it.text.isNotEmpty()) {
                    val height = it.text.toString().toIntOrNull()
                    height?.let {
                        AppSharedPreferences.getInstance(context).saveLabelHeight(it)
                    }
                }
            }

            // Each field is saved on its own, so an invalid width or height does not stop the
            // resolution from being saved.
            thirdEditText?.let {
                if (it.text.isNotEmpty()) {
                    val pxMM = it.text.toString().toIntOrNull()
                    pxMM?.let {
                        AppSharedPreferences.getInstance(context).savePrintPxPerMM(it)
                    }
                }
            }

        }
    }

}
