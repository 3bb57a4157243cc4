/*
 * Edits the stored X and Y print positions of the store number as two numeric fields:
 * onBindDialogView loads both current values from AppSharedPreferences into the fields, and
 * onDialogClosed writes them back only when the dialog is confirmed.
 */
package com.bridabex.goops.prefdialogs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class StoreNumPositionDialog(context: Context, attrs: AttributeSet) : MultiEdittextDialogPref(context, attrs) {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        firstTextView?.text = context.getString(R.string.x)
        secondTextView?.text = context.getString(R.string.y)

        val oldStoreXPos = AppSharedPreferences.getInstance(context).getPrintStoreNumXPosition()
        firstEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        firstEditText?.setText(oldStoreXPos.toString())

        val oldStoreYPos = AppSharedPreferences.getInstance(context).getPrintStoreNumYPosition()
        secondEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        secondEditText?.setText(oldStoreYPos.toString())
    }


    /**
     * A negative result discards the edits. On a positive result each coordinate is checked and
     * saved independently, so typing "40" for X and clearing Y stores X as 40 and leaves Y
     * unchanged.
     */
    override fun onDialogClosed(positiveResult: Boolean) {
        super.onDialogClosed(positiveResult)
        if (positiveResult) {
            firstEditText?.let {
                if (it.text.isNotEmpty()) {
                    // Text that is not a number, or is outside Int range, gives null and is
                    // skipped rather than saved.
                    val newValue = it.text.toString().toIntOrNull()
                    newValue?.let { num ->
                        AppSharedPreferences.getInstance(context).savePrintStoreNumXPosition(num)
                    }
                }
            }

            secondEditText?.let {
                if (it.text.isNotEmpty()) {
                    val newValue = it.text.toString().toIntOrNull()
                    newValue?.let { num ->
                        AppSharedPreferences.getInstance(context).savePrintStoreNumYPosition(num)
                    }
                }
            }
        }
    }
}
