/*
 * Lets the user edit two stored integers, the small and large print font sizes, in the shared
 * two-field preference dialog. Binding fills the labels and fields from AppSharedPreferences, and
 * closing with the positive button writes back each field that parses as an Int.
 */
package com.bridabex.goops.prefdialogs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class FontSizeDialog(context: Context, attrs: AttributeSet) :
    MultiEdittextDialogPref(context, attrs) {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view);

        // Runs after the super call, which assigns these views; in the other order every safe call
        // here would skip and the dialog would show blank fields.
        firstTextView?.text = context.getString(R.string.small)
        secondTextView?.text = context.getString(R.string.large)

        val fontSizeSmall: Int = AppSharedPreferences.getInstance(context).getPrintSmallFontSize()
        firstEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        firstEditText?.setText(fontSizeSmall.toString())

        val fontSizeLarge: Int = AppSharedPreferences.getInstance(context).getPrintLargeFontSize()
        secondEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        secondEditText?.setText(fontSizeLarge.toString())


    }

    override fun onDialogClosed(positiveResult: Boolean) {
        super.onDialogClosed(positiveResult)

        if (positiveResult) {
            firstEditText?.let {
                if (it.text.isNotEmpty()) {
                    // A value like "3000000000" is outside the Int range, so toIntOrNull gives
                    // null and the stored size stays unchanged.
                    it.text.toString().toIntOrNull()?.let { x ->
                        AppSharedPreferences.getInstance(context).savePrintSmallFontSize(x)
                    }
                }
            }

            secondEditText?.let {
                if (it.text.isNotEmpty()) {
                    it.text.toString().toIntOrNull()?.let { y ->
                        AppSharedPreferences.getInstance(context).savePrintLargeFontSize(y)
                    }
                }
            }

        }
    }
}
