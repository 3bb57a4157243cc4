/*
 * Edits the stored operator session length using only the first field of the multi-field layout;
 * the value is loaded on bind and saved on a confirmed close.
 */
package com.bridabex.goops.prefdialogs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.bridabex.goops.utilities.AppSharedPreferences

class UserSessionEditTextDialog(context: Context, attrs: AttributeSet) : MultiEdittextDialogPref(context, attrs) {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        // The labels and the second field are hidden so the dialog shows a single input.
        firstTextView?.visibility = View.GONE
        secondTextView?.visibility = View.GONE
        secondEditText?.visibility = View.GONE
        val oldValue = AppSharedPreferences.getInstance(context).getOperatorSessionLength()
        firstEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        firstEditText?.setText(oldValue.toString())
    }


    override fun onDialogClosed(positiveResult: Boolean) {
        super.onDialogClosed(positiveResult)
        if (positiveResult) {
            firstEditText?.let {
                if (it.text.isNotEmpty()) {
                    // The text is parsed as Long for saveOperatorSessionLength, so "3000000000" is
                    // accepted here. An empty or non-numeric entry leaves the old value.
                    val newValue = it.text.toString().toLongOrNull()
                    newValue?.let { session ->
                        AppSharedPreferences.getInstance(context).saveOperatorSessionLength(session)
                    }
                }
            }
        }
    }
}
