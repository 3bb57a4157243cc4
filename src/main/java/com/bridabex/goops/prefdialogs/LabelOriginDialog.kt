/*
 * Edits the stored print origin as two integers, X and Y, in the shared two-field dialog. Binding
 * shows the saved coordinates, and a positive close saves each field on its own, so one valid
 * field is stored even if the other is empty or invalid.
 */
package com.bridabex.goops.prefdialogs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class LabelOriginDialog(context: Context, attrs: AttributeSet) :
    MultiEdittextDialogPref(context, attrs) {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view);

        firstTextView?.text = context.getString(R.string.x)
        secondTextView?.text = context.getString(R.string.y)

        val printOriginX: Int = AppSharedPreferences.getInstance(context).getPrintOriginX()
        // TYPE_CLASS_NUMBER without the signed flag accepts digits only, so negative values can't
        // be typed here.
        firstEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        firstEditText?.setText(printOriginX.toString())

        val printOriginY: Int = AppSharedPreferences.getInstance(context).getPrintOriginY()
        secondEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        secondEditText?.setText(printOriginY.toString())

    }

    override fun onDialogClosed(positiveResult: Boolean) {
        super.onDialogClosed(positiveResult)

        // Cancel or dismiss passes false, leaving both saved coordinates untouched.
        if (positiveResult) {
            firstEditText?.let {
                if (it.text.isNotEmpty()) {
                    it.text.toString().toIntOrNull()?.let { x ->
                        AppSharedPreferences.getInstance(context).savePrintOriginX(x)
                    }
                }
            }

            secondEditText?.let {
                if (it.text.isNotEmpty()) {
                    it.text.toString().toIntOrNull()?.let { y ->
                        AppSharedPreferences.getInstance(context).savePrintOriginY(y)
                    }
                }
            }

        }
    }
}
