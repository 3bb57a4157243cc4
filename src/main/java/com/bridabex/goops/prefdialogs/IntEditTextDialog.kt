/*
 * Edits one stored integer, the print gap, by reusing the two-field dialog with its second row
 * hidden and a height label on the first. The field starts with the saved gap, and a positive
 * close saves it back only when the text parses as an Int.
 */
package com.bridabex.goops.prefdialogs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class IntEditTextDialog(context: Context, attrs: AttributeSet) : MultiEdittextDialogPref(context, attrs) {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view);

        firstTextView?.text = context.getString(R.string.height)
         secondTextView?.visibility = View.GONE
         secondEditText?.visibility = View.GONE

        val printGap: Int = AppSharedPreferences.getInstance(context).getPrintGap()
        firstEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        firstEditText?.setText(printGap.toString())

    }

    override fun onDialogClosed(positiveResult: Boolean) {
        super.onDialogClosed(positiveResult)

        if (positiveResult) {
            firstEditText?.let {
                if (it.text.isNotEmpty()) {
                    // Empty or unparsable text leaves the saved gap as it was.
                    it.text.toString().toIntOrNull()?.let { x ->
                        AppSharedPreferences.getInstance(context).savePrintGap(x)
                    }
                }
            }

        }
    }
}
