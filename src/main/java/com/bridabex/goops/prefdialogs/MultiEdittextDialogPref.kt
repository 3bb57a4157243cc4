/*
 * Base dialog preference that inflates a layout of three label and number-field rows and exposes
 * them to subclasses. Each time the dialog view is bound it looks up all six views and hides the
 * third row, so subclasses must call super first and then fill, hide or read the remaining rows.
 */
package com.bridabex.goops.prefdialogs

import android.app.AlertDialog
import android.content.Context
import android.preference.DialogPreference
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bridabex.goops.R

open class MultiEdittextDialogPref(context: Context, attrs: AttributeSet):DialogPreference(context, attrs) {
    /**
     * Null until onBindDialogView assigns them.
     */
    var firstEditText: EditText? = null
    var secondEditText: EditText? = null
    var thirdEditText: EditText? = null

    var firstTextView: TextView?=null
    var secondTextView: TextView? = null
    var thirdTextView: TextView? = null

    init {
        // The preference stores no value of its own; subclasses save their values through
        // AppSharedPreferences instead.
        isPersistent = false
        dialogLayoutResource = R.layout.multi_edittext_pref
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder);

        super.onPrepareDialogBuilder(builder)
    }


    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view);

        firstTextView = view.findViewById(R.id.tvFirstLabel)
        secondTextView = view.findViewById(R.id.tvSecondLabel)
        thirdTextView = view.findViewById(R.id.tvThirdLabel)

        firstEditText = view.findViewById(R.id.etFirstEdittext)
        secondEditText = view.findViewById(R.id.etSecondEdittext)
        thirdEditText = view.findViewById(R.id.etThirdEdittext)

        thirdTextView?.visibility = View.GONE
        thirdEditText?.visibility = View.GONE
    }


}
