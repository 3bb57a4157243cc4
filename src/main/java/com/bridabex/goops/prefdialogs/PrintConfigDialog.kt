/*
 * Edits two stored printer integers, speed and density, in the shared two-field dialog. Binding
 * labels the rows and fills them from AppSharedPreferences, and a positive close saves each field
 * separately, so an invalid speed does not stop a valid density from being stored.
 */
package com.bridabex.goops.prefdialogs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class PrintConfigDialog(context: Context, attrs: AttributeSet) :
    MultiEdittextDialogPref(context, attrs) {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view);

        firstTextView?.text = context.getString(R.string.speed)
        secondTextView?.text = context.getString(R.string.density)

        val printSpeed: Int = AppSharedPreferences.getInstance(context).getPrintSpeed()
        firstEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        firstEditText?.setText(printSpeed.toString())

        val printOriginY: Int = AppSharedPreferences.getInstance(context).getPrintDensity()
        secondEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        secondEditText?.setText(printOriginY.toString())

    }

    override fun onDialogClosed(positiveResult: Boolean) {
        super.onDialogClosed(positiveResult)

        // positiveResult is true only when the dialog closes through its positive button.
        if (positiveResult) {
            firstEditText?.let {
                if (it.text.isNotEmpty()) {
                    // For example "4" saves speed 4, while empty text, or a number too large for
                    // Int, saves nothing and keeps the old speed.
                    it.text.toString().toIntOrNull()?.let { x ->
                        AppSharedPreferences.getInstance(context).savePrintSpeed(x)
                    }
                }
            }

            secondEditText?.let {
                if (it.text.isNotEmpty()) {
                    it.text.toString().toIntOrNull()?.let { y ->
                        AppSharedPreferences.getInstance(context).savePrintDensity(y)
                    }
                }
            }

        }
    }
}
