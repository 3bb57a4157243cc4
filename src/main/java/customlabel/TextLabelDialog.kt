/*
 * Edits a label item's text value, with a checkbox that switches the field to show the item's
 * placeholder for fill-for-all instead. The init block inflates the layout, fills the field from
 * model.value, and wires the checkbox and a text watcher. The watcher stores each edit in
 * model.value and mirrors it on the anchor when that is a TextEntryView, showing the placeholder
 * when the field is empty. The local flag settingPlaceholder is captured by both listeners so the
 * placeholder put into the field on ticking is not stored as the value.
 */
package customlabel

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
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.format
import com.bridabex.goops.entity.customlabel.LabelItemModel
import widgets.TextEntryView

class TextLabelDialog(
    context: Context,
    val model: LabelItemModel?,
    val anchorView: View?
) :
    Dialog(context) {



    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_text_custom_label)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val labelText = findViewById<View>(ResourceIds.labelTextView) as TextView
        val labelValue = findViewById<View>(ResourceIds.labelValueTextView) as EditText
        val fillCheckBox = findViewById<View>(ResourceIds.fillCheckBox) as CheckBox
        var settingPlaceholder = false

        // The watcher is not attached yet, so this initial fill leaves the model and anchor
        // untouched.
        if(!TextUtils.isEmpty(model?.value)) {
            val labelString = model?.value ?: ""
            labelValue.setText(labelString)
            labelValue.setSelection(labelValue.text.length)
        } else {
            labelValue.text.clear()
        }


        fillCheckBox.setChecked(model?.fillForAll ?: false)

        // The watcher below is already attached when this runs; the placeholder shown on ticking
        // is kept out of the model's value.
        fillCheckBox.setOnCheckedChangeListener  { compoundButton, isChecked ->
                if(isChecked) {
                    labelText.setText(context.getString(StringResources2.label))
                    settingPlaceholder = true
                    labelValue.setText(model?.placeHolder)
                    settingPlaceholder = false
                    labelValue.setSelection(labelValue.text.length)
                } else {
                    labelText.setText(context.getString(StringResources2.value))
                    labelValue.setText(model?.value)
                    labelValue.setSelection(labelValue.text.length)
                }

                model?.fillForAll = isChecked
        }

        labelValue.addTextChangedListener(object :TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Set only around the placeholder fill in the checkbox listener, so that text
                // never reaches model.value.
                if (settingPlaceholder) return
                if(anchorView!=null && anchorView is TextEntryView) {

                    // Clearing the field stores an empty value and puts the placeholder back on
                    // the anchor; with a null model the format call is skipped.
                    if(!TextUtils.isEmpty(s.toString())){
                        model?.value = s.toString()
                        anchorView.setText(s.toString())
                    } else{
                        model?.value = ""
                        anchorView.setText(model?.placeHolder)
                    }

                    anchorView.format(model?:return)
                }
            }

        })
    }
}
