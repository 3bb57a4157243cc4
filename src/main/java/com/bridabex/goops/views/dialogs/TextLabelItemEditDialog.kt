/*
 * Edits one label item's text in a dialog. The EditText starts with the model's value, and a
 * checkbox toggles the model's askLater flag while swapping the field between the value and the
 * placeholder. A text watcher writes typed text back into the model and mirrors it, formatted,
 * into the passed label view. The checkbox listener and the watcher share the local
 * settingPlaceholder flag, so the listener must raise it around placeholder writes.
 */
package com.bridabex.goops.views.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.bridabex.goops.R
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.utilities.format

import io.github.mthli.knife.KnifeText

class TextLabelItemEditDialog(
    context: Context,
    val labelItemModel: LabelItemModel?,
    val labelItemView: View?
) : Dialog(context) {

    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_text_custom_label)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val labelTextView = findViewById<View>(R.id.labelTextView) as TextView
        val labelValueTextView = findViewById<View>(R.id.labelValueTextView) as EditText
        val fillCheckBox = findViewById<View>(R.id.fillCheckBox) as CheckBox
        // True only while the checkbox listener writes the placeholder, telling the text watcher
        // to ignore that change.
        var settingPlaceholder = false

        // The field is filled before the text watcher is attached, so this initial text does not
        // write back to the model or the label view.
        if (!TextUtils.isEmpty(labelItemModel?.value)) {
            labelValueTextView.setText(labelItemModel?.value ?: "")
            labelValueTextView.setSelection(labelValueTextView.text.length)
        } else {
            labelValueTextView.text.clear()
        }

        fillCheckBox.isChecked = labelItemModel?.askLater ?: false
        fillCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                labelTextView.text = context.getString(R.string.label)
                settingPlaceholder = true
                labelValueTextView.setText(labelItemModel?.placeHolder)
                settingPlaceholder = false
                labelValueTextView.setSelection(labelValueTextView.text.length)
            } else {
                labelTextView.text = context.getString(R.string.value)
                // Restoring the value fires the watcher, which stores the same text again and
                // redraws the label view.
                labelValueTextView.setText(labelItemModel?.value)
                labelValueTextView.setSelection(labelValueTextView.text.length)
            }
            labelItemModel?.askLater = isChecked
        }
        labelValueTextView.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Example: clearing the field stores an empty value and shows the placeholder in the
            // label view instead; when the label view is not a KnifeText, typing leaves the model
            // untouched.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (settingPlaceholder) return
                if (labelItemView is KnifeText) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        labelItemModel?.value = s.toString()
                        labelItemView.setText(s.toString())
                    } else {
                        labelItemModel?.value = ""
                        labelItemView.setText(labelItemModel?.placeHolder)
                    }
                    labelItemModel?.let { labelItemView.format(it) }
                }
            }
        })
    }
}
