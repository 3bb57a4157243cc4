/*
 * Lets the user edit three stored print settings in one dialog: onBindDialogView fills each field
 * with its current value from AppSharedPreferences, and onDialogClosed parses each field and
 * writes it back through the matching save method when the dialog is confirmed. The two methods
 * share only the edit text fields, so whatever is typed between bind and close is what gets saved.
 */
package com.bridabex.goops.prefdialogs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class PrintLineDialog(context: Context, attrs: AttributeSet) : MultiEdittextDialogPref(context, attrs) {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        firstTextView?.text = context.getString(R.string.characters_in_title)
        secondTextView?.text = context.getString(R.string.height)
        thirdTextView?.text = context.getString(R.string.px_character)
        // The third label and field are set visible explicitly so that all three rows show in this
        // dialog.
        thirdTextView?.visibility = View.VISIBLE

        val oldTitleChar = AppSharedPreferences.getInstance(context).getPrintTitleChar()
        firstEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        firstEditText?.setText(oldTitleChar.toString())

        val oldDistBetweenLines = AppSharedPreferences.getInstance(context).getPrintDistanceBetweenLines()
        secondEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        secondEditText?.setText(oldDistBetweenLines.toString())

        val oldSubTitleChar = AppSharedPreferences.getInstance(context).getPrintSubTitlePxPerChar()
        thirdEditText?.visibility = View.VISIBLE
        thirdEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        thirdEditText?.setText(oldSubTitleChar.toString())


    }


    /**
     * Each field is saved on its own, so a valid first value is stored even if another field is
     * blank or unparsable.
     */
    override fun onDialogClosed(positiveResult: Boolean) {
        super.onDialogClosed(positiveResult)
        if (positiveResult) {
            firstEditText?.let {
                if (it.text.isNotEmpty()) {
                    // toIntOrNull returns null for text that is not a number within Int range,
                    // such as "3000000000"; nothing is saved then and the old value stays.
                    val newValue = it.text.toString().toIntOrNull()
                    newValue?.let { px ->
                        AppSharedPreferences.getInstance(context).savePrintTitleChar(px)
                    }
                }
            }

            secondEditText?.let {
                if (it.text.isNotEmpty()) {
                    val newValue = it.text.toString().toIntOrNull()
                    newValue?.let { px ->
                        AppSharedPreferences.getInstance(context).savePrintDistanceBetweenLines(px)
                    }
                }
            }

            thirdEditText?.let {
                if (it.text.isNotEmpty()) {
                    val newValue = it.text.toString().toIntOrNull()
                    newValue?.let { px ->
                        AppSharedPreferences.getInstance(context).savePrintSubTitlePxPerChar(px)
                    }
                }
            }
        }
    }
}
